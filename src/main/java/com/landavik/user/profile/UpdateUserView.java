/*
 * Adds the call that opens the separate change-password dialog.
 */
package com.landavik.user.profile;

public interface UpdateUserView extends InputUserDataView {
    void showChangePasswordView();
}

/*
 * Adds an email getter, a terms-accepted setter and a call that starts an email login dialog.
 */
package com.landavik.user.profile;

public interface RegisterUserView extends InputUserDataView {

    String getEmail();

    void setTermsAccepted(boolean isChecked);

    void startLoginEmailDialog();
}

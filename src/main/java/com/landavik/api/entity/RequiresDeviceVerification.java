/*
 * Gson-mapped body carrying a single email string.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

public class RequiresDeviceVerification {
    @SerializedName("Email")
    public String email;

}

/*
 * Serialized by Gson as a password change body; currentPassword alone may be null.
 */
package com.landavik.network

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequestModel(
    @SerializedName("currentPassword") val currentPassword: String?,
    @SerializedName("newPassword") val newPassword: String,
    @SerializedName("client") val client: String,
    @SerializedName("clientId") val clientId: String
)

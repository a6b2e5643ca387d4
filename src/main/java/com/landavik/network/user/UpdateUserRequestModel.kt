/*
 * Partial user update body where every field defaults to null, so a caller sets only the values it
 * changes.
 */
package com.landavik.network.user

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out of its JSON by default unless serializeNulls is enabled, so unset
 * properties are not sent.
 */
data class UpdateUserRequestModel(
    @SerializedName("Email") val email: String? = null,
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("UnverifiedPhoneNumber") val unverifiedPhoneNumber: String? = null,
    @SerializedName("SMSNotification") val wantSMSNotification: Boolean? = null,
    @SerializedName("PushNotification1") val wantPushNotification1: Boolean? = null,
    @SerializedName("PushNotification2") val wantPushNotification2: Boolean? = null,
    @SerializedName("PushNotificationFeedback") val wantPushNotificationFeedback: Boolean? = null,
)

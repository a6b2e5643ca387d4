/*
 * Holds a user record parsed from JSON, with each constructor property bound by its SerializedName
 * key. Optional keys land in underscore-prefixed nullable properties, and a matching getter with
 * the plain name reads them with a fallback. The fallback is computed on each access and nothing
 * is cached. For example, DiscountLevel "15" gives discountLevel 15, while "abc", "" or a missing
 * key gives 0.
 */
package com.landavik.api.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, copy and toString use only these constructor properties. The
 * derived getters below never take part. Non-null declared fields such as paymentList and
 * firstName have no fallback getter.
 */
data class UserResponseModel(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("Email")
        val _email: String?,
        @SerializedName("FirstName")
        val firstName: String,
        @SerializedName("LastName")
        val lastName: String,
        @SerializedName("MobilePhoneNumber")
        val _phoneNumber: String?,
        @SerializedName("CanPayInCar")
        val canPayInCar: Boolean,
        @SerializedName("SMSNotification")
        val _wantSMSNotification: Boolean?,
        @SerializedName("PushNotification1")
        val _wantPushNotification1: Boolean?,
        @SerializedName("PushNotification2")
        val _wantPushNotification2: Boolean?,
        @SerializedName("PushNotificationFeedback")
        val _wantPushNotificationFeedback: Boolean?,
        @SerializedName("StationWagon")
        val _stationWagon: Boolean?,
        @SerializedName("EnvironmentalFriendlyCar")
        val _environmentalFriendlyCar: Boolean?,
        @SerializedName("DiscountLevel")
        val _discountLevel: String?,
        @SerializedName("PrefillHomeAddress")
        val _prefillHomeAddress: String?,
        @SerializedName("PrefillMailRecipient")
        val _prefillMailRecipient: String?,
        @SerializedName("PaymentList")
        val paymentList: List<PaymentType>,
        @SerializedName("DefaultPaymentId")
        val defaultPaymentId: Int?,
        @SerializedName("CustomFields")
        val _customFields: List<CustomFieldResponseModel>?,

        @SerializedName("NeedsPhoneVerification")
        val _needsPhoneVerification: Boolean?,
        @SerializedName("DisabledFeatures")
        val _disabledFeatures: List<String>?,
        @SerializedName("UnverifiedPhoneNumber")
        val _unverifiedPhoneNumber: String?,
        @SerializedName("PhoneNumberVerified")
        val phoneNumberVerified: Boolean,
        @SerializedName("HasAcceptedTerms")
        val hasAcceptedTerms: Boolean,
        @SerializedName("CanEditEmail")
        val canEditEmail: Boolean
) {
    // region Workarounds for null-values
    /*
    If these values are null, their default values are assigned.
    This makes it unnecessary to use either !! or ? on the value every time it's used.
*/
    val email: String
        get() = _email ?: ""

    // A missing phone number and an empty one both read as "", so callers cannot tell them apart
    // here.
    val phoneNumber: String
        get() = _phoneNumber ?: ""

    // Null and an explicit false both read as false. The same holds for each Boolean getter below.
    val wantSMSNotification: Boolean
        get() = _wantSMSNotification ?: false

    val wantPushNotification1: Boolean
        get() = _wantPushNotification1 ?: false

    val wantPushNotification2: Boolean
        get() = _wantPushNotification2 ?: false

    val wantPushNotificationFeedback: Boolean
        get() = _wantPushNotificationFeedback ?: false

    val stationWagon: Boolean
        get() = _stationWagon ?: false

    val environmentalFriendlyCar: Boolean
        get() = _environmentalFriendlyCar ?: false

    // Parsed to Int here, because it comes as a String
    val discountLevel: Int
        get() = _discountLevel?.toIntOrNull() ?: 0

    val prefillHomeAddress: String
        get() = _prefillHomeAddress ?: ""

    val prefillMailRecipient: String
        get() = _prefillMailRecipient ?: ""

    // A missing CustomFields key reads as an empty list, so iterating over it needs no null check.
    val customFields: List<CustomFieldResponseModel>
        get() = _customFields ?: emptyList()

    val needsPhoneVerification: Boolean
        get() = _needsPhoneVerification ?: false

    // This is separate from phoneNumber, which reads MobilePhoneNumber. An absent value reads as
    // "".
    val unverifiedPhoneNumber: String
        get() = _unverifiedPhoneNumber ?: ""

    // endregion Workarounds for null-values
}

/*
 * Holds a user's profile, login token, phone numbers and notification and verification flags as a
 * mutable data class. The secondary constructor builds it from a server response plus a token, and
 * toUpdateUserRequestModel maps it back into an update request. In between, names and email are
 * normalised through the fullName and emailAddress properties. availablePhoneNumber picks
 * whichever phone number is present and feeds both the empty-user check and the contact info.
 */
package com.landavik.user

import com.landavik.api.entity.UserResponseModel
import com.landavik.booking.ContactInfo
import com.landavik.booking.CustomField
import com.landavik.booking.TripContactInfo
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.network.user.UpdateUserRequestModel
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Only these constructor parameters take part in equals, hashCode and copy; fullName, emailAddress
 * and availablePhoneNumber are derived from them.
 */
data class UserEntity(
    var id: Int = 0,
    private var _emailAddress: String? = null,
    var password: String? = null,
    var loginToken: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var mobilePhoneNumber: Phonenumber.PhoneNumber? = null,
    var unverifiedPhoneNumber: Phonenumber.PhoneNumber? = null,
    var discountLevel: Int = 0,
    var customFields: List<CustomField> = emptyList(),
    var needsPhoneVerification: Boolean = false,
    var phoneNumberVerified: Boolean = false,
    var wantPushNotification: Boolean = false,
    var wantSMSNotification: Boolean = false,
    var canEditEmail: Boolean = false,
    var hasAcceptedTerms: Boolean = false

) {
    var fullName: String
        get() {
            // Never returns null. For example, firstName null and lastName "Berg" gives "Berg",
            // and both null gives "".
            return when {
                firstName.isNullOrEmpty() -> lastName ?: ""
                lastName.isNullOrEmpty() -> firstName ?: ""
                else -> "$firstName $lastName"
            }
        }
        set(value) {
            val name = value
            when {
                name.isBlank() -> {
                    firstName = ""
                    lastName = ""
                }
                // The last word becomes the last name, everything before it the first name
                name.contains(" ") -> {
                    // Splitting at the last space and trimming the front part means "Anna  Berg"
                    // (two spaces) gives firstName "Anna" and lastName "Berg".
                    firstName = name.substringBeforeLast(" ").trim { it <= ' ' }
                    lastName = name.substringAfterLast(" ")
                }
                else -> {
                    firstName = name
                    lastName = ""
                }
            }
        }

    var emailAddress: String
        get() {
            return _emailAddress ?: ""
        }
        set(value) {
            val newValue = value.replace("\\s*".toRegex(), "")
            _emailAddress = newValue
        }

    /**
     * Both phone fields go through the same parser, so each one can end up null independently of
     * the other.
     */
    constructor(userResponseModel: UserResponseModel, loginToken: String) :
        this(
            id = userResponseModel.id,
            _emailAddress = userResponseModel.email,
            loginToken = loginToken,
            firstName = userResponseModel.firstName,
            lastName = userResponseModel.lastName,
            mobilePhoneNumber = PhoneNumbersHelper.parsePhoneNumber(userResponseModel.phoneNumber),
            unverifiedPhoneNumber = PhoneNumbersHelper.parsePhoneNumber(userResponseModel.unverifiedPhoneNumber),
            discountLevel = userResponseModel.discountLevel,
            customFields = userResponseModel.customFields.map {
                CustomField.CustomFieldImpl(it.id, it.label, it.value, it.locked, it.required)
            },
            needsPhoneVerification = userResponseModel.needsPhoneVerification,
            phoneNumberVerified = userResponseModel.phoneNumberVerified,
            // Push counts as enabled only when every push setting is enabled
            wantPushNotification = userResponseModel.wantPushNotification1 && userResponseModel.wantPushNotification2 && userResponseModel.wantPushNotificationFeedback,
            wantSMSNotification = userResponseModel.wantSMSNotification,
            canEditEmail = userResponseModel.canEditEmail,
            hasAcceptedTerms = userResponseModel.hasAcceptedTerms
        )

    /**
     * Prefers mobilePhoneNumber and only falls back to unverifiedPhoneNumber when the first is
     * null.
     */
    val availablePhoneNumber: Phonenumber.PhoneNumber?
        get() {
            return mobilePhoneNumber ?: unverifiedPhoneNumber
        }

    /**
     * True only when there is no email, neither phone number is set, and both name parts are null
     * or empty.
     */
    fun isEmptyUser(): Boolean {
        return emailAddress.isEmpty() &&
            availablePhoneNumber == null &&
            fullName.isEmpty()
    }

    fun getContactInfo(): ContactInfo {
        return TripContactInfo.create(firstName, lastName, availablePhoneNumber)
    }

    /**
     * Sends the raw _emailAddress, which may be null, and only the unverified number. The single
     * wantPushNotification flag fills all three push settings, matching how the constructor
     * combines them.
     */
    fun toUpdateUserRequestModel(): UpdateUserRequestModel =
        UpdateUserRequestModel(
            _emailAddress,
            firstName,
            lastName,
            PhoneNumbersHelper.formatPhoneNumberAsE164(unverifiedPhoneNumber),
            wantSMSNotification,
            wantPushNotification,
            wantPushNotification,
            wantPushNotification
        )
}

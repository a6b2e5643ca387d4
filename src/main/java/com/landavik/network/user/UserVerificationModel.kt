/*
 * Holds the resend countdown and pay-in-car flag from a verification response and turns them into
 * a UserVerification marked as sent or not sent.
 */
package com.landavik.network.user

import com.landavik.user.UserVerification
import com.google.gson.annotations.SerializedName

data class UserVerificationModel(
    @SerializedName("SecondsUntilCodeResend") val secondsUntilCodeResend: Int,
    @SerializedName("PayInCarRequiresVerification") val payInCarRequiresVerification: Boolean,
) {
    /**
     * Builds the sent state, with requestSent true and both response fields copied unchanged.
     */
    fun intoUserVerificationSmsVerificationSent(): UserVerification {
        return UserVerification(
            requestSent = true,
            secondsUntilCodeResend = secondsUntilCodeResend,
            payInCarRequiresVerification = payInCarRequiresVerification,
        )
    }

    /**
     * Same values as the sent case but with requestSent false, so callers can tell the
     * two apart.
     */
    fun intoUserVerificationFailedToSendSmsVerification(): UserVerification {
        // The countdown passes through even on failure, so a response with 60 still yields 60.
        return UserVerification(
            requestSent = false,
            secondsUntilCodeResend = secondsUntilCodeResend,
            payInCarRequiresVerification = payInCarRequiresVerification,
        )
    }
}

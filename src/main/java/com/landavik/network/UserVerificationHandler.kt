/*
 * Callback for a verification outcome: result, exceeded quota, or unknown error.
 */
package com.landavik.network

import com.landavik.user.UserVerification

interface UserVerificationHandler {
    fun onResult(userVerification: UserVerification)
    fun onQuotaExceeded(userVerification: UserVerification)
    fun onUnknownError()
}

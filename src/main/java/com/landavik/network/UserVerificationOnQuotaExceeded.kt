/*
 * Event that, when given a UserVerificationHandler, calls its onQuotaExceeded method with the
 * UserVerification this event was built with.
 */
package com.landavik.network

import com.landavik.event.RxEvent
import com.landavik.user.UserVerification

internal class UserVerificationOnQuotaExceeded(private val userVerification: UserVerification) :
        RxEvent<UserVerificationHandler> {
    
    override fun accept(handler: UserVerificationHandler) =
            handler.onQuotaExceeded(userVerification)
}

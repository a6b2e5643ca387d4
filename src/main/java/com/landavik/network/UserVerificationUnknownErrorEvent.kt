/*
 * Stateless event object that reports an unknown error by calling onUnknownError on the handler it
 * is given.
 */
package com.landavik.network

import com.landavik.event.RxEvent

internal object UserVerificationUnknownErrorEvent : RxEvent<UserVerificationHandler> {
    
    override fun accept(handler: UserVerificationHandler) = handler.onUnknownError()
}

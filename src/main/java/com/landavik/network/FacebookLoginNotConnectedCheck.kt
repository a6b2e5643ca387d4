/*
 * RxJava mapping step that turns one specific Facebook login failure into an exception and lets
 * every other ApiResponse through as it is.
 */
package com.landavik.network

import com.landavik.application.TokenCredentials
import com.landavik.login.UserNotConnectedException

import io.reactivex.functions.Function

internal class FacebookLoginNotConnectedCheck(private val facebookToken: String) :
        Function<ApiResponse<TokenCredentials>, ApiResponse<TokenCredentials>> {
    
    /**
     * Only a bad-request error paired with the user-not-connected warning throws, and the
     * exception carries the Facebook token; inside an RxJava map the throw ends the stream with
     * onError, while any other response, failed or not, is returned untouched.
     */
    override fun apply(it: ApiResponse<TokenCredentials>) = if (it.errorType == ApiError.ErrorType.ErrorBadRequest &&
            it.warningType == ApiError.WarningType.ErrorUserNotConnected) {
        throw UserNotConnectedException(facebookToken)
    } else {
        it
    }
}

/*
 * RxJava mapping step that turns one specific Google login failure into an exception and lets
 * every other ApiResponse through as it is.
 */
package com.landavik.network

import com.landavik.application.TokenCredentials
import com.landavik.login.UserNotConnectedException

import io.reactivex.functions.Function

internal class GoogleLoginNotConnectedCheck(private val googleAuthorizationCode: String) :
        Function<ApiResponse<TokenCredentials>, ApiResponse<TokenCredentials>> {
    
    /**
     * Only a bad-request error paired with the user-not-connected warning throws, and the
     * exception carries the Google authorization code; inside an RxJava map that ends the stream
     * with onError, while all other responses are returned unchanged.
     */
    override fun apply(it: ApiResponse<TokenCredentials>) = if (it.errorType == ApiError.ErrorType.ErrorBadRequest &&
            it.warningType == ApiError.WarningType.ErrorUserNotConnected) {
        throw UserNotConnectedException(googleAuthorizationCode)
    } else {
        it
    }
}

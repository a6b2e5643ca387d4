/*
 * Narrows TokenCredentials to UserCredentials with a Kotlin cast, so a value of any other type
 * makes apply throw ClassCastException.
 */
package com.landavik.network

import com.landavik.application.TokenCredentials
import com.landavik.application.UserCredentials

import io.reactivex.functions.Function

internal object GoogleLoginToUserCredentials : Function<TokenCredentials, UserCredentials> {
    
    override fun apply(it: TokenCredentials) = it as UserCredentials
}

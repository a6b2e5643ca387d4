/*
 * Casts TokenCredentials to UserCredentials for an RxJava map; an argument of any other runtime
 * type throws ClassCastException.
 */
package com.landavik.network

import com.landavik.application.TokenCredentials
import com.landavik.application.UserCredentials
import io.reactivex.functions.Function

private object CreateUserGoogleCast : Function<TokenCredentials, UserCredentials> {
    override fun apply(it: TokenCredentials): UserCredentials {
        return it as UserCredentials
    }
}

/*
 * Returns the wrapped request unchanged and ignores the credentials; used when no token kind
 * applies.
 */
package com.landavik.network.authentication

import com.landavik.application.UserCredentials
import okhttp3.Request

internal class NoToken(private val request: Request) : AuthenticationMethod {
    override fun setCredential(userCredentials: UserCredentials): Request = request
}

/*
 * Produces a copy of the wrapped request whose Authorization header holds a bearer value built
 * from the credentials' auth token.
 */
package com.landavik.network.authentication

import com.landavik.application.UserCredentials
import okhttp3.Request

internal class AuthenticationToken(private val request: Request) : AuthenticationMethod {
    override fun setCredential(userCredentials: UserCredentials): Request {
        // Removing the header first leaves exactly one Authorization header, such as "Bearer abc",
        // even if the request already had one.
        val builder = request.newBuilder()
            .removeHeader(AUTHORIZATION_HEADER_FIELD)
            .addHeader(AUTHORIZATION_HEADER_FIELD, "$BEARER ${userCredentials.authToken}")
        return builder.build()
    }

    companion object {
        const val AUTHORIZATION_HEADER_FIELD = "Authorization"
        const val BEARER = "Bearer"
    }
}

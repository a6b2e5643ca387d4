/*
 * Contract for returning a copy of a request that carries the given credentials.
 */
package com.landavik.network.authentication

import com.landavik.application.UserCredentials
import okhttp3.Request

internal interface AuthenticationMethod {
    fun setCredential(userCredentials: UserCredentials): Request
}

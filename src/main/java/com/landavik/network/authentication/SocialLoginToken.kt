/*
 * Returns a copy of the wrapped request whose URL carries the username and login token as query
 * parameters. Any earlier values for those two parameters are replaced.
 */
package com.landavik.network.authentication

import com.landavik.application.UserCredentials
import okhttp3.HttpUrl
import okhttp3.Request

internal class SocialLoginToken(private val request: Request) : AuthenticationMethod {

    override fun setCredential(userCredentials: UserCredentials): Request {
        // Removing before appending keeps one value per parameter; adding alone would duplicate
        // them when a retry rewrites an already credentialed URL.
        val modifiedUrl = request.url().newBuilder().run {
            removePreviousQueryParams(this)
            appendUpdatedCredentials(userCredentials, this)
            build()
        }

        return request.newBuilder().url(modifiedUrl).build()
    }

    private fun removePreviousQueryParams(urlBuilder: HttpUrl.Builder) {
        urlBuilder.removeAllQueryParameters(PARAM_USER)
            .removeAllQueryParameters(PARAM_LOGIN_TOKEN)
    }

    private fun appendUpdatedCredentials(
        userCredentials: UserCredentials,
        urlBuilder: HttpUrl.Builder
    ) {
        // Both values come straight from the credentials; addQueryParameter handles their
        // encoding.
        urlBuilder.addQueryParameter(PARAM_USER, userCredentials.username)
            .addQueryParameter(PARAM_LOGIN_TOKEN, userCredentials.loginToken)
    }

    companion object {
        const val PARAM_USER = "u"
        const val PARAM_LOGIN_TOKEN = "lt"
    }
}

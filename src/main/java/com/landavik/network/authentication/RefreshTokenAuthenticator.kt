/*
 * Answers OkHttp authentication challenges by retrying a request once with refreshed credentials.
 * It only retries requests that already carried credentials, either a bearer Authorization header
 * or both social-login query parameters. It reapplies the same kind of credential using the fresh
 * values. Returning null tells OkHttp to stop and deliver the challenge response as is.
 */
package com.landavik.network.authentication

import com.landavik.application.UserCredentials
import com.landavik.network.UserCredentialProvider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

internal class RefreshTokenAuthenticator(private val userCredentialProvider: UserCredentialProvider) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // With MAXIMUM_RETRIES at 0, any prior response means one retry already happened, so a
        // second challenge ends the attempt.
        if (previousResponseCount(response) > MAXIMUM_RETRIES) {
            return null
        }
        Timber.d("Authenticate challenge on %s, code=%s", route, response.code())
        val request = response.request()
        // Requests sent without credentials, such as skipped routes, are not retried, because
        // refreshing would not change them.
        if (!hasAuthorizationCredentials(request)) {
            return null
        }
        val newUserCredentials = userCredentialProvider.refreshCredentialsIfNeeded()
        // A failed refresh or EMPTY credentials leave nothing to retry with.
        if (newUserCredentials == null || newUserCredentials === UserCredentials.EMPTY) {
            Timber.d("Refresh user credentials failed")
            return null
        }
        return findAuthenticationMethod(response.request()).setCredential(newUserCredentials)
    }

    private fun hasAuthorizationCredentials(request: Request) =
        hasBearerAuthHeader(request) || hasSocialTokenQueryParams(request)

    private fun hasBearerAuthHeader(request: Request): Boolean {
        val authorizationHeader = request.header(AuthenticationToken.AUTHORIZATION_HEADER_FIELD)
        return authorizationHeader != null && authorizationHeader.startsWith(AuthenticationToken.BEARER)
    }

    private fun hasSocialTokenQueryParams(request: Request) =
        request.url().queryParameterNames().containsAll(listOf(SocialLoginToken.PARAM_USER, SocialLoginToken.PARAM_LOGIN_TOKEN))

    /**
     * Chooses the method from how the failed request carried credentials, not from the new
     * credentials; the bearer header is checked before the query parameters.
     */
    private fun findAuthenticationMethod(request: Request) =
        when {
            hasBearerAuthHeader(request) -> AuthenticationToken(request)
            hasSocialTokenQueryParams(request) -> SocialLoginToken(request)
            else -> NoToken(request)
        }

    /**
     * Counts the responses linked before this one: 0 on the first challenge, 1 after one retry.
     */
    private fun previousResponseCount(response: Response): Int {
        var result = 0
        var previousResponse = response.priorResponse()
        while (previousResponse != null) {
            result++
            previousResponse = previousResponse.priorResponse()
        }
        return result
    }

    companion object {
        private const val MAXIMUM_RETRIES = 0
    }
}

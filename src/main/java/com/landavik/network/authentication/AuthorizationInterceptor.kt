/*
 * Attaches credentials to outgoing requests as an OkHttp interceptor, except for routes listed as
 * not needing authentication. For other requests it asks the provider to refresh credentials if
 * needed. From the result it picks a social-login, bearer-token or no-token method, and that
 * method rewrites the request before it proceeds. A null result from the provider stops the call
 * with a locally built 401 response, so the request never reaches the network.
 */
package com.landavik.network.authentication

import com.landavik.application.UserCredentials
import com.landavik.network.UserCredentialProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

internal class AuthorizationInterceptor(private val userCredentialProvider: UserCredentialProvider) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        var request = chain.request()

        // Skipped routes bypass the provider entirely, so no refresh is attempted for them.
        if (checkIfAuthCredentialsAreRequired(request)) {
            val userCredentials = userCredentialProvider.refreshCredentialsIfNeeded()
            when {
                // Null means the refresh failed, and the chain is not proceeded. EMPTY, compared
                // by identity, sends the request on unchanged.
                userCredentials == null -> return createTokenRefreshFailedResponse(chain)
                userCredentials !== UserCredentials.EMPTY -> {
                    request = findAuthenticationMethod(request, userCredentials).setCredential(userCredentials)
                }
            }
        }
        return chain.proceed(request)
    }

    private fun createTokenRefreshFailedResponse(chain: Chain) = Response.Builder()
        .body(ResponseBody.create(JSON_MEDIA_TYPE, USER_TOKEN_REFRESH_FAILED))
        .code(401).protocol(Protocol.HTTP_2)
        .request(chain.request())
        .message(USER_TOKEN_REFRESH_FAILED)
        .build()

    /**
     * Returns false when a skip route matches. For example, a POST to /user matches "POST /user",
     * so no credentials are added, while a GET to /user does not. The path must equal the route
     * exactly, so /user/1 still needs credentials; malformed entries without exactly one space
     * never match.
     */
    private fun checkIfAuthCredentialsAreRequired(request: Request): Boolean {
        val requestPath = request.url().encodedPath()
        val requestMethod = request.method()
        return !SKIP_AUTH_ROUTES.any { route ->
            val parts = route.split(" ")
            if (parts.size == 2) {
                val method = parts[0].toUpperCase()
                if (method == "*" || requestMethod == method) {
                    requestPath == parts[1].toLowerCase()
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Excludes credentials that also hold a social-login token, so the bearer method is chosen
     * only when social login does not apply.
     */
    private fun hasAuthToken(userCredentials: UserCredentials) =
        userCredentials !== UserCredentials.EMPTY &&
                !userCredentials.hasSocialLoginToken() && userCredentials.hasAuthToken()

    /**
     * When credentials hold both kinds of token, the social-login token wins because it is checked
     * first.
     */
    private fun findAuthenticationMethod(request: Request, userCredentials: UserCredentials) =
        when {
            userCredentials.hasSocialLoginToken() -> SocialLoginToken(request)
            hasAuthToken(userCredentials) -> AuthenticationToken(request)
            else -> NoToken(request)
        }

    companion object {
        private const val USER_TOKEN_REFRESH_FAILED = "User token refresh failed"

        // Each entry is "METHOD /path"; a method of "*" matches any method.
        private val SKIP_AUTH_ROUTES = arrayOf(
            "POST /socialcreatenoauth",
            "GET /clientconfig",
            "GET /exist/user",
            "POST /order-traveler-api/api/jwt/credentials",
            "POST /order-traveler-api/api/jwt/refresh_token",
            "POST /forgotpassword",
            "POST /sociallogin",
            "POST /user"
        )
        private val JSON_MEDIA_TYPE =
            MediaType.get("application/json; charset=utf-8")
    }
}

package com.landavik.network

import com.landavik.application.AppConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * The [CoreClientInterceptor] should be used to set the base url according to [AppConfig.getCoreClientApiBaseUrl]
 */
class CoreClientInterceptor constructor(
    private val appConfig: AppConfig
) : Interceptor {
    /**
     * Only scheme, host and port are replaced; path, query, method and body of the original
     * request are kept.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // rebuilding the url - if variables change at a later stage
        val urlBuilder = request.url().newBuilder()
        // The base url is read on every request so a changed configuration applies without
        // rebuilding the client. A value that HttpUrl cannot parse makes the next line throw.
        val baseUrl = HttpUrl.parse(appConfig.getCoreClientApiBaseUrl())
        urlBuilder
            .scheme(baseUrl!!.scheme())
            .host(baseUrl.host())
            .port(baseUrl.port())
        val newRequest = request.newBuilder()
        // Method and body are set explicitly so the rebuilt request keeps the original verb and
        // payload.
        newRequest.method(request.method(), request.body())
        newRequest.url(urlBuilder.build())
        return chain.proceed(newRequest.build())
    }
}

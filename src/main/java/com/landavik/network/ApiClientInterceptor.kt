/*
 * Rewrites each outgoing OkHttp request for the client API: it points the URL at the configured
 * host, appends key, format and platform query parameters, and sets fixed identification headers.
 * Config and locale values are read on every call.
 */
package com.landavik.network

import android.os.Build
import com.landavik.application.AppConfig
import com.landavik.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.internal.Version
import java.io.IOException

/**
 * Forms the base URL
 * Adds mandatory headers
 * Adds mandatory query parameters
 */
class ApiClientInterceptor(private val localeHelper: LocaleHelper,
                           private val appConfig: AppConfig
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var original = chain.request()

        // Request customization: add request headers
        val apiBaseUrl = HttpUrl.parse(appConfig.clientApiBaseUrl)

        // Only scheme, host and port come from clientApiBaseUrl, while the request keeps its own
        // path and query. The three parameters are appended, so one already present appears twice.
        // The base URL must parse, otherwise parse returns null and !! throws.
        val httpUrl = original.url().newBuilder()
            .scheme(apiBaseUrl!!.scheme())
            .host(apiBaseUrl.host())
            .port(apiBaseUrl.port())
            .addQueryParameter(PARAM_API_KEY, appConfig.clientApiKey)
            .addQueryParameter(PARAM_FORMAT, CONTENT_FORMAT)
            .addQueryParameter(PARAM_DEVICE_OS, DEVICE_OS)

        // This is read first because header() below replaces any value with the same name, so a
        // caller's own API-CLIENT-VERSION wins over the configured default.
        val clientVersion:String? = original.header("API-CLIENT-VERSION")

        // OkHttp rejects non-ASCII header values, so spaces and these six letters are replaced
        // before the name goes into User-Agent; "Ån Ö" becomes "AnO".
        val appName = appConfig.appName.replace(" ","").replace("Å","A").replace("å","a").replace("Ä","A").replace("ä","a").replace("Ö","O").replace("ö","o")

        val requestBuilder = original.newBuilder()
            .header("User-Agent", String.format(
                "%s/%s (%s; Android %s) %s",appName, appConfig.versionName, appConfig.applicationId, Build.VERSION.RELEASE, Version.userAgent()))
            .header("Accept", CONTENT_TYPE)
            .header("API-CLIENT-VERSION", clientVersion ?: appConfig.clientApiVersion)
            .header("APP-PLATFORM", DEVICE_OS)
            .header("Accept-Language", localeHelper.locale)
            .header("APP-CLIENT", appConfig.applicationId)
            .header("APP-VERSION", appConfig.applicationVersion)
            .header("CO-DEVICEID", appConfig.uniqueDeviceId)
            .method(original.method(), original.body())
            .url(httpUrl.build())

        original = requestBuilder.build()

        // Finally, proceed with the request.
        return chain.proceed(original)
    }

    companion object {
        private const val PARAM_API_KEY = "apikey"
        private const val PARAM_FORMAT = "format"
        private const val PARAM_DEVICE_OS = "deviceos"

        private const val CONTENT_TYPE = "application/json"
        private const val CONTENT_FORMAT = "json"
        private const val DEVICE_OS = "android"
    }
}

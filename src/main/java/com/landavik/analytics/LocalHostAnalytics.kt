/*
 * Sends each tracked event as a JSON POST to a fixed local HTTP endpoint on a background
 * AsyncTask. track wraps the key and data in LocalAnalyticsEvent, which Gson serializes to three
 * fields: event, a constant brand, and value taken from data["value"]. No other map entries are
 * sent. TrackToLocalhost writes the body, prints the response body on a 200 status, and logs any
 * exception instead of throwing it.
 */
package com.landavik.analytics

import android.os.AsyncTask
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import timber.log.Timber

class LocalHostAnalytics : AnalyticsClient {

    override fun track(key: String, data: Map<String, Any>) {
        // A new task is created per call because an AsyncTask instance can be executed only once.
        TrackToLocalhost().execute(LocalAnalyticsEvent(event = key, data = data))
    }

    private class LocalAnalyticsEvent(
        @SerializedName("event")
        val event: String,
        data: Map<String, Any?>?,
    ) {
        @SerializedName("brand")
        val brand: String = "landavik"

        @SerializedName("value")
        val value: String = data?.get("value")?.toString() ?: ""
    }

    private class TrackToLocalhost : AsyncTask<LocalAnalyticsEvent, String, String>() {

        companion object {
            /**
             * Lines are joined without separators, and a null stream yields an empty string.
             */
            fun readFromStream(inputStream: InputStream?) = buildString {
                if (inputStream != null) {
                    val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
                    var line = reader.readLine()
                    while (line != null) {
                        append(line)
                        line = reader.readLine()
                    }
                }
            }
        }

        override fun doInBackground(vararg args: LocalAnalyticsEvent): String {
            try {
                // Only the first argument is serialized; track always passes exactly one.
                val payload = Gson().toJson(args[0])
                val url = URL("http://10.0.2.2:8080/track")
                val con = url.openConnection() as HttpURLConnection
                con.requestMethod = "POST"
                con.setRequestProperty("Content-Type", "application/json")
                val postData = payload.toByteArray(StandardCharsets.UTF_8)
                // The length is the UTF-8 byte count, not the character count, so non-ASCII text
                // is sized correctly.
                con.setRequestProperty("Content-Length", postData.size.toString())
                // The nested use blocks flush and close the writer and stream, so the full body is
                // sent before responseCode is read.
                BufferedOutputStream(con.outputStream)
                    .use { os ->
                        BufferedWriter(OutputStreamWriter(os, StandardCharsets.UTF_8))
                            .use { writer -> writer.write(payload) }
                    }
                // Non-200 responses are not read, and their bodies are discarded.
                if (con.responseCode == 200) {
                    println(readFromStream(con.inputStream))
                }
                con.connect()
            } catch (e: Exception) {
                Timber.e(e, "Localhost Analytics logger ")
            }
            // The result is always an empty string on both success and failure.
            return ""
        }
    }
}

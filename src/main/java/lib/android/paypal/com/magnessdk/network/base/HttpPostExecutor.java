/*
 * Sends a byte payload as an HTTPS POST over a connection wrapped by Firebase performance
 * instrumentation, using a TLS socket factory built once in the constructor. Callers set the URI
 * and headers, then call execute, then read the response body and the correlation-id header
 * through the getters. Results are kept in fields, so each execute call replaces what the previous
 * call left there.
 */
package lib.android.paypal.com.magnessdk.network.base;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import lib.android.paypal.com.magnessdk.IoUtils;
import lib.android.paypal.com.magnessdk.Logging.Logger;
import lib.android.paypal.com.magnessdk.MagnesConstants.Network.HttpMethod;

import static lib.android.paypal.com.magnessdk.MagnesConstants.Network.Setting.HTTP_CONNECT_TIMEOUT;
import static lib.android.paypal.com.magnessdk.MagnesConstants.Network.Setting.HTTP_READ_TIMEOUT;
import static lib.android.paypal.com.magnessdk.MagnesConstants.Network.Setting.READ_BYTE;
import static lib.android.paypal.com.magnessdk.MagnesConstants.Network.StatusCode.HTTP_STATUS_FAILED;

class HttpPostExecutor implements MagnesNetworking {
    final private TlsSocketFactoryProvider sslSocketFactory;
    private Uri uri;
    private byte[] responseContent;
    private String correlationId = null;
    private Map<String, String> headers = new HashMap<String, String>();

    @Override
    public int execute(final byte[] payLoad) {

        HttpsURLConnection urlConnection = null;
        OutputStream os = null;
        BufferedInputStream in = null;
        int status;

        try {
            // The uri must be set before execute. A null uri, or a connection that is not HTTPS
            // and so fails the cast, throws inside the try and ends as the failed status.
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(uri.toString()).openConnection());
            urlConnection.setReadTimeout(HTTP_READ_TIMEOUT.getValue());
            urlConnection.setConnectTimeout(HTTP_CONNECT_TIMEOUT.getValue());
            urlConnection.setRequestMethod(HttpMethod.POST.toString());
            urlConnection.setSSLSocketFactory(sslSocketFactory);
            urlConnection.setDoOutput(true);
            // Declares the body length up front so the body streams with a fixed Content-Length. A
            // null payload throws here and is reported as a failure.
            urlConnection.setFixedLengthStreamingMode(payLoad.length);

            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
                // A null key or value in the header map throws before anything is sent.
                urlConnection.setRequestProperty(entry.getKey().toString(), entry.getValue().toString());
            }
            os = urlConnection.getOutputStream();
            os.write(payLoad);
            os.flush();
            status = urlConnection.getResponseCode();
            // Read for every status that got a response, and left null when the header is absent.
            correlationId = urlConnection.getHeaderField("correlation-id");
            // Only a 200 response has its body read, in chunks of READ_BYTE bytes. Any other
            // status stores an empty array rather than null.
            if (status == HttpsURLConnection.HTTP_OK) {
                in = new BufferedInputStream(urlConnection.getInputStream());
                byte[] buffer = new byte[READ_BYTE.getValue()];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int length; (length = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, length);
                }
                buffer = out.toByteArray();
                responseContent = buffer;
            } else {
                responseContent = new byte[0];
            }
        } catch (Exception e) {
            Logger.log(getClass(), 3, e);
            // The response fields are not reset on this path, so they keep whatever an earlier
            // call stored, or null if there was none.
            status = HTTP_STATUS_FAILED.getValue();
        } finally {
            IoUtils.closeQuietly(getClass(), in);
            IoUtils.closeQuietly(getClass(), os);

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return status;
    }

    @Override
    public byte[] getResponseContent() {
        return this.responseContent;
    }

    @Override
    public void setUri(final Uri uri) {
        this.uri = uri;
    }

    @Override
    public void setHeader(final Map<String, String> headers) {
        // Replaces the whole header map with the caller's reference instead of merging into it.
        this.headers = headers;
    }

    @Override
    public String getPayPalDebugId() {
        return this.correlationId;
    }

    public HttpPostExecutor() throws Exception {
        super();
        // If the TLS factory cannot be created, construction fails and no executor exists.
        sslSocketFactory = createSslSocketFactory();
    }

    private TlsSocketFactoryProvider createSslSocketFactory() throws SSLException {
        return TlsSocketFactoryProvider.create();
    }
}

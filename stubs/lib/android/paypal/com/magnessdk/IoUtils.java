/*
 * Stand-in for PayPal Magnes SDK's IoUtils: closes a stream, logging rather than throwing a failure.
 */
package lib.android.paypal.com.magnessdk;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Class<?> caller, Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logging.Logger.log(caller, Log.DEBUG, e);
        }
    }
}

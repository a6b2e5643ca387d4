/*
 * Stand-in for PayPal Magnes SDK's Logging: writes a caught error to logcat at the given priority,
 * tagged with the calling class.
 */
package lib.android.paypal.com.magnessdk;

import android.util.Log;

public final class Logging {

    private Logging() {
    }

    public static final class Logger {

        private Logger() {
        }

        public static void log(Class<?> caller, int priority, Throwable error) {
            Log.println(priority, caller.getSimpleName(), Log.getStackTraceString(error));
        }
    }
}

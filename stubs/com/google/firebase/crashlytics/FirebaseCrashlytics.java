/*
 * Stand-in for Firebase Crashlytics (crash reports go to Google's servers, which can't be had
 * here): recorded exceptions and log lines are written to the device log instead.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}

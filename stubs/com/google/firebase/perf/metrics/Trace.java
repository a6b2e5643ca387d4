/*
 * Stand-in for Firebase Performance Monitoring's Trace: times the span from start to stop and
 * writes it to logcat (tag FirebasePerformance) instead of sending it to Firebase.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {

    private final String name;
    private long startMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        // A second start restarts the timing here; the SDK ignores it with a warning.
        startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startMillis < 0) {
            Log.w("FirebasePerformance", "Trace '" + name + "' stopped without being started");
            return;
        }
        Log.d("FirebasePerformance", "Trace '" + name + "' took " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
        startMillis = -1;
    }
}

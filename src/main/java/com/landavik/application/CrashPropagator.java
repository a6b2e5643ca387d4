/*
 * Moves an exception from any thread onto the main thread and rethrows it there, so it surfaces as
 * an uncaught exception on the main looper.
 */
package com.landavik.application;

import android.os.Handler;
import android.os.Looper;

public class CrashPropagator {
    private Handler mainHandler;

    public CrashPropagator() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void pushException(Throwable throwable) {
        // Checked throwables are wrapped because a Runnable cannot throw them.
        final RuntimeException runtimeException = (throwable instanceof RuntimeException) ? (RuntimeException) throwable : new RuntimeException(throwable);
        mainHandler.post(() -> {
            throw runtimeException;
        });
    }
}

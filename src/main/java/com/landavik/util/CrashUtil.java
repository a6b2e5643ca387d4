package com.landavik.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CrashUtil {

    /**
     * Used to report logic errors that should not happen in production.
     * If more dedicated version of the method exists use that instead.
     *
     * @param message the error message.
     */
    public static void reportBadStateOrCrash(@Nonnull String message) {
        // Wraps the message in an exception so it is recorded with a stack trace; the app keeps
        // running despite the method name.
        RuntimeException exception = new RuntimeException(message);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /**
     * Used to report exception that should not happen in real life.
     *
     * @param cause the throwable describing the cause.
     */
    public static void reportOrCrash(@Nonnull Throwable cause) {
        CrashUtil.reportOrCrash(null, cause);
    }

    /**
     * Used to report exception that should not happen in real life.
     *
     * @param message the message.
     * @param cause   the throwable describing the cause.
     */
    public static void reportOrCrash(@Nullable String message, @Nonnull Throwable cause) {
        // Wrapping keeps the original cause while the recorded entry also points to this reporting
        // call.
        RuntimeException exception = new RuntimeException(message, cause);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    public static void reportNonFatal(Throwable throwable) {
        // Records the throwable as given, without wrapping.
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}

/*
 * Static handlers shaped to be passed as method references to stream subscriptions: noOp for
 * outcomes that need nothing, ignoreError to log a tolerable error, and the assert and
 * shouldNeverHappen methods to log a broken expectation and hand it to CrashUtil.
 */
package com.landavik.error;

import com.landavik.util.CrashUtil;

import timber.log.Timber;

/**
 * Ready-made handlers for stream results and errors, so a subscriber states what an outcome means:
 * nothing to do, an error that may be ignored, or one that must never occur and is reported.
 */
public final class Inform {

    /**
     * No instances; every member is static.
     */
    private Inform() {
    }

    public static void noOp() {
    }

    /**
     * The Object overload fits a value consumer, the empty one a completion action.
     */
    public static void noOp(Object ignored) {
    }

    /**
     * The error is expected now and then and needs no handling; it is only logged.
     */
    public static void ignoreError(Throwable throwable) {
        Timber.w(throwable, "Ignored error");
    }

    /**
     * The stream must never fail; a failure is reported as a bug.
     */
    public static void assertNeverError(Throwable throwable) {
        Timber.e(throwable, "Stream failed though it never should");
        CrashUtil.reportOrCrash(throwable);
    }

    /**
     * The stream must never complete; a completion is reported as a bug.
     */
    public static void assertNeverCompletes() {
        shouldNeverHappen("Stream completed though it never should");
    }

    public static void shouldNeverHappen() {
        shouldNeverHappen("Reached a state that should never happen");
    }

    public static void shouldNeverHappen(String message) {
        Timber.e(message);
        CrashUtil.reportBadStateOrCrash(message);
    }
}

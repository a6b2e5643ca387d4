/*
 * Times app start-up as one trace that start and stop open and close; both act on a single trace
 * created once when the class loads.
 */
package com.landavik.performance;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * Helper class for measuring app start up performance.
 */
public class StartUpPerformanceManager {

    /**
     * One trace shared by all callers, so start and stop must pair on it: stop closes whichever
     * start came before.
     */
    private static Trace startUpTrace = FirebasePerformance.getInstance().newTrace("App start up time");

    public static void start() {
        startUpTrace.start();
    }

    public static void stop() {
        startUpTrace.stop();
    }
}

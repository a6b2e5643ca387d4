/*
 * Keeps the time of the last back press to decide whether this press should exit.
 */
package com.landavik.content.home.ui;

import android.os.SystemClock;

/**
 * "Press back again to exit": exiting is allowed only when asked a second time within the window.
 */
public class ShouldExitBehaviour {
    private final long windowMillis;
    private long lastAskedAt = 0;
    /**
     * Needed besides lastAskedAt = 0 because elapsedRealtime starts near 0 at boot. Without it,
     * now - 0 could fall inside the window on the first call.
     */
    private boolean asked = false;

    public ShouldExitBehaviour(long windowMillis) {
        this.windowMillis = windowMillis;
    }

    /**
     * True when the previous call was at most the window ago; every call starts a new window.
     */
    public boolean shouldExit() {
        long now = SystemClock.elapsedRealtime();
        // With a 2000 ms window, calls at 10000 and 11500 give false, then true. A call at 14000
        // after that gives false, since 2500 > 2000.
        boolean exit = asked && now - lastAskedAt <= windowMillis;
        asked = true;
        lastAskedAt = now;
        return exit;
    }
}

/*
 * Stand-in for the Facebook SDK's FacebookSdk: hands out the application context. The real SDK
 * sets itself up at app start; this stand-in reads the running application.
 */
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}

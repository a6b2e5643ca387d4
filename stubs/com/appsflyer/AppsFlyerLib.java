/*
 * Stand-in for AppsFlyer's attribution SDK (an ad-attribution service, not rebuilt here): init
 * keeps the developer key, logEvent writes the event to the log; nothing is sent anywhere.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    /**
     * Logs only if init got a key; AppsFlyer's SDK sends events to its servers.
     */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (devKey != null) Log.d("AppsFlyer", eventName + " " + eventValues);
    }
}

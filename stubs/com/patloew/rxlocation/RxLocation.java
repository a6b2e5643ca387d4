/*
 * Stand-in for rxlocation's RxLocation: the entry to location updates and location-settings
 * checks, served from Android's own LocationManager instead of Google Play services.
 */
package com.patloew.rxlocation;

import android.content.Context;

public class RxLocation {

    private final FusedLocation location;
    private final LocationSettings settings;

    public RxLocation(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        location = new FusedLocation(appContext);
        settings = new LocationSettings(appContext);
    }

    public FusedLocation location() {
        return location;
    }

    public LocationSettings settings() {
        return settings;
    }
}

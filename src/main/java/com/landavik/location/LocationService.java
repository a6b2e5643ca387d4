/*
 * Declares location access as Rx types: permission and settings checks and requests, a continuous
 * location stream at a chosen priority, and one-shot refreshes with a timeout. The two callback
 * methods take the results of activity and permission requests, and the no-argument refresh uses a
 * 10 000 ms timeout.
 */
package com.landavik.location;

import android.content.Intent;
import android.location.Location;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface LocationService {

    Single<Boolean> hasUsableLocation();

    boolean isLocationPermissionGranted();

    Single<Boolean> isLocationPermissionGrantedSingle();

    Single<Boolean> requestLocationSettings();

    boolean canShowSystemPermissionDialog();

    Single<Boolean> isLocationAvailable();

    Single<LocationPermissionResult> requestLocationPermission();

    enum LocationPriority {
        BALANCED,
        HIGH;
    }

    Flowable<Location> getLocationStream(LocationPriority locationPriority);

    default Maybe<Location> refreshLocation() {
        return refreshLocation(10_000);
    }

    Maybe<Location> refreshLocation(long timeoutMillis);

    void onActivityResult(final int requestCode, final int resultCode, final Intent data);

    void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults);
}

/*
 * Stand-in for rxlocation's LocationSettings: check(request) answers from Android's own
 * LocationManager whether a GPS or network location provider exists and is enabled. When none is
 * enabled the status asks for resolution, which opens the system location settings.
 */
package com.patloew.rxlocation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import io.reactivex.Single;

import java.util.List;

public class LocationSettings {

    private final Context context;

    LocationSettings(Context context) {
        this.context = context;
    }

    public Single<LocationSettingsResult> check(LocationSettingsRequest request) {
        // The request is not read: success needs only an enabled GPS or network provider, whereas
        // Play services judges against the priorities the request asks for.
        return Single.fromCallable(() -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> all = manager.getAllProviders();
            boolean gpsPresent = all.contains(LocationManager.GPS_PROVIDER);
            boolean networkPresent = all.contains(LocationManager.NETWORK_PROVIDER);
            boolean gpsUsable = gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkUsable = networkPresent && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Bluetooth LE usable and present are always false here; Play services reports them
            // from the device.
            LocationSettingsStates states = new LocationSettingsStates(
                    gpsUsable, networkUsable, false, gpsPresent, networkPresent, false);
            Status status;
            if (gpsUsable || networkUsable) {
                status = new Status(CommonStatusCodes.SUCCESS);
            } else {
                PendingIntent settingsScreen = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, settingsScreen);
            }
            return new LocationSettingsResult(status, states);
        });
    }
}

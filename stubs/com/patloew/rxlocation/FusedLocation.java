/*
 * Stand-in for rxlocation's FusedLocation: updates(request) emits the newest last known location
 * of the providers it uses, if any, then each new location they report, until disposed. A
 * PRIORITY_NO_POWER request only listens to the passive provider; any other listens to every
 * enabled provider but the passive one, at the request's interval, on the main looper.
 */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FusedLocation {

    private final Context context;

    FusedLocation(Context context) {
        this.context = context;
    }

    public Observable<Location> updates(LocationRequest request) {
        return Observable.create(emitter -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = new ArrayList<>();
            if (request.getPriority() == LocationRequest.PRIORITY_NO_POWER) {
                if (manager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)) {
                    providers.add(LocationManager.PASSIVE_PROVIDER);
                }
            } else {
                providers.addAll(manager.getProviders(true));
                providers.remove(LocationManager.PASSIVE_PROVIDER);
            }
            LocationListener listener = emitter::onNext;
            emitter.setCancellable(() -> manager.removeUpdates(listener));

            // Sending the newest cached location first is this stub's own step; rxlocation's
            // updates pass on only new fixes, and lastLocation() is a separate call.
            Location newest = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                    newest = last;
                }
            }
            if (newest != null) {
                emitter.onNext(newest);
            }
            if (emitter.isDisposed()) {
                return;
            }
            for (String provider : providers) {
                // A minimum distance of 0 is always used, and the request's fastest interval is
                // not used, unlike the fused provider, which honours both.
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, Looper.getMainLooper());
            }
        });
    }

    public Flowable<Location> updates(LocationRequest request, BackpressureStrategy strategy) {
        return updates(request).toFlowable(strategy);
    }
}

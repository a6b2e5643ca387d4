/*
 * Builds the location stack as @Singleton bindings: an RxLocation over the injected Context, three
 * LocationRequest configurations told apart by @Named qualifiers, and a LocationService that
 * receives all of them along with the application and AppRepository. The qualifier strings on the
 * parameters of providesLocationProvider must match those on the three request methods exactly, or
 * the graph cannot resolve the requests. LocationServiceImpl receives the requests in the order
 * lowest, balanced, high, followed by RxLocation and AppRepository.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AppRepository;
import com.landavik.content.location.LocationServiceImpl;
import com.landavik.location.LocationService;
import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class BaseLocationModule {

    @Provides
    @Singleton
    RxLocation providesRxLocation(Context context) {
        return new RxLocation(context);
    }

    @Provides
    @Singleton
    LocationService providesLocationProvider(LandavikNewApplication application,
                                             RxLocation rxLocation,
                                             @Named("LowestPriorityLocationRequest") LocationRequest lowestChange,
                                             @Named("BalancedPriorityLocationRequest") LocationRequest balancedAccuracy,
                                             @Named("HighPriorityLocationRequest") LocationRequest highAccuracy,
                                             AppRepository appRepository) {
        // The constructor order differs from this method's parameter order, because rxLocation
        // moves after the three requests, so reordering either list needs care.
        return new LocationServiceImpl(application, lowestChange, balancedAccuracy, highAccuracy, rxLocation, appRepository);
    }


    @Provides
    @Singleton
    @Named("LowestPriorityLocationRequest")
    LocationRequest providesLowestPriorityLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // PRIORITY_NO_POWER asks for no active location work, so updates arrive only when other
        // clients obtain locations.
        locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
        return locationRequest;
    }

    @Provides
    @Singleton
    @Named("BalancedPriorityLocationRequest")
    LocationRequest providesBalancedPriorityLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // An interval of 15000 ms targets an update about every 15 seconds, while the 1000 ms
        // fastest interval allows updates as often as once a second when other requests produce
        // them sooner.
        locationRequest.setInterval(15000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return locationRequest;
    }

    @Provides
    @Singleton
    @Named("HighPriorityLocationRequest")
    LocationRequest providesHighAccuracyLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // The 5000 ms target is a third of the balanced request's 15 seconds, and it keeps the
        // same 1 second floor.
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }
}

/*
 * Keeps the latest device position for the app and fetches server data near a coordinate. From
 * construction on it holds one subscription to the location stream. That subscription is
 * re-created at the current priority by refreshLocation and whenever a device-location request
 * finds location usable. Positions from the stream, from refreshes and from requestDeviceLocation
 * are turned into Coordinates, stored and passed to the listener. requestDeviceLocation walks from
 * availability to permission to a settings prompt before reading a position, and each server
 * lookup keeps its own Disposable that doubles as an in-flight guard.
 */
package com.landavik.content.location;

import android.content.Intent;
import android.location.Location;

import com.landavik.application.AppRepository;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.network.ClientApi;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class LocationUseCaseImpl implements LocationUseCase {

    @Nonnull
    private final LocationService locationService;
    @Nonnull
    private final ClientApi clientApi;
    private final AppRepository appRepository;

    @Nonnull
    private LocationService.LocationPriority locationPriority;

    @Nullable
    private DeviceLocationUpdateListener deviceLocationUpdateListener;
    @Nullable
    private Coordinate latestPosition;

    /**
     * Start as already disposed, so the in-flight guards let the first request through and early
     * dispose calls do nothing.
     */
    private Disposable locationStreamDisposable = Disposables.disposed();
    private Disposable closeToAddressDisposable = Disposables.disposed();
    private Disposable vehiclesCloseByDisposable = Disposables.disposed();
    private Disposable refreshLocationDisposable = Disposables.disposed();

    @Inject
    public LocationUseCaseImpl(@Nonnull LocationService locationService, @Nonnull ClientApi clientApi, AppRepository appRepository) {
        this.locationService = locationService;
        this.clientApi = clientApi;
        this.appRepository = appRepository;

        // BALANCED is the default until refreshLocation changes it, and invalidate restores it.
        this.locationPriority = LocationService.LocationPriority.BALANCED;

        // Subscribes right away, so positions start arriving if permission is already granted.
        validateSubscribeToLocationStream();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        locationService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        locationService.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clears state and disposes running requests and location updates.
     */
    @Override
    public void invalidate() {
        locationPriority = LocationService.LocationPriority.BALANCED;

        deviceLocationUpdateListener = null;

        closeToAddressDisposable.dispose();
        // The field now holds an already-disposed instance instead of the cancelled subscription,
        // so the fetch guard lets the next request through.
        closeToAddressDisposable = Disposables.disposed();

        vehiclesCloseByDisposable.dispose();
        vehiclesCloseByDisposable = Disposables.disposed();

        refreshLocationDisposable.dispose();
        // The stream stays stopped until validateSubscribeToLocationStream runs again, through
        // refreshLocation or a requestDeviceLocation path that finds location usable.
        locationStreamDisposable.dispose();
    }

    @Override
    public Maybe<Coordinate> requestDeviceLocation(long timeoutInMillis, boolean showSettings) {
        // Each position emitted also updates latestPosition and the listener through
        // onLocationReceived.
        return getDeviceLocationObservable(timeoutInMillis, showSettings)
                .map(this::fromLocation)
                .doOnSuccess(this::onLocationReceived);
    }

    @Override
    public void refreshLocation(LocationService.LocationPriority locationPriority) {
        // The new priority takes effect only because the stream is re-subscribed right after it is
        // stored.
        this.locationPriority = locationPriority;

        validateSubscribeToLocationStream();

        // A refresh still waiting is cancelled first, so at most one runs. Its errors go to
        // Inform.ignoreError and never reach the caller.
        refreshLocationDisposable.dispose();

        refreshLocationDisposable = locationService.refreshLocation()
                .map(this::fromLocation)
                .subscribe(this::onLocationReceived, Inform::ignoreError);
    }

    @Override
    public void fetchCloseToLocation(Coordinate coordinate, @Nonnull CloseToLocationRequestDelegate requestDelegate) {
        // While a request is running, further calls are ignored, even with a different coordinate
        // or delegate. The guard opens once the previous subscription has ended or been cancelled.
        if (!closeToAddressDisposable.isDisposed()) return;

        // Callbacks run on the main thread, and the requested coordinate is handed back with the
        // result.
        closeToAddressDisposable = clientApi.getCloseToLocation(coordinate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model ->
                        requestDelegate.onCloseToLocationRequestSuccess(model, coordinate), requestDelegate::onCloseToLocationRequestError);
    }

    @Override
    public void fetchVehiclesCloseBy(Coordinate position, @Nonnull VehiclesCloseByLocationDelegate requestDelegate) {
        // An EMPTY coordinate never reaches the server, and the delegate is not called.
        if (position.equals(Coordinate.EMPTY)) {
            return;
        }

        if (!vehiclesCloseByDisposable.isDisposed()) return;

        vehiclesCloseByDisposable = clientApi.getVehiclesCloseBy(position, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestDelegate::onVehicleCloseByRequestSuccess, requestDelegate::onVehicleCloseByRequestError);
    }

    @Override
    public void cancelCloseToLocationRequest() {
        closeToAddressDisposable.dispose();
    }

    @Override
    public void cancelVehiclesCloseByRequest() {
        vehiclesCloseByDisposable.dispose();
    }

    @Override
    public void setDeviceLocationUpdateListener(DeviceLocationUpdateListener deviceLocationUpdateListener) {
        this.deviceLocationUpdateListener = deviceLocationUpdateListener;
    }

    @Override
    @Nullable
    public Coordinate getLatestPosition() {
        return latestPosition;
    }

    @Override
    public boolean hasLocation() {
        return latestPosition != null;
    }

    @Nonnull
    private Maybe<Location> getDeviceLocationObservable(long timeoutInMillis, boolean showSettings) {
        // Decision order: if location is usable, re-subscribe the stream and read one position.
        // Without permission, ask for it. With permission but unusable settings, offer the
        // settings dialog. Any error, including a timeout, ends as an empty Maybe.
        return locationService.isLocationAvailable()
                .flatMapMaybe(locationAvailable -> {
                    if (locationAvailable) {
                        validateSubscribeToLocationStream();
                        return locationService.refreshLocation().timeout(timeoutInMillis, TimeUnit.MILLISECONDS);
                    } else if (!locationService.isLocationPermissionGranted()) {
                        return requestLocationPermissionObservable(timeoutInMillis, showSettings);
                    } else {
                        return activateLocationSettingsObservable(timeoutInMillis, showSettings);
                    }
                })
                .onErrorResumeNext((Throwable throwable) -> Maybe.<Location>empty());
    }

    private Maybe<Location> requestLocationPermissionObservable(long timeoutInMillis, boolean showSettings) {
        return locationService.requestLocationPermission()
                .flatMapMaybe(locationPermissionResult -> {
                    // Only GRANTED continues to the settings step; every other result ends empty.
                    switch (locationPermissionResult) {
                        case GRANTED: {
                            return activateLocationSettingsObservable(timeoutInMillis, showSettings);
                        }
                        case SHOW_EXPLANATION:
                        case DENIED:
                        default: {
                            return Maybe.<Location>empty();
                        }
                    }
                });
    }

    private Maybe<Location> activateLocationSettingsObservable(long timeoutInMillis, boolean showSettings) {
        return locationService.hasUsableLocation()
                .flatMapMaybe(hasLocationSettingsEnabled -> {
                    if (hasLocationSettingsEnabled) {
                        validateSubscribeToLocationStream();
                        return locationService.refreshLocation(timeoutInMillis);
                    } else if (!showSettings && appRepository.hasShownLocationsSettingsResolution()) {
                        return Maybe.<Location>empty();
                    } else {
                        return locationService.requestLocationSettings()
                                .flatMapMaybe(isLocationSettingsEnabled -> {
                                    if (isLocationSettingsEnabled) {
                                        // The flag tracks whether the last resolution was
                                        // declined: it is reset to false on acceptance and set to
                                        // true on decline.
                                        appRepository.setShownLocationsSettingsResolution(false);
                                        validateSubscribeToLocationStream();
                                        return locationService.refreshLocation(timeoutInMillis);
                                    } else {
                                        appRepository.setShownLocationsSettingsResolution(true);
                                    }

                                    return Maybe.<Location>empty();
                                });
                    }
                });
    }

    private void validateSubscribeToLocationStream() {
        // The old subscription is disposed first, so only one stream feeds onLocationReceived at a
        // time.
        locationStreamDisposable.dispose();

        locationStreamDisposable = locationService.isLocationPermissionGrantedSingle().flatMapPublisher(isGranted -> {
            // Without permission the stream is empty rather than failing. Nothing arrives until a
            // later call re-subscribes after permission is granted.
            if (isGranted) {
                return locationService.getLocationStream(locationPriority);
            } else {
                return Flowable.empty();
            }
        }).map(this::fromLocation)
                .subscribe(this::onLocationReceived, Inform::ignoreError);
    }

    private void onLocationReceived(Coordinate coordinate) {
        // Stored before the listener runs, so getLatestPosition already returns this coordinate
        // inside the callback.
        latestPosition = coordinate;

        if (deviceLocationUpdateListener != null) {
            deviceLocationUpdateListener.onDeviceLocationUpdated(coordinate);
        }
    }

    private Coordinate fromLocation(Location location) {
        return Coordinate.create(location.getLatitude(), location.getLongitude());
    }
}

/*
 * Declares the location operations used by the screens. These cover forwarding permission and
 * settings results, one-shot and streamed device positions, and cancellable server lookups near a
 * coordinate. The lookups report back through the nested single-callback interfaces.
 */
package com.landavik.content.location;

import android.content.Intent;

import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.booking.model.VehiclesResponseModel;

import io.reactivex.Maybe;

import javax.annotation.Nullable;

public interface LocationUseCase {

    /**
     * The activity must forward its matching callbacks here so that pending permission and
     * settings requests can complete.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void refreshLocation(LocationService.LocationPriority locationPriority);

    /**
     * Cancels running lookups and location updates and resets the priority and listener.
     */
    void invalidate();

    void cancelCloseToLocationRequest();

    void cancelVehiclesCloseByRequest();

    /**
     * In LocationUseCaseImpl this may ask for permission and settings, and it completes empty
     * rather than failing.
     */
    Maybe<Coordinate> requestDeviceLocation(long timeoutInMillis, boolean showSettings);

    void fetchCloseToLocation(Coordinate coordinate, CloseToLocationRequestDelegate requestDelegate);

    void fetchVehiclesCloseBy(Coordinate coordinate, VehiclesCloseByLocationDelegate requestDelegate);

    void setDeviceLocationUpdateListener(DeviceLocationUpdateListener deviceLocationUpdateListener);

    /**
     * Null until a first position has been received.
     */
    @Nullable
    Coordinate getLatestPosition();

    boolean hasLocation();

    /**
     * Receive single callbacks for address requests.
     */
    interface CloseToLocationRequestDelegate {

        void onCloseToLocationRequestSuccess(StreetLocation locationResponseModel, Coordinate position);

        void onCloseToLocationRequestError(Throwable throwable);
    }

    /**
     * Receives single callbacks for vehicles close by requests.
     */
    interface VehiclesCloseByLocationDelegate {

        void onVehicleCloseByRequestSuccess(VehiclesResponseModel vehiclesResponseModel);

        void onVehicleCloseByRequestError(Throwable throwable);
    }

    /**
     * Receives updates of the device location.
     */
    interface DeviceLocationUpdateListener {

        void onDeviceLocationUpdated(Coordinate position);
    }
}

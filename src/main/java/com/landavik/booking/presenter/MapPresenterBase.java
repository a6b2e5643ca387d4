/*
 * Shared map-screen behaviour for the booking presenters. On activation it takes the location and
 * region use cases from the view, sets the cars-on-map minimum zoom, draws the booking-form
 * markers listed in visibleLocationMarkers, and turns on the my-location layer when a device
 * location is known. Camera events drive a cycle: movement clears coordinate markers and cancels
 * pending lookups, while camera idle or the end of a manual zoom calls fetchCloseToLocation, whose
 * results come back to this presenter as callback. The animated zoom methods share
 * mapZoomDisposable, so a new zoom cancels the previous one, and invalidate cancels the requests
 * and the zoom and resets the cars controller.
 */
package com.landavik.booking.presenter;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.location.LocationUseCase;
import com.landavik.error.Inform;
import com.landavik.fleet.RegionDataUseCase;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.util.CrashUtil;
import com.landavik.util.MapsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public abstract class MapPresenterBase extends PresenterBase {

    /**
     * Timeout passed to requestDeviceLocation when the position button is tapped: 10_000 ms, which
     * is 10 seconds.
     */
    private static final long REFRESH_LOCATION_TIMEOUT_MILLIS = 10_000L;

    protected LocationUseCase locationUseCase;
    protected RegionDataUseCase regionDataUseCase;
    /**
     * Defaults to every type from list(). Subclass constructors replace it before
     * presenterDidBecomeActive reads it; ToMapPresenter, for example, keeps only FROM and VIA.
     */
    protected BookingLocation.Type[] visibleLocationMarkers = BookingLocation.Type.list();
    /**
     * Starts out disposed, so the first dispose() in invalidate or in a zoom method has nothing to
     * cancel and needs no null check.
     */
    private Disposable mapZoomDisposable = Disposables.disposed();

    /**
     * Defaults for every map screen. Subclass constructors run after this one and can override
     * these fields.
     */
    public MapPresenterBase() {
        topRightButtonType = MapButton.Type.POSITION;
        mapInteractionEnabled = true;
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        // The use cases are fetched again on each activation, and all later methods here read
        // these fields.
        locationUseCase = view.getUseCases().getLocationUseCase();
        regionDataUseCase = view.getUseCases().getRegionDataUseCase();

        view.getCarsOnMapController().setMinAcceptedMapZoomLevel(13);

        showLocationMarkersInBookingForm(visibleLocationMarkers);

        // When no location is known yet, the position-button listener turns the layer on once a
        // device fix arrives.
        if (locationUseCase.hasLocation()) {
            whenMapViewHolderReady(holder -> holder.setShowMyLocation(true));
        }

        view.topLeftButton().setEnabled(true);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        view.getCarsOnMapController().reset();
        locationUseCase.cancelCloseToLocationRequest();
        locationUseCase.cancelVehiclesCloseByRequest();
        mapZoomDisposable.dispose();
    }

    @Override
    public void didClickTopRightButton() {
        AnalyticsManager.track(AnalyticsKey.UPDATE_POSITION_TAP);

        super.didClickTopRightButton();

        view.getPinViewHolder().hideTooltip();
        // The listener is set before the request starts, so the first fix reaches it.
        // zoomToCoordinate ends by calling onMapViewCameraMoveUpdate, which sets the listener to
        // null, so only the first fix moves the camera.
        locationUseCase.setDeviceLocationUpdateListener(coordinate -> {
            whenMapViewHolderReady(holder -> holder.setShowMyLocation(true));
            zoomToCoordinate(coordinate);
        });
        // The request's values and errors are both ignored. Only completion matters here, and the
        // subscription is kept in disposables with the presenter's other subscriptions.
        Disposable disposable = locationUseCase
                .requestDeviceLocation(REFRESH_LOCATION_TIMEOUT_MILLIS, true)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    // When permission is missing and the system dialog cannot be shown, the app's
                    // own dialog is the only way left to ask for location access.
                    if (!view.getUseCases().getLocationService().isLocationPermissionGranted() && !view.getUseCases().getLocationService().canShowSystemPermissionDialog()) {
                        view.showAllowLocationDialog();
                    }
                })
                .subscribe(Inform::noOp, Inform::ignoreError);
        disposables.add(disposable);
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();
        AnalyticsManager.track(AnalyticsKey.SEARCH_ADDRESS_TAP);
    }

    @Override
    public void onSearchIconClicked() {
        super.onSearchIconClicked();
        AnalyticsManager.track(AnalyticsKey.SEARCH_ICON_TAP);
    }

    @Override
    public void didPressRateTripStatus(Booking bookingTrip) {
        super.didPressRateTripStatus(bookingTrip);
        AnalyticsManager.track(AnalyticsKey.RATE_TAP);
    }

    @Override
    public void onMapViewCameraMoveStarted() {
        super.onMapViewCameraMoveStarted();
        AnalyticsManager.track(AnalyticsKey.MOVE_MAP);
        // The pin shows the moving state until onMapViewCameraIdle or onManualZoomEnded sets it
        // back to idle.
        view.getPinViewHolder().setStateMoving();
    }

    @Override
    public void onCameraIdle() {
        super.onCameraIdle();
        // Refreshes the address labels on the location markers for the settled camera.
        view.getMapViewHolder().updateLocationMarkersWithAddress();
    }

    @Override
    public void onMapViewCameraMoveUpdate() {
        super.onMapViewCameraMoveUpdate();
        MapViewHolder mapViewHolder = view.getMapViewHolder();
        // This method checks the holder for null before using it.
        if (mapViewHolder != null) {
            mapViewHolder.clearCoordinateMarkers();
        }
        // Stops device updates so a fix arriving mid-drag does not pull the camera back. It also
        // cancels lookups for the old centre, whose results would describe a place the user has
        // left.
        locationUseCase.setDeviceLocationUpdateListener(null);
        locationUseCase.cancelCloseToLocationRequest();
        locationUseCase.cancelVehiclesCloseByRequest();
    }

    @Override
    public void onMapViewCameraIdle() {
        super.onMapViewCameraIdle();
        view.getPinViewHolder().setStateIdle();
        // Looks up the address under the new map centre.
        fetchCloseToLocation();
    }

    @Override
    public void onManualZoomStarted() {
        super.onManualZoomStarted();
        AnalyticsManager.track(AnalyticsKey.MOVE_MAP);
        view.getPinViewHolder().setStateMoving();
    }

    @Override
    public void onManualZoomEnded() {
        super.onManualZoomEnded();
        view.getPinViewHolder().setStateIdle();
        fetchCloseToLocation();
        // A manual zoom also passes the new zoom level to the cars controller, as
        // onMapViewCameraMoveZoomChanged does.
        onZoomChanged();
    }

    @Override
    public void onMapViewCameraMoveZoomChanged() {
        super.onMapViewCameraMoveZoomChanged();
        onZoomChanged();
    }

    private void onZoomChanged() {
        view.getCarsOnMapController().onMapZoomLevelUpdated(view.getMapViewHolder().getMapZoomLevel());
    }

    /**
     * Called to fetch stop location close to the center (pin coordinate) of the map
     */
    protected void fetchCloseToLocation() {
        // The pick view shows the fetching state and its buttons stay disabled until a
        // close-to-location callback enables them again. ToMapPresenter does this in
        // onCloseToLocationRequestSuccess when the address differs from the pickup.
        PickAddressView pickAddressView = view.getPickAddressView();
        pickAddressView.setFetchingAddress();
        pickAddressView.disableProgressButtons();
        whenMapViewHolderReady(holder -> locationUseCase.fetchCloseToLocation(holder.currentPosition(), this));
    }

    @Override
    public void onCloseToLocationRequestSuccess(StreetLocation streetLocation, Coordinate coordinate) {
        super.onCloseToLocationRequestSuccess(streetLocation, coordinate);
    }

    /**
     * Called to fetch ETA to the given location
     */
    protected void fetchETAToLocation(Coordinate coordinate) {
        // Results are delivered to this presenter, which is passed as the callback.
        locationUseCase.fetchVehiclesCloseBy(coordinate, this);
    }

    /**
     * Shows all location markers on map that should be used during the booking process.
     */
    protected void showAllLocationMarkersInBookingForm() {
        showLocationMarkersInBookingForm(BookingLocation.Type.FROM, BookingLocation.Type.TO, BookingLocation.Type.VIA);
    }

    /**
     * Shows the indicated location markers in the map, based on the current state of the booking form.
     *
     * @param locationTypes the types of markers that should be shown on the map.
     */
    protected void showLocationMarkersInBookingForm(BookingLocation.Type... locationTypes) {
        // A type that appears more than once in the arguments has the same effect as appearing
        // once.
        List<BookingLocation.Type> locationTypeList = Arrays.asList(locationTypes);
        addOrRemoveLocationMarker(BookingLocation.Type.FROM, locationTypeList.contains(BookingLocation.Type.FROM), FORM.getCurrentFromLocation());
        addOrRemoveLocationMarker(BookingLocation.Type.TO, locationTypeList.contains(BookingLocation.Type.TO), FORM.getCurrentToLocation());
        addOrRemoveLocationMarker(BookingLocation.Type.VIA, locationTypeList.contains(BookingLocation.Type.VIA), FORM.getCurrentViaLocation());
        // The address and dot marker types are always removed here. Only
        // showLocationMarkersFromActiveTrip adds them, and only for an active trip.
        addOrRemoveLocationMarker(BookingLocation.Type.FROM_ADDRESS, false, FORM.getCurrentFromLocation());
        addOrRemoveLocationMarker(BookingLocation.Type.TO_ADDRESS, false, FORM.getCurrentToLocation());
        addOrRemoveLocationMarker(BookingLocation.Type.TO_SIMPLE_DOT, false, FORM.getCurrentToLocation());
    }

    public void addOrRemoveLocationMarker(BookingLocation.Type type, boolean shouldAdd, BookingLocation bookingLocation) {
        whenMapViewHolderReady(holder -> {
            // A requested type is still removed when the form has no location for it; for example,
            // TO is removed while the form has no destination.
            if (!shouldAdd || bookingLocation == null) {
                holder.removeMarkersOfType(type);
            } else {
                holder.setLocationMarker(type, bookingLocation.getLocation().getCoordinate());
                holder.updateLocationMarkersWithAddress();
            }
            // Padding is reset after every add or remove, not only when a marker is added.
            holder.defaultPadding();
        });
    }

    /**
     * Only FROM_ADDRESS and TO_ADDRESS yield a street name. Any other type, or a null address,
     * gives "".
     */
    private String getAddressByType(Booking trip, BookingLocation.Type type) {
        StreetLocationAddress address = null;
        switch (type) {
            case FROM_ADDRESS:
                address = (StreetLocationAddress) trip.fromAddress();
                break;
            case TO_ADDRESS:
                address = (StreetLocationAddress) trip.toAddress();
                break;
        }

        return (address != null) ? address.getStreetName() : "";
    }

    protected void showLocationMarkersFromActiveTrip(Booking trip) {
        whenMapViewHolderReady(holder -> {
            if(trip != null){
                // A trip that is active but pre-booked counts as not active here. It gets a plain
                // TO pin and no address labels, just as an inactive trip does.
                boolean isActiveTrip = trip.isTripActive() && !trip.isPreBooked();
                holder.setBigMapPadding();
                // Addresses are compared by reference with the StreetLocation.EMPTY sentinel.
                if (trip.fromAddress() != StreetLocation.EMPTY) {
                    holder.setLocationMarker(BookingLocation.Type.FROM, trip.fromAddress().getCoordinate());
                    if (isActiveTrip) {
                        holder.setLocationMarker(BookingLocation.Type.FROM_ADDRESS, trip.fromAddress().getCoordinate(), getAddressByType(trip, BookingLocation.Type.FROM_ADDRESS));
                    }
                } else {
                    holder.removeMarkersOfType(BookingLocation.Type.FROM);
                    holder.removeMarkersOfType(BookingLocation.Type.FROM_ADDRESS);
                }

                if (trip.toAddress() != StreetLocation.EMPTY) {
                    if (isActiveTrip) {
                        holder.setLocationMarker(BookingLocation.Type.TO_SIMPLE_DOT, trip.toAddress().getCoordinate());
                        holder.setLocationMarker(BookingLocation.Type.TO_ADDRESS, trip.toAddress().getCoordinate(), getAddressByType(trip, BookingLocation.Type.TO_ADDRESS));
                    } else {
                        holder.setLocationMarker(BookingLocation.Type.TO, trip.toAddress().getCoordinate());
                    }
                } else {
                    holder.removeMarkersOfType(BookingLocation.Type.TO);
                    holder.removeMarkersOfType(BookingLocation.Type.TO_SIMPLE_DOT);
                    holder.removeMarkersOfType(BookingLocation.Type.TO_ADDRESS);
                }

                if (trip.viaAddress() != StreetLocation.EMPTY) {
                    holder.setLocationMarker(BookingLocation.Type.VIA, trip.viaAddress().getCoordinate());
                } else {
                    holder.removeMarkersOfType(BookingLocation.Type.VIA);
                }
                holder.updateLocationMarkersWithAddress();
            }
            // Runs even when trip is null, fitting the camera to whichever FROM, TO and VIA
            // markers are already on the map.
            holder.zoomToLocationMarkers(BookingLocation.Type.FROM, BookingLocation.Type.TO, BookingLocation.Type.VIA);
        });
    }



    protected void jumpToCoordinate(Coordinate coordinate) {
        // setToPosition returns nothing here, so the idle state and the address fetch follow at
        // once. zoomToCoordinate instead waits for the zoomToPosition animation to complete.
        whenMapViewHolderReady(holder -> holder.setToPosition(coordinate, 17f));
        view.getPinViewHolder().setStateIdle();
        fetchCloseToLocation();
    }

    protected void zoomToCoordinate(Coordinate coordinate) {
        whenMapViewHolderReady(holder -> {
            // Cancels any running zoom so its completion handler cannot fetch an address for an
            // outdated target.
            mapZoomDisposable.dispose();
            mapZoomDisposable = holder.zoomToPosition(coordinate, 17f)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        view.getPinViewHolder().setStateIdle();
                        fetchCloseToLocation();
                    }, error -> Timber.d(error, "Error during zoomToCoordinate"));
        });
        // Runs right away, before the animation ends: it clears coordinate markers, drops the
        // device listener and cancels lookups. The new fetch only starts once the zoom completes.
        onMapViewCameraMoveUpdate();
    }

    protected void zoomToBookingLocation(BookingLocation bookingLocation) {
        whenMapViewHolderReady(holder -> {
            mapZoomDisposable.dispose();
            mapZoomDisposable = holder.zoomToPosition(bookingLocation.getLocation().getCoordinate(), 17f)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // ETA and region data are fetched only for a pickup location, using the
                        // form's current FROM location rather than the argument.
                        if (bookingLocation.getType() == BookingLocation.Type.FROM) {
                            StreetLocation fromAddress = FORM.getCurrentFromLocation().getLocation();
                            fetchETAToLocation(fromAddress.getCoordinate());
                            fetchRegionData(fromAddress.getCoordinate());
                        }
                        // The buttons are enabled again on both success and error, so a failed
                        // zoom does not leave the pick view disabled.
                        view.getPickAddressView().enableProgressButtons();
                    }, error -> {
                        Timber.d(error, "Error during zoomToBookingLocation");
                        view.getPickAddressView().enableProgressButtons();
                    });
        });
        // The street name appears at once, before the zoom animation finishes.
        view.getPickAddressView().setStreetName(bookingLocation.getStreetName());
    }

    protected void zoomToBookingPresetData() {

        PresetBookingData presetBookingData = BookingFlow.getInstance().getPresetBookingData();

        // A null preset is reported through CrashUtil, and the method returns without zooming.
        if (presetBookingData == null) {
            CrashUtil.reportBadStateOrCrash("Not allowed to call this method when preset booking data is null");
            return;
        }

        // The camera is fitted to the two preset points, from and to.
        List<Coordinate> coordinates = Arrays.asList(presetBookingData.from(), presetBookingData.to());
        whenMapViewHolderReady(holder -> holder.zoomCameraToArea(coordinates));
    }

    protected void zoomToBookingArea() {

        List<Coordinate> coordinates = new ArrayList<>();

        // Route polyline points come first; the marker coordinates are added after them.
        if (FORM.routeCoordinates != null) {
            coordinates.addAll(MapsUtil.toCoordinates(MapsUtil.latLngs(FORM.routeCoordinates)));
        }

        Map<BookingLocation.Type, Coordinate> additionalCoordinates = new HashMap<>();
        if (FORM.instance().getFromAddress() != null) {
            additionalCoordinates.put(BookingLocation.Type.FROM, FORM.instance().getFromAddress().getLocation().getCoordinate());
        }
        if (FORM.instance().getToAddress() != null) {
            additionalCoordinates.put(BookingLocation.Type.TO, FORM.instance().getToAddress().getLocation().getCoordinate());
        }
        if (FORM.instance().getViaAddress() != null) {
            additionalCoordinates.put(BookingLocation.Type.VIA, FORM.instance().getViaAddress().getLocation().getCoordinate());
        }

        // The location being edited overrides the form's saved one of the same type. For example,
        // while TO is being edited, its current coordinate replaces the stored TO coordinate in
        // the fitted area.
        if (FORM.currentBookingLocation != null) {
            additionalCoordinates.remove(FORM.currentBookingLocation.getType());
            additionalCoordinates.put(FORM.currentBookingLocation.getType(), FORM.currentBookingLocation.getLocation().getCoordinate());
        }

        coordinates.addAll(additionalCoordinates.values());

        whenMapViewHolderReady(holder -> holder.zoomCameraToArea(coordinates));
    }

}

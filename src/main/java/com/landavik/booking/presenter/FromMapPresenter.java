/*
 * Runs the pickup-location map screen. Lifecycle callbacks, camera moves and location results
 * start street, vehicle and region lookups for a coordinate, and their callbacks update the pin,
 * the pick-address view and the shared FORM booking builder. The progress buttons are enabled only
 * once the street lookup and the region data refer to the same coordinate. Trip streams fill
 * activeTrips and feedbackBooking, and evaluateStatus then chooses between the rate-trip,
 * active-trip and happy-hour status buttons. Each Rx subscription lives in its own Disposable
 * field, is disposed before it is replaced, and is disposed in bulk when the app enters the
 * background.
 */
package com.landavik.booking.presenter;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.CustomField;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.dialog.BookTripDescription;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.GenericErrorModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.error.Inform;
import com.landavik.fleet.Fleets;
import com.landavik.fleet.Message;
import com.landavik.fleet.RegionData;
import com.landavik.location.Coordinate;
import com.landavik.location.LocationPermissionResult;
import com.landavik.location.LocationService;
import com.landavik.map.CarClusterItem;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.network.FavoriteAddress;
import com.landavik.network.booking.model.VehicleModel;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.resource.StringKey;
import com.landavik.user.CampaignRegion;
import com.landavik.user.UserEntity;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.CrashUtil;
import com.landavik.util.DateUtil;
import com.landavik.util.MapsUtil;
import com.landavik.util.Pair;
import com.landavik.util.Translate;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Hours;

import timber.log.Timber;

public class FromMapPresenter extends MapPresenterBase {

    /**
     * Cooldown before the happy-hour state opens again for the same campaign. For example, if a
     * campaign was last shown at 10:00 on day 1, it can open again automatically only after 10:00
     * on day 6.
     */
    private static final int SHOW_HAPPY_HOUR_COOLDOWN_DAYS = 5;
    /**
     * If the app stayed in the background longer than this many minutes, onActivityStarted
     * refreshes the device location and zooms to it again.
     */
    private static final int MINUTES_REFRESH_DEVICE_LOCATION = 15;
    private static final BookingLocation.Type PIN_TYPE = BookingLocation.Type.FROM;
    /**
     * Maximum distance between the device and the drop-off of a recently completed trip before a
     * return trip is suggested.
     */
    private static final int CLOSE_TO_COMPLETED_TRIP_DISTANCE_METERS = 120;
    /**
     * Radius within which a favorite or last-visited address is snapped to as the pickup address.
     */
    private static final int CLOSE_TO_FAVORITE_DISTANCE_METERS = 50;
    /**
     * Passed to monitorBookingUntilInactive as its update frequency for the first active trip.
     */
    private static final long ACTIVE_STATUS_UPDATE_FREQUENCY = 5000;

    /**
     * Set by camera moves and manual zooms, and cleared by the position button. While true, a
     * region without fleets only clears fleet information; the location-unavailable overlay is not
     * shown.
     */
    private boolean userHasPannedOnMap;

    /**
     * Latest vehicles response. It is cleared at every ETA request, so validateShowETA renders
     * nothing stale until the new response arrives.
     */
    @Nullable
    private VehiclesResponseModel vehiclesResponseModel;
    @Nullable
    private FromMapArguments fromMapArguments = null;

    /**
     * Starting from already-disposed instances lets dispose() run safely before the first
     * subscription. It also lets the isDisposed() guards in zoomToClosestBookingLocation and
     * validateShowBookReturnTripMessage pass on their first call.
     */
    private Disposable activePaymentsDisposable = Disposables.disposed();
    private Disposable activeAndCompletedTripsDisposable = Disposables.disposed();
    private Disposable connectivityChangedDisposable = Disposables.disposed();
    private Disposable bookingUpdatedDisposable = Disposables.disposed();
    private Disposable monitorBookingDisposable = Disposables.disposed();
    private Disposable recentTripDisposable = Disposables.disposed();
    private Disposable zoomToClosestBookingLocationDisposable = Disposables.disposed();
    private Disposable locationTooltipDisposable = Disposables.disposed();
    /**
     * The newest completed trip that can still be rated. When it is non-null, the rate-trip status
     * takes precedence in evaluateStatus.
     */
    @Nullable
    private Booking feedbackBooking;
    @Nonnull
    private List<PartialBooking> activeTrips = Collections.emptyList();

    @Nullable
    private RegionData regionData;
    /**
     * Happy hour can start automatically only during the first campaign evaluation;
     * handleCampaignRegions sets this to false afterwards.
     */
    private boolean isFirstRegionData = true;
    /**
     * Coordinate of the last region-data response. Compared with closeToCoordinate so that
     * whichever callback arrives second enables the progress buttons.
     */
    private Coordinate regionDataCoordinate = Coordinate.EMPTY;
    /**
     * Coordinate of the last successful street lookup. It pairs with regionDataCoordinate; both
     * start as Coordinate.EMPTY.
     */
    private Coordinate closeToCoordinate = Coordinate.EMPTY;

    @Nonnull
    private ConnectivityHelper.ConnectivityStatus connectivityStatus = ConnectivityHelper.ConnectivityStatus.AVAILABLE;

    /**
     * Any argument type other than FromMapArguments is ignored, leaving fromMapArguments null. The
     * base fields are then set for a FROM pin, the menu and position buttons, a visible
     * pick-address view, and markers for every location type.
     */
    public FromMapPresenter(@Nullable PresenterArgumentContainer argumentContainer) {
        if (argumentContainer != null && argumentContainer.getPresenterArgument() instanceof FromMapArguments) {
            fromMapArguments = (FromMapArguments) argumentContainer.getPresenterArgument();
        }
        mapCoordinateSelectionPinType = PIN_TYPE;
        topLeftButtonType = MapButton.Type.MENU;
        topRightButtonType = MapButton.Type.POSITION;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        visibleLocationMarkers = BookingLocation.Type.list();
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsKey.OPEN);
        view.getPickAddressView().disableProgressButtons();
        fetchActiveAndCompletedTrips();
        setupPreBooking();
        whenMapViewHolderReady(mapViewHolder -> {
            if (mapViewHolder.currentMapBottomPadding() == view.getPickAddressView().getHeight() &&
                    mapViewHolder.currentMapBottomPadding() > 0) {
                if (locationUseCase.hasLocation()) {
                    zoomToClosestBookingLocation();
                } else {
                    zoomToLocation();
                }
            }
        });
        registerActivePaymentsDisposable();
        fetchAvailablePayments();
        fetchAvailableVouchers();
        drawCampaignRegions();
        setupLocationPermissionTooltip(false);
    }

    /**
     * Works in two stages. Without permission, a tooltip is shown whose tap either requests the
     * system permission or, when the system dialog cannot appear, shows the allow-location dialog;
     * a GRANTED result re-enters this method with true. With permission, the method checks for a
     * usable location and, if there is none, shows a tooltip that requests the location settings.
     * The flag matters only when a usable location already exists.
     */
    public void setupLocationPermissionTooltip(boolean refreshLocationAndZoom) {
        if (!view.getUseCases().getLocationService().isLocationPermissionGranted()) {
            view.getPinViewHolder().showLocationPermissionTooltip(v -> {
                if (view.getUseCases().getLocationService().canShowSystemPermissionDialog()) {
                    // Drops any earlier request before starting a new one, so repeated taps do not
                    // leave older subscriptions running.
                    locationTooltipDisposable.dispose();
                    locationTooltipDisposable = view.getUseCases().getLocationService().requestLocationPermission()
                            .subscribe(result -> {
                                if (result == LocationPermissionResult.GRANTED) {
                                    Timber.d("Location permission granted");
                                    setupLocationPermissionTooltip(true);
                                } else if (result == LocationPermissionResult.SHOW_EXPLANATION) {
                                    Timber.d("Location permission show explanation");
                                } else {
                                    Timber.d("Location permission denied");
                                }
                            }, Inform::ignoreError);
                } else {
                    view.showAllowLocationDialog();
                }
            });
            return;
        }
        locationTooltipDisposable = view.getUseCases().getLocationService().hasUsableLocation()
                .subscribe(isEnabled -> {
                    if (isEnabled) {
                        if (refreshLocationAndZoom) {
                            refreshAndZoomToDeviceLocation();
                        }
                    } else {
                        view.getPinViewHolder().showEnableLocationTooltip(v -> {
                            locationTooltipDisposable = view.getUseCases().getLocationService().requestLocationSettings()
                                    .subscribe(result -> {
                                        if (result) {
                                            Timber.d("Location services enabled");
                                            refreshAndZoomToDeviceLocation();
                                        } else {
                                            Timber.d("Location services still disabled");
                                        }
                                    }, Inform::ignoreError);
                        });
                    }
                }, Inform::ignoreError);
    }

    @Override
    public void onAllowLocationServicesDialogSuccess() {
        setupLocationPermissionTooltip(true);
    }

    public void setupPreBooking() {
        if (view.getUseCases().getClientConfigUseCase().requireClientConfig().getTimeSelectionEnabled()) {
            view.getPickAddressView().showPreBookButton();
        }
    }

    @Override
    public void onActivityStarted() {
        super.onActivityStarted();
        long enteredBackgroundTimestamp = view.getUseCases().getAppRepository().getBookingFlowEnteredBackgroundTimestamp();
        // A negative timestamp means no background entry was recorded, so nothing is refreshed.
        if (enteredBackgroundTimestamp >= 0 &&
                DateUtil.systemTimeDurationHasPassed(enteredBackgroundTimestamp, Duration.standardMinutes(MINUTES_REFRESH_DEVICE_LOCATION))) {
            view.getPickAddressView().setSearchingForAddress();
            refreshAndZoomToDeviceLocation();
        }
    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();
        // Entering the background disposed every subscription, so resume re-subscribes to payments
        // and trips and refetches payments and vouchers.
        setButtonsAndPickAddressEnabled(true);
        registerActivePaymentsDisposable();
        fetchActiveAndCompletedTrips();
        fetchAvailablePayments();
        fetchAvailableVouchers();
        if (FORM.getCurrentFromLocation() != null) {
            fetchETAToLocation(FORM.getCurrentFromLocation().getLocation().getCoordinate());
        }
    }

    @Override
    public void onActivityPaused() {
        super.onActivityPaused();
        // Pausing stops only the periodic monitoring; the booking-update stream keeps running
        // until the app enters the background.
        monitorBookingDisposable.dispose();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (view.getMapViewHolder() != null) {
            view.getMapViewHolder().resetCarCluster();
        }
        hideLocationUnavailable();
        hideAllStatusButtons();
        setButtonsAndPickAddressEnabled(true);
        view.getPinViewHolder().hideTooltip();
    }

    @Override
    public void onActivityEnteredBackground() {
        super.onActivityEnteredBackground();
        // Besides disposing the subscriptions, the pending vehicle and street lookups are
        // cancelled so that their callbacks do not arrive while the app is hidden.
        disposeOfDisposables();
        locationUseCase.cancelVehiclesCloseByRequest();
        locationUseCase.cancelCloseToLocationRequest();
    }

    @Override
    public void disposeOfDisposables() {
        super.disposeOfDisposables();
        // Runs before the disposals because it reads activeTrips to choose the trip to stop.
        stopMonitoringActiveBooking();
        activePaymentsDisposable.dispose();
        activeAndCompletedTripsDisposable.dispose();
        connectivityChangedDisposable.dispose();
        bookingUpdatedDisposable.dispose();
        monitorBookingDisposable.dispose();
        recentTripDisposable.dispose();
        zoomToClosestBookingLocationDisposable.dispose();
        locationTooltipDisposable.dispose();
    }

    @Override
    public void onPickAddressViewHeightUpdated(int height) {
        super.onPickAddressViewHeightUpdated(height);
        // Together with the padding check in presenterDidBecomeActive, this ensures the zoom runs
        // once the sheet height is known.
        zoomToLocation();
    }

    @Override
    public void onActiveOrderIdReceived(String id) {
        super.onActiveOrderIdReceived(id);
        // Clears the stored id so that the initial active order is handled only once.
        BookingFlow.getInstance().setInitialActiveOrderId(null);
        fetchAndNavigateToActiveBooking(TripId.create(id));
    }

    @Override
    public void onPlannedTripIdReceived(String tripId) {
        BookingFlow.getInstance().setInitialActiveOrderId(null);
        loadAndNavigateToActiveBooking(TripId.create(tripId));
    }

    /**
     * The buttons always follow the flag. The pick-address interface is enabled only if the flag
     * is true and connectivity is AVAILABLE. Callers disable it before leaving the screen or
     * opening a dialog, and re-enable it on resume and when a dialog closes.
     */
    void setButtonsAndPickAddressEnabled(boolean enabled) {
        setButtonsEnabled(enabled);
        if (enabled && connectivityStatus == ConnectivityHelper.ConnectivityStatus.AVAILABLE) {
            view.getPickAddressView().enableInterface();
        } else {
            view.getPickAddressView().disableInterface();
        }
    }

    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();
        setButtonsAndPickAddressEnabled(false);
        // Stops trip monitoring and vehicle lookups while the menu is open.
        stopMonitoringActiveBooking();
        locationUseCase.cancelVehiclesCloseByRequest();
        view.openMenu();
    }

    @Override
    public void didClickTopRightButton() {
        super.didClickTopRightButton();
        // Resets the panning flag, so a region without fleets shows the location-unavailable
        // overlay again.
        userHasPannedOnMap = false;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();
        AnalyticsManager.track(AnalyticsKey.CONFIRM);
        @Nullable BookingLocation fromLocation = FORM.instance().getFromAddress();
        // Prefills the search field with the current street name so the search starts from it.
        if (fromLocation != null) {
            FORM.prefilledSearchQuery = fromLocation.getStreetName();
        }
        setButtonsAndPickAddressEnabled(false);
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_SEARCH);
    }

    @Override
    public void onSearchIconClicked() {
        super.onSearchIconClicked();
        AnalyticsManager.track(AnalyticsKey.CONFIRM);
        setButtonsAndPickAddressEnabled(false);
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_SEARCH);
    }

    @Nullable
    private Message getFleetMessage() {
        if (regionData == null) {
            return null;
        }
        return regionData.getMessage();
    }

    @Override
    public void onPrebookLocationClicked() {
        super.onPrebookLocationClicked();
        AnalyticsManager.track(AnalyticsKey.BOOK_LATER_TAP);
        if (hasUserPannedOnMapAndLocationUnavailable()) {
            showLocationUnavailable();
            return;
        }
        fetchTimeZone();
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();
        AnalyticsManager.track(AnalyticsKey.BOOK_NOW_TAP);
        AnalyticsManager.track(AnalyticsKey.CONFIRM);
        if (hasUserPannedOnMapAndLocationUnavailable()) {
            showLocationUnavailable();
            return;
        }
        Message fleetMessage = getFleetMessage();
        if (fleetMessage != null) {
            // A Fleet message means that the location is un-bookable, but show it in "modal" format as an exception
            setButtonsAndPickAddressEnabled(false);
            AnalyticsManager.track(AnalyticsKey.MESSAGE_TRY_LATER);
            ModalDialogFragment.BundleBuilder bundleBuilder = new ModalDialogFragment
                    .BundleBuilder()
                    .addHeader(StringKey.fromValue(fleetMessage.getTitle()))
                    .addSubHeader(StringKey.fromValue(fleetMessage.getBody()))
                    .addPrimaryButton(BaseDialogFragment.DIALOG_OK);
            view.showDialog(GenericErrorModalDialog.newInstance(bundleBuilder.build()));
        } else {
            // Without a fleet message, the pickup marker is pinned and the flow moves on to
            // destination search.
            BookingOrder bookingOrder = FORM.instance();
            if (bookingOrder.getFromAddress() != null) {
                whenMapViewHolderReady(mapViewHolder -> mapViewHolder.setLocationMarker(BookingLocation.Type.FROM,
                        bookingOrder.getFromAddress().getLocation().getCoordinate()));
                BookingFlow.getInstance().setState(BookingFlow.State.TO_SEARCH);
            } else {
                // Reports the bad state through CrashUtil and leaves the flow state unchanged.
                CrashUtil.reportBadStateOrCrash("Pick location should only be possible when a from-address has been set");
            }
        }
    }

    /**
     * Returns true only when the config requires fleet availability, region data has loaded
     * without fleets, and the user has panned. Before any region data arrives, it returns false.
     */
    public boolean hasUserPannedOnMapAndLocationUnavailable() {
        if (view.getUseCases().getClientConfigUseCase().requireClientConfig().getRequireFleetAvailability()) {
            return regionData != null && !regionData.hasFleets() && userHasPannedOnMap;
        }
        return false;
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation closeToLocation, Coordinate coordinate) {
        super.onCloseToLocationRequestSuccess(closeToLocation, coordinate);
        closeToCoordinate = coordinate;
        whenMapViewHolderReady(mapViewHolder -> mapViewHolder
                .setSelectedCoordinateMarker(BookingLocation.Type.FROM, closeToLocation.getCoordinate(), true));
        view.getPickAddressView().setStreetName(closeToLocation.getTitle());
        FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, closeToLocation));
        if (regionDataCoordinate.equals(coordinate)) {
            view.getPickAddressView().enableProgressButtons();
        }
    }

    /**
     * Called when region data is requested, not when it arrives. The matching campaign, or null,
     * is stored in FORM before either the happy-hour state starts or the status buttons are
     * re-evaluated.
     */
    private void handleCampaignRegions(@Nonnull Coordinate coordinate) {
        @Nullable CampaignRegion campaignRegion = evaluateWhetherUserLocationWithinHappyHour(coordinate);
        FORM.happyHourCampaignRegion = campaignRegion;
        if (shouldShowHappyHourState(campaignRegion)) {
            startHappyHourState();
        } else {
            evaluateStatus();
        }
        isFirstRegionData = false;
    }

    /**
     * Returns false unless there is a region, the device location is known, this is the first
     * evaluation, and the flow came from INITIAL. After that it returns true for a campaign
     * different from the last one shown, when no date was stored, or once the cooldown has passed.
     */
    private boolean shouldShowHappyHourState(@Nullable CampaignRegion campaignRegion) {
        if (campaignRegion == null) {
            return false;
        }
        if (!locationUseCase.hasLocation()) {
            return false;
        }
        if (!isFirstRegionData) {
            return false;
        }
        if (BookingFlow.getInstance().getPreviousState() != BookingFlow.State.INITIAL) {
            return false;
        }
        String shownCampaignId = view.getUseCases().getAppRepository().getLastShownCampaignId();
        // A null stored id never equals a region id, so a campaign counts as new when none was
        // stored.
        if (!campaignRegion.getId().equals(shownCampaignId)) {
            return true;
        }
        DateTime shownCampaignDate = view.getUseCases().getAppRepository().getLastShownCampaignDate();
        if (shownCampaignDate == null) {
            return true;
        }
        return shownCampaignDate.plusDays(SHOW_HAPPY_HOUR_COOLDOWN_DAYS).isBeforeNow();
    }

    @Nullable
    private CampaignRegion evaluateWhetherUserLocationWithinHappyHour(Coordinate coordinate) {
        List<CampaignRegion> regions = view.getUseCases().getClientConfigUseCase().requireClientConfig().getCampaignRegions();
        for (CampaignRegion candidate : regions) {
            if (isHappyHourCampaignActive(candidate)) {
                if (isCloseToLocationWithinCampaignArea(candidate, coordinate)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private boolean isCloseToLocationWithinCampaignArea(CampaignRegion region, Coordinate coordinate) {
        // With geodesic set to false, PolyUtil treats the polygon edges as rhumb lines rather than
        // great-circle segments.
        return PolyUtil.containsLocation(new LatLng(coordinate.latitude(), coordinate.longitude()), region.getArea(), false);
    }

    /**
     * Compares whole hours in the region's time zone; the start hour is inclusive and the end hour
     * exclusive. A 16→19 window is active during hours 16, 17 and 18. A 22→2 window wraps midnight
     * and is active during 22, 23, 0 and 1. Equal start and end fall into the wrap branch and are
     * active all day.
     */
    private boolean isHappyHourCampaignActive(CampaignRegion region) {
        DateTime now = DateUtil.now(region.getTimeZone());
        int from = region.getStartTime();
        int to = region.getEndTime();
        if (from < to) {
            return now.getHourOfDay() >= region.getStartTime() && now.getHourOfDay() < region.getEndTime();
        } else {
            return now.getHourOfDay() >= region.getStartTime() || now.getHourOfDay() < region.getEndTime();
        }
    }

    private void startHappyHourState() {
        BookingFlow.getInstance().setState(BookingFlow.State.HAPPY_HOUR);
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable error) {
        super.onCloseToLocationRequestError(error);
        FORM.builder.setFromAddress(null);
        view.getPickAddressView().setUnableToFindFromAddressAtLocation();
    }

    @Override
    protected void fetchETAToLocation(Coordinate coordinate) {
        // Clears the previous vehicles so that validateShowETA cannot draw them for the new
        // coordinate.
        vehiclesResponseModel = null;
        super.fetchETAToLocation(coordinate);
    }

    @Override
    public void onVehicleCloseByRequestSuccess(VehiclesResponseModel vehiclesResponseModel) {
        super.onVehicleCloseByRequestSuccess(vehiclesResponseModel);
        this.vehiclesResponseModel = vehiclesResponseModel;
        validateShowETA();
    }

    @Override
    public void onVehicleCloseByRequestError(Throwable throwable) {
        super.onVehicleCloseByRequestError(throwable);
        // Only the car markers are cleared; the pin ETA keeps its previous text.
        if (view.getMapViewHolder() != null) {
            view.getMapViewHolder().resetCarCluster();
        }
    }

    @Override
    public void onDateTimeDialogTimeSelected(DateTime selectedDateTime, BookingTimeType bookingTimeType) {
        super.onDateTimeDialogTimeSelected(selectedDateTime, bookingTimeType);
        AnalyticsManager.track(AnalyticsKey.CONFIRM);
        FORM.currentBookingTime = BookingTime.create(bookingTimeType, selectedDateTime);
        BookingOrder bookingOrder = FORM.instance();
        if (bookingOrder.getFromAddress() != null) {
            whenMapViewHolderReady(mapViewHolder ->
                    mapViewHolder.setLocationMarker(BookingLocation.Type.FROM, bookingOrder.getFromAddress().getLocation().getCoordinate()));
            BookingFlow.getInstance().setState(BookingFlow.State.TO_SEARCH);
        } else {
            CrashUtil.reportBadStateOrCrash("Date time select should only be possible when from-address is set");
        }
    }

    @Override
    public void didClickActiveTripsButton(List<PartialBooking> trips) {
        super.didClickActiveTripsButton(trips);
        AnalyticsManager.track(AnalyticsKey.ACTIVE_TRIP_TAP);
        if (trips.isEmpty()) {
            return;
        }
        setButtonsAndPickAddressEnabled(false);
        if (trips.size() == 1) {
            fetchAndNavigateToActiveBooking(trips.get(0).id());
        } else {
            view.showDialog(SelectActiveTripDialog.newInstance());
        }
    }

    @Override
    public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {
        super.onActiveTripDialogTripSelected(tripId);
        setButtonsAndPickAddressEnabled(true);
        fetchAndNavigateToActiveBooking(tripId);
    }

    @Override
    public void onActiveTripDialogCancelled() {
        super.onActiveTripDialogCancelled();
        setButtonsAndPickAddressEnabled(true);
    }

    @Override
    public void onGenericDialogDismissed(String dialog) {
        super.onGenericDialogDismissed(dialog);
        setButtonsAndPickAddressEnabled(true);
    }

    @Override
    public void onGetTimeZoneSuccess(GetTimeZoneResponseModel response) {
        super.onGetTimeZoneSuccess(response);
        Message fleetMessage = getFleetMessage();
        if (fleetMessage != null) {
            DateTime laterDateTime = DateUtil.createFromApiWithoutTimeZone(fleetMessage.getEndTime());
            view.showDialog(DateTimePickerDialog.newInstance(laterDateTime, DateTimeZone.forID(response.getTimeZoneId()), true));
        } else {
            view.showDialog(DateTimePickerDialog.newInstance(DateTimeZone.forID(response.getTimeZoneId())));
        }
    }

    @Override
    public void onGetTimeZoneError(Throwable throwable) {
        super.onGetTimeZoneError(throwable);
        view.showDialog(DateTimePickerDialog.newInstance());
    }

    /**
     * Converts each vehicle to a cluster item keyed by its id and replaces the cluster contents
     * once the map is ready.
     */
    private void handleCloseByVehicles(List<VehicleModel> vehicles) {
        List<CarClusterItem> carClusterItems = new ArrayList<>(vehicles.size());
        for (VehicleModel vehicle : vehicles) {
            carClusterItems.add(new CarClusterItem(vehicle.getId(),
                    Coordinate.create(vehicle.getLatitude(), vehicle.getLongitude())));
        }
        whenMapViewHolderReady(mapViewHolder -> mapViewHolder.updateCarClusterItems(carClusterItems));
    }

    private void zoomToLocation() {
        // Handles three cases. With no pickup address, it zooms to the device. If the arguments
        // say the address changed, it centres on that address. Otherwise it keeps the camera,
        // refetches the ETA and region data there, and replays the stored address as a street
        // result for the camera coordinate, so the progress buttons can enable when that region
        // data arrives.
        BookingLocation bookingLocation = FORM.instance().getFromAddress();
        if (bookingLocation == null) {
            zoomToDeviceLocation();
        } else if (fromMapArguments != null && fromMapArguments.isAddressChanged()) {
            zoomToBookingLocation(bookingLocation);
        } else {
            whenMapViewHolderReady(mapViewHolder -> {
                Coordinate coordinate = mapViewHolder.currentPosition();
                fetchETAToLocation(coordinate);
                fetchRegionData(coordinate);
                onCloseToLocationRequestSuccess(bookingLocation.getLocation(), coordinate);
            });
        }
    }

    @Override
    public void onManualZoomEnded() {
        super.onManualZoomEnded();
        view.getMapViewHolder().onZoomChanged();
    }

    /**
     * If the position is known, it zooms now. Otherwise the view shows a searching state, a
     * refresh is started whose listener zooms later, and the pin is set to idle.
     */
    private void zoomToDeviceLocation() {
        if (locationUseCase.hasLocation()) {
            zoomToCoordinate(locationUseCase.getLatestPosition());
        } else {
            view.getPickAddressView().setSearchingForAddress();
            refreshAndZoomToDeviceLocation();
            view.getPinViewHolder().setStateIdle();
        }
    }

    /**
     * Every location the listener receives turns on the my-location layer, zooms the map, and
     * re-checks the return-trip suggestion. The listener is registered before the refresh starts.
     */
    private void refreshAndZoomToDeviceLocation() {
        locationUseCase.setDeviceLocationUpdateListener(latestCoordinate -> {
            whenMapViewHolderReady(mapViewHolder -> {
                mapViewHolder.setShowMyLocation(true);
            });
            zoomToCoordinate(latestCoordinate);
            validateShowBookReturnTripMessage();
        });
        locationUseCase.refreshLocation(LocationService.LocationPriority.BALANCED);
    }

    /**
     * The zip waits for both lookups. Each side turns errors into an empty list, so one failure
     * does not suppress the other. Active trips are handled before unrated trips, and each path
     * calls evaluateStatus.
     */
    private void fetchActiveAndCompletedTrips() {
        activeAndCompletedTripsDisposable.dispose();
        activeAndCompletedTripsDisposable = Single.zip(getActiveTrips(), getCompletedUnratedTrips(), Pair::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> {
                            onActiveTripsReceived(pair.first);
                            onCompletedUnratedTripsReceived(pair.second);
                        }, Timber::e);
    }

    /**
     * Uses only the first emission of the active-trip fetch and keeps the trips whose status is
     * active.
     */
    private Single<List<PartialBooking>> getActiveTrips() {
        return view.getUseCases().getTripUseCase()
                .fetchActiveTrips()
                .toFlowable()
                .take(1)
                .flatMapIterable(partialBookings -> partialBookings)
                .filter(partialBooking -> partialBooking.status().isActive())
                .toList()
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return Collections.emptyList();
                });
    }

    /**
     * Takes the first emission. An empty stream reaches the zip as an error, which is logged
     * there.
     */
    private Single<List<Booking>> getCompletedUnratedTrips() {
        return view.getUseCases().getTripUseCase()
                .fetchCompletedUnratedTrips()
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return Collections.emptyList();
                })
                .firstOrError();
    }

    private void registerActivePaymentsDisposable() {
        activePaymentsDisposable.dispose();
        // Stays subscribed, so every payments emission writes the default payment into FORM.
        activePaymentsDisposable = view
                .getUseCases()
                .getPaymentsUseCase()
                .getPayments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPaymentsUpdated, Inform::ignoreError);
    }

    /**
     * Always cancels the previous pair of subscriptions, and a null id starts nothing. The booking
     * stream updates the UI. The emissions of the monitoring stream are discarded.
     */
    private void registerActiveTripUpdatesDisposable(@Nullable TripId tripId) {
        bookingUpdatedDisposable.dispose();
        monitorBookingDisposable.dispose();
        if (tripId == null) {
            return;
        }
        bookingUpdatedDisposable = view
                .getUseCases()
                .getTripUseCase()
                .getBookingStream(tripId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMonitoredTripUpdated, Inform::ignoreError);
        monitorBookingDisposable = view
                .getUseCases()
                .getTripUseCase()
                .monitorBookingUntilInactive(tripId, ACTIVE_STATUS_UPDATE_FREQUENCY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Inform::noOp, Inform::ignoreError);
    }

    /**
     * A completed trip that can be rated becomes the feedback booking. A completed trip without
     * feedback clears it only if it is the same booking already held. Trips that are not completed
     * refresh their row in the active-trips view.
     */
    private void onMonitoredTripUpdated(Booking booking) {
        Translate translate = view.getUseCases().getTranslator();
        if (booking.status().isCompleted()) {
            if (booking.canLeaveFeedback()) {
               setFeedbackBooking(booking);
            } else if (feedbackBooking != null && feedbackBooking.isSame(booking)) {
               setFeedbackBooking(null);
            }
        } else {
            view.getActiveTripsViewHolder().updateActiveTripStatus(booking, translate);
        }
    }

    private void showRateTripStatus(Booking booking) {
        Translate translate = view.getUseCases().getTranslator();
        view.getRateTripViewHolder().update(booking, translate);
        view.getRateTripViewHolder().show(null);
    }

    @Override
    public void didPressRateTripStatus(Booking booking) {
        super.didPressRateTripStatus(booking);
        setButtonsAndPickAddressEnabled(false);
        view.showRatingView(booking);
    }

    /**
     * The comparator compares the second argument with the first, so trips sort newest pickup
     * first. For pickups at 09:00 and 11:00, the 11:00 trip is chosen. The received list is sorted
     * in place.
     */
    private void onCompletedUnratedTripsReceived(List<Booking> trips) {
        if (trips.isEmpty()) {
            setFeedbackBooking(null);
        } else {
            Collections.sort(trips, (lastCompletedTrip, ratedTrip) -> ratedTrip.pickupTime().compareTo(lastCompletedTrip.pickupTime()));
            setFeedbackBooking(trips.get(0));
        }
    }

    private void onActiveTripsReceived(@Nonnull List<PartialBooking> trips) {
        view.getActiveTripsViewHolder().updateActiveTrips(trips);
        // Only the first trip is monitored for updates. The return-trip check runs only when at
        // least one active trip exists.
        registerActiveTripUpdatesDisposable(trips.isEmpty() ? null : trips.get(0).id());
        if (trips.isEmpty()) {
            setActiveTrips(Collections.emptyList());
        } else {
            setActiveTrips(trips);
            validateShowBookReturnTripMessage();
        }
    }

    @Override
    public void onConnectivityStatusChange(@Nonnull ConnectivityHelper.ConnectivityStatus connectivityStatus) {
        super.onConnectivityStatusChange(connectivityStatus);
        this.connectivityStatus = connectivityStatus;
        if (connectivityStatus == ConnectivityHelper.ConnectivityStatus.AVAILABLE) {
            fetchCloseToLocation();
            fetchActiveAndCompletedTrips();
            fetchAvailablePayments();
            view.getPickAddressView().enableInterface();
        } else {
            view.getPickAddressView().disableInterface();
        }
    }

    @Override
    public void onFetchBookingTripSuccess(Booking booking) {
        super.onFetchBookingTripSuccess(booking);
        BookingFlow.getInstance().setBookedState(booking);
    }

    @Override
    protected void onActiveUserUpdated(UserEntity userEntity) {
        super.onActiveUserUpdated(userEntity);
        Map<Integer, String> customFields = new HashMap<>();
        for (CustomField customField : userEntity.getCustomFields()) {
            customFields.put(customField.getId(), customField.getData());
        }
        FORM.builder.setRequiredPaymentInfo(customFields);
        FORM.builder.setContactInfo(userEntity.getContactInfo());
    }

    private void stopMonitoringActiveBooking() {
        // Stops monitoring only when exactly one active trip is held.
        if (activeTrips.size() == 1) {
            view.getUseCases().getTripUseCase().stopMonitoringBooking(activeTrips.get(0).id());
        }
    }

    private void onPaymentsUpdated(List<Payment> payments) {
        // The default payment may be null and is written to FORM as-is.
        @Nullable final Payment defaultPayment = PaymentsProvider.getDefaultPayment(payments);
        FORM.builder.setSelectedPayment(defaultPayment);
    }

    /**
     * Ignored while an earlier lookup is still pending. The first favorites emission is zipped
     * with the last visited addresses to pick a nearby address. Any error falls back to the
     * regular zoomToLocation.
     */
    private void zoomToClosestBookingLocation() {
        if (zoomToClosestBookingLocationDisposable.isDisposed()) {
            zoomToClosestBookingLocationDisposable = view.getUseCases().getSearchUseCase().favoriteAddressesStream()
                    .take(1)
                    .singleOrError()
                    .zipWith(view.getUseCases().getTripUseCase().getLastVisitedAddresses(), Pair::new)
                    .map(this::getClosestPopularAddress)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::zoomToClosestLocation, throwable -> zoomToLocation());
        }
    }

    private void zoomToClosestLocation(BookingLocation bookingLocation) {
        // With no nearby address, it falls back to the regular zoom rules.
        if (bookingLocation == null || bookingLocation.equals(BookingLocation.NONE)) {
            zoomToLocation();
        } else {
            FORM.builder.setFromAddress(bookingLocation);
            zoomToBookingLocation(bookingLocation);
            view.getPinViewHolder().setStateIdle();
        }
    }

    @Nonnull
    private BookingLocation getClosestPopularAddress(Pair<List<FavoriteAddress>, List<Address>> pair) {
        if (locationUseCase.getLatestPosition() == null) {
            return BookingLocation.NONE;
        }
        Coordinate userCoordinate = locationUseCase.getLatestPosition();
        // -1 marks that no favorite has qualified yet.
        float closestDistance = -1f;
        FavoriteAddress closestFavoriteAddress = null;
        for (FavoriteAddress favoriteAddress : pair.first) {
            final float distance = MapsUtil.distanceBetween(userCoordinate, favoriteAddress.location());
            if (distance <= CLOSE_TO_FAVORITE_DISTANCE_METERS && (closestDistance < 0 || distance < closestDistance)) {
                closestFavoriteAddress = favoriteAddress;
                closestDistance = distance;
            }
        }
        if (closestFavoriteAddress != null) {
            return BookingLocation.create(BookingLocation.Type.FROM, StreetLocationAddress.create(closestFavoriteAddress.toAddress()));
        }

        for (Address address : pair.second) {
            final float distance = MapsUtil.distanceBetween(userCoordinate, Coordinate.create(address.getLatitude(), address.getLongitude()));
            if (distance <= CLOSE_TO_FAVORITE_DISTANCE_METERS) {
                return BookingLocation.create(BookingLocation.Type.FROM, StreetLocationAddress.create(address));
            }
        }
        return BookingLocation.NONE;
    }

    @Override
    protected void fetchRegionData(Coordinate coordinate) {
        super.fetchRegionData(coordinate);
        // Campaign matching uses the requested coordinate, before any region response arrives.
        handleCampaignRegions(coordinate);
    }

    @Override
    public void onRegionDataRequestSuccess(RegionData newRegionData, Coordinate coordinate) {
        super.onRegionDataRequestSuccess(newRegionData, coordinate);
        RegionData oldRegionData = this.regionData;
        this.regionData = newRegionData;
        this.regionDataCoordinate = coordinate;
        FORM.fleets = Fleets.create(newRegionData.getFleets());
        setDefaultProductAndSubProductIfAvailable();
        boolean noFleetAvailable = isNoFleetAvailable(newRegionData);
        if (locationUseCase.hasLocation() && noFleetAvailable) {
            if (userHasPannedOnMap) {
                removeFleetInformationFromMap();
            } else {
                showLocationUnavailable();
            }
        } else {
            if (coordinate.equals(closeToCoordinate)) {
                view.getPickAddressView().enableProgressButtons();
            }
            hideLocationUnavailable();
            // Read from the previous region data, which was saved before the field was replaced.
            boolean hadMessage = oldRegionData != null && oldRegionData.getMessage() != null;
            if (newRegionData.getMessage() != null) {
                removeFleetInformationFromMap();
            } else if (hadMessage) {
                validateShowETA();
            }
        }
    }

    /**
     * A missing fleet counts only when the config requires fleet availability.
     */
    private boolean isNoFleetAvailable(RegionData regionData) {
        return view.getUseCases().getClientConfigUseCase().requireClientConfig().getRequireFleetAvailability() &&
                !regionData.hasFleets();
    }

    /**
     * Clears the car markers and the pin ETA, and cancels any pending vehicle lookup.
     */
    public void removeFleetInformationFromMap() {
        if (view.getMapViewHolder() != null) {
            view.getMapViewHolder().resetCarCluster();
        }
        view.getPinViewHolder().setEta(null);
        locationUseCase.cancelVehiclesCloseByRequest();
    }

    public void hideLocationUnavailable() {
        // Hiding the overlay restores map gestures, which showLocationUnavailable turned off.
        whenMapViewHolderReady(mapViewHolder -> mapViewHolder.setEnableUserInteraction(true));
        view.getLocationUnavailableViewHolder().hide(null);
    }

    /**
     * Records the pickup city in analytics when it is known. It then clears fleet information,
     * hides every status view, and builds the message from a translated template filled with the
     * app name. Map gestures stay disabled while the overlay is visible.
     */
    public void showLocationUnavailable() {
        if (FORM.instance().getFromAddress() != null) {
            AnalyticsManager.track(AnalyticsKey.OPEN_LOCATION_UNAVAILABLE, FORM.instance().getFromAddress().getCity());
        } else {
            AnalyticsManager.track(AnalyticsKey.OPEN_LOCATION_UNAVAILABLE);
        }
        removeFleetInformationFromMap();
        view.getRateTripViewHolder().hide(null);
        view.getHappyHourViewHolder().hide(null);
        view.getActiveTripsViewHolder().hide(null);
        Translate translate = view.getUseCases().getTranslator();
        String message = translate.fromId(R.string.dialog_location_unavailable_message, translate.fromId(R.string.app_name));
        view.getLocationUnavailableViewHolder().setLocationMessage(message);
        whenMapViewHolderReady(mapViewHolder -> mapViewHolder.setEnableUserInteraction(false));
        view.getLocationUnavailableViewHolder().show(null);
    }

    @Override
    public void onLocationUnavailablePickAddressClicked() {
        super.onLocationUnavailablePickAddressClicked();
        setButtonsAndPickAddressEnabled(false);
        AnalyticsManager.track(AnalyticsKey.LOCATION_UNAVAILABLE_ADDRESS_TAP);
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_SEARCH);
    }

    /**
     * Draws only the regions active at the time of the call, converting each polygon point to a
     * Coordinate once the map is ready.
     */
    public void drawCampaignRegions() {
        List<CampaignRegion> campaignRegions = view.getUseCases().getClientConfigUseCase().requireClientConfig().getCampaignRegions();
        for (CampaignRegion campaignRegion : campaignRegions) {
            if (isHappyHourCampaignActive(campaignRegion)) {
                whenMapViewHolderReady(mapViewHolder -> {
                    List<Coordinate> coordinates = new ArrayList<>(campaignRegion.getArea().size());
                    for (LatLng latLng : campaignRegion.getArea()) {
                        coordinates.add(MapsUtil.toCoordinate(latLng));
                    }
                    mapViewHolder.showHappyHourZone(coordinates);
                });
            }
        }
    }

    @Override
    public void onMapViewCameraMoveStarted() {
        super.onMapViewCameraMoveStarted();
        // Any camera move marks the map as panned, which changes how an unavailable region is
        // shown.
        userHasPannedOnMap = true;
    }

    @Override
    public void onManualZoomStarted() {
        super.onManualZoomStarted();
        userHasPannedOnMap = true;
    }

    @Override
    public void onRegionDataRequestError(Throwable e) {
        super.onRegionDataRequestError(e);
        FORM.resetFleets();
    }

    @Override
    protected void fetchCloseToLocation() {
        // Also requests the ETA and the region data for the current camera position.
        super.fetchCloseToLocation();
        whenMapViewHolderReady(mapViewHolder -> {
            fetchETAToLocation(mapViewHolder.currentPosition());
            fetchRegionData(mapViewHolder.currentPosition());
        });
    }

    /**
     * Needs a vehicles response and no fleet message. The ETA is seconds ÷ 60, rounded up, or
     * "10+" above 10 minutes: 125 s → 2.08 → "3", 600 s → "10", 601 s → "10+". A negative estimate
     * leaves the pin ETA unchanged. Vehicles are drawn even without an ETA, and an empty list
     * leaves the existing cluster.
     */
    private void validateShowETA() {
        if (vehiclesResponseModel == null) {
            return;
        }

        if (regionData != null && regionData.getMessage() != null) {
            return;
        }

        if (vehiclesResponseModel.getEstimatedPickupInSeconds() >= 0) {
            float minutes = vehiclesResponseModel.getEstimatedPickupInSeconds() / 60f;
            String etaText;
            if (minutes > 10) {
                etaText = "10+";
            } else {
                etaText = String.valueOf((int)Math.ceil(minutes));
            }
            view.getPinViewHolder().setEta(etaText);
        }

        List<VehicleModel> vehicles = vehiclesResponseModel.getVehicles();
        if (!vehicles.isEmpty()) {
            handleCloseByVehicles(vehicles);
        }
    }

    /**
     * Skipped while a previous check is still running. It reads the first active-trips emission. A
     * trip with the customer aboard, or a pickup less than 4 hours ahead (including past ones),
     * hides the suggestion. Otherwise the first completed trip is tested: a valid one is shown,
     * anything else hides the suggestion, and errors hide it too.
     */
    private void validateShowBookReturnTripMessage() {
        if (!recentTripDisposable.isDisposed()) {
            return;
        }
        recentTripDisposable = view.getUseCases().getTripUseCase()
                .getActiveTripsStream()
                .take(1)
                .flatMapCompletable(partialBookings -> {
                    for (PartialBooking booking : partialBookings) {
                        if (booking.status() == TripStatus.WithCustomer) {
                            view.getReturnTripViewHolder().hide(null);
                            return Completable.complete();
                        }
                        // hoursBetween truncates: a pickup 4h59m ahead gives 4 and does not hide
                        // the suggestion, while 3h59m gives 3 and does.
                        int hours = Hours.hoursBetween(DateUtil.now(), booking.pickupTime()).getHours();
                        if (hours < 4) {
                            view.getReturnTripViewHolder().hide(null);
                            return Completable.complete();
                        }
                    }
                    return getLastCompletedBooking()
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(this::haveValidReturnTripSuggestion)
                            .singleElement()
                            .doOnSuccess(this::onReturnTripSuggestion)
                            .doOnComplete(() -> view.getReturnTripViewHolder().hide(null))
                            .ignoreElement();
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Inform::noOp, throwable -> {
                    view.getReturnTripViewHolder().hide(null);
                });
    }

    /**
     * Returns the first trip with Completed status in the order of the trips stream, or completes
     * empty if there is none.
     */
    private Flowable<PartialBooking> getLastCompletedBooking() {
        return view.getUseCases().getTripUseCase()
                .getTripsStream()
                .flatMapIterable(completedTrips -> completedTrips)
                .filter(booking -> booking.status() == TripStatus.Completed)
                .take(1);
    }

    /**
     * Requires the pickup to be more than 1 and less than 4 hours ago, and the device to be within
     * 120 m of the drop-off. A pickup 2 hours ago with the device 80 m away qualifies; a pickup 30
     * minutes ago does not.
     */
    private boolean haveValidReturnTripSuggestion(PartialBooking booking) {
        boolean isOneHourAgo = booking.pickupTime().isBefore(DateUtil.now().minusHours(1));
        boolean isLessThanFourHoursAgo = booking.pickupTime().isAfter(DateUtil.now().minusHours(4));
        boolean isNearbyLocation = locationUseCase.hasLocation() &&
                MapsUtil.distanceBetween(booking.route().getTo().getCoordinate(), locationUseCase.getLatestPosition()) <= CLOSE_TO_COMPLETED_TRIP_DISTANCE_METERS;
        return isOneHourAgo && isLessThanFourHoursAgo && isNearbyLocation;
    }

    private void onReturnTripSuggestion(PartialBooking completedTrip) {
        AnalyticsManager.track(AnalyticsKey.PRESENT_RETURN_TRIP);
        view.getReturnTripViewHolder().setBooking(completedTrip);
        view.getReturnTripViewHolder().show(null);
    }

    @Override
    public void onBookReturnTripClicked(PartialBooking completedTripToBook) {
        super.onBookReturnTripClicked(completedTripToBook);
        // A null trip is ignored. Otherwise the dialog opens for that trip's id.
        if (completedTripToBook == null) {
            return;
        }
        view.showDialog(BookTripDialog.newInstanceBookReturnTrip(completedTripToBook.id()));
    }

    @Override
    public void onBookTripDialogNextClicked(TripId tripId, BookTripDescription bookTripDescription) {
        super.onBookTripDialogNextClicked(tripId, bookTripDescription);
        // Hides the suggestion before rebooking the route chosen in the dialog.
        view.getReturnTripViewHolder().hide(null);
        bookTripAgain(tripId, bookTripDescription.tripRoute);
    }

    /**
     * Reads FORM.happyHourCampaignRegion without a null check. evaluateStatus passes true only
     * when that region is set.
     */
    private void showHappyHourStatus(boolean shouldShow) {
        if (shouldShow) {
            String price = BookingPriceFormatter.formatPrice(FORM.happyHourCampaignRegion.getAmount(),
                    FORM.happyHourCampaignRegion.getCurrency(),
                    view.getUseCases().getClientConfigUseCase().requireClientConfig().getDefaultCurrency(), false);
            String text = view.getUseCases().getTranslator().fromId(R.string.happy_hour_status_button_text, price);
            view.getHappyHourViewHolder().setStatusButtonText(text);
            view.getHappyHourViewHolder().show(null);
        } else {
            view.getHappyHourViewHolder().hide(null);
        }
    }

    @Override
    public void didClickHappyHourButton() {
        AnalyticsManager.track(AnalyticsKey.HAPPY_HOUR_TAP);
        startHappyHourState();
    }

    @Override
    public void onFeedbackSent(String bookingId, boolean fromRating) {
        super.onFeedbackSent(bookingId, fromRating);
        // Clearing the feedback booking re-evaluates the status buttons, so the rate-trip button
        // goes away.
        setFeedbackBooking(null);
    }

    private void setActiveTrips(@Nonnull List<PartialBooking> trips) {
        // Copies the list so that later changes to the caller's list do not affect the stored
        // trips.
        activeTrips = new ArrayList<>(trips);
        evaluateStatus();
    }

    private void setFeedbackBooking(@Nullable Booking feedbackBooking) {
        // Compares by reference, so assigning the same instance again does not re-evaluate the
        // status buttons.
        if (this.feedbackBooking == feedbackBooking) {
            return;
        }
        this.feedbackBooking = feedbackBooking;
        evaluateStatus();
    }

    private void hideAllStatusButtons() {
        view.getActiveTripsViewHolder().hide(null);
        view.getRateTripViewHolder().hide(null);
        showHappyHourStatus(false);
    }

    /**
     * At most one status button is shown, with priority unrated trip, then active trip, then happy
     * hour. With both an unrated and an active trip, only the rate-trip button appears.
     */
    private void evaluateStatus() {
        boolean hasUnratedTrip = hasUnratedTrip();

        boolean hasOverlappingActiveTrip = !hasUnratedTrip && hasActiveTrip();
        boolean shouldShowHappyHour = hasHappyHourCampaign() && !hasUnratedTrip && !hasOverlappingActiveTrip;

        if (hasOverlappingActiveTrip) {
            view.getActiveTripsViewHolder().show(null);
        } else {
            view.getActiveTripsViewHolder().hide(null);
        }

        showHappyHourStatus(shouldShowHappyHour);

        if (hasUnratedTrip) {
            showRateTripStatus(feedbackBooking);
        } else {
            view.getRateTripViewHolder().hide(null);
        }
    }

    private boolean hasActiveTrip() {
        return !activeTrips.isEmpty();
    }

    private boolean hasHappyHourCampaign() {
        return FORM.happyHourCampaignRegion != null;
    }

    private boolean hasUnratedTrip() {
        return feedbackBooking != null;
    }

    /**
     * Carries whether the pickup address changed before this screen opened. When true,
     * zoomToLocation centres on that address instead of keeping the camera.
     */
    public static class FromMapArguments implements PresenterArgument {

        private final boolean isAddressChanged;

        public FromMapArguments(boolean isAddressChanged) {
            this.isAddressChanged = isAddressChanged;
        }

        public boolean isAddressChanged() {
            return isAddressChanged;
        }

    }
}

/*
 * Drives the map screen for a trip that is already booked: it watches the active booking, moves
 * the car marker, frames the camera on the relevant points and builds the booking card's status
 * and action list. The active trip lives in the BookingFlow singleton, and each update from the
 * booking stream goes through onTripUpdated, which stores it back there before the marker, camera
 * and card helpers read it. Camera framing is collected in tripCoordinatesArea and is applied only
 * while shouldSnapToActiveTrip is set; a camera move clears that flag and the top-right button
 * sets it again. Cancelling and editing end the monitoring subscriptions and show a loader tied to
 * the request. On success they either move BookingFlow to another state or open a cancellation
 * reason dialog.
 */
package com.landavik.booking.presenter;

import android.content.DialogInterface;
import android.view.View;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingError;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.MessageData;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.cancellationreason.CancellationReasonDialog;
import com.landavik.content.booking.details.list.item.BookedStateListItemFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactoryImpl;
import com.landavik.content.booking.details.list.item.BookingDetailsListItemFactory;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.dialog.BookTripDescription;
import com.landavik.content.booking.dialog.BookingPriceDetailDialog;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog;
import com.landavik.content.booking.dialog.TripDetailsDialog;
import com.landavik.content.booking.dialog.TripEditConfirmationDialog;
import com.landavik.content.booking.dialog.TripOptionsDialog;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.location.LocationUseCase;
import com.landavik.error.Inform;
import com.landavik.fleet.Fleets;
import com.landavik.fleet.RegionData;
import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.map.MapViewHolder;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.CoordinateModel;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.util.MapsUtil;
import com.landavik.util.Translate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import timber.log.Timber;

/**
 * The fields view, disposables and locationUseCase, along with the map, dialog and loader helpers
 * used throughout, are inherited, since they are not declared here.
 */
public class BookedPresenter extends MapPresenterBase {
    /**
     * Added to CANCEL_REQUEST_TIME_OUT when a voucher booking is cancelled together with the
     * region lookup, so the combined request times out after 5000 + 25000 = 30000 ms.
     */
    public static final int ADDITIONAL_TIME_TO_CANCEL_BOOKING_WITH_VOUCHER = 5000;
    /**
     * Polling interval passed to monitorBookingUntilInactive.
     */
    private static final long TRIP_UPDATE_INTERVAL_MS = 5000;
    /**
     * Timeout for a plain cancelBooking call; a cancel that takes longer fails through
     * onCancelTripError.
     */
    public static final long CANCEL_REQUEST_TIME_OUT = 25000;
    /**
     * Radius around the pickup within which the device position is added to the camera area: a
     * device 800 m from the pickup is framed with it, one 1200 m away is left out.
     */
    private static final float MAXIMUM_DISTANCE_TO_TRAVELLER_METERS = 1000;
    /**
     * Tag given to the not-cancellable error dialog; its positive button leads to customer support
     * in onGenericDialogButtonClicked.
     */
    private static final String CANCEL_FAILED_DIALOG_TAG = "CANCEL_FAILED_DIALOG_TAG";
    private static final String NOT_CANCELLABLE_DIALOG_TAG = "CANNOT_CANCEL_DIALOG_TAG";
    /**
     * publicOrderId value for which the booking card gets no trip details action.
     */
    public static final String EMPTY_PUBLIC_ORDER_ID_STRING = "-1";
    private static final String CANCEL_TRIP_DIALOG_TAG = "CANCEL_TRIP_DIALOG_TAG";

    /**
     * Points the camera frames when snapping to the trip; rebuilt by handleZoomToTripArea and
     * resetTripCoordinateArea and reused by the top-right button.
     */
    @Nonnull
    private List<Coordinate> tripCoordinatesArea = new ArrayList<>();
    /**
     * Status from the latest booking update; it decides between area and route zoom and whether
     * the device location dot may show.
     */
    @Nonnull
    private TripStatus currentStatus = TripStatus.Unknown;

    /**
     * While true, card height changes and trip updates re-frame the camera; the start of any
     * camera move sets it false and the top-right button sets it back.
     */
    private boolean shouldSnapToActiveTrip = true;
    /**
     * Both subscriptions start out already disposed, so the dispose calls before the first
     * subscribe and in disposeOfDisposables need no null checks.
     */
    @Nonnull
    private Disposable bookingUpdatedDisposable = Disposables.disposed();
    @Nonnull
    private Disposable monitorBookingDisposable = Disposables.disposed();
    /**
     * Set while a cancel request runs so handleBackPress does not leave the screen; in the shown
     * code only onCancelTripError resets it.
     */
    private boolean disableBackPress = false;
    private static final String EDIT_TRIP_CONFIRM_DIALOG_TAG = "EDIT_TRIP_CONFIRM_DIALOG_TAG";

    /**
     * Configures the inherited map controls: a close button top-left, a position button top-right,
     * map gestures on and the booking card shown.
     */
    public BookedPresenter() {
        topLeftButtonType = MapButton.Type.CLOSE;
        topRightButtonType = MapButton.Type.POSITION;
        mapInteractionEnabled = true;
        visibilityBookingCard = AnimatableBookingComponent.State.SHOW;
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        AnalyticsManager.track(AnalyticsKey.OPEN);

        // Lifts the controller's zoom limits and resets it before the trip check, so this happens
        // even when no active trip exists and the method returns early.
        final CarsOnMapController mapController = view.getCarsOnMapController();
        mapController.setAllowAnyMapZoomLevel();
        mapController.reset();

        final Booking booking = BookingFlow.getInstance().getActiveTrip();

        if (booking == null) {
            Timber.w("Missing an active trip to show in BookedPresenter");
            return;
        }

        // Status is stored before the helpers run because the card-height and device-location code
        // read currentStatus.
        currentStatus = booking.status();

        showLocationMarkersFromActiveTrip(booking);
        startMonitoringActiveTrip(booking);
        setupAddTripToCalendar(booking);
        // Requests a fresh high-priority device fix; the car and camera helpers fall back on the
        // latest device position when the vehicle position is not usable.
        view.getUseCases().getLocationUseCase().refreshLocation(LocationService.LocationPriority.HIGH);

        // Update immediately
        onTripUpdated(booking);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The map holder can be absent, in which case only the base invalidation runs.
        if (view.getMapViewHolder() == null) {
            return;
        }
        view.getMapViewHolder().stopAnimation();
    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();
        final Booking booking = BookingFlow.getInstance().getActiveTrip();
        if (booking == null) {
            Timber.w("Missing an active trip to show in BookedPresenter");
            return;
        }
        // Restarts the monitoring that going to the background disposed, replacing any
        // subscription still open, then redraws from the stored trip without waiting for the
        // stream.
        startMonitoringActiveTrip(booking);
        view.getUseCases().getLocationUseCase().refreshLocation(LocationService.LocationPriority.HIGH);

        // Update immediately
        onTripUpdated(booking);
    }

    @Override
    public void onActiveOrderIdReceived(String orderId) {
        super.onActiveOrderIdReceived(orderId);

        AnalyticsManager.track(AnalyticsKey.INTERACT_WITH_ORDER_PUSH);

        // Fetches the trip for the pushed order id; success and errors are dropped here, and the
        // subscription is held in disposables so disposal ends it.
        disposables.add(
                view.getUseCases().getTripUseCase()
                        .fetchBookingTrip(TripId.create(orderId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Inform::noOp,
                                Inform::ignoreError
                        )
        );
    }

    @Override
    public void onActivityEnteredBackground() {
        super.onActivityEnteredBackground();
        // Ends the stream and poll subscriptions and stops monitoring in the trip use case, then
        // invalidates the location use case while in the background.
        disposeOfDisposables();
        locationUseCase.invalidate();
    }

    @Override
    public void disposeOfDisposables() {
        super.disposeOfDisposables();
        // Tells the trip use case to stop monitoring the active booking, then disposes both
        // subscriptions started in startMonitoringActiveTrip.
        stopMonitoringActiveBooking();
        bookingUpdatedDisposable.dispose();
        monitorBookingDisposable.dispose();
    }

    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();
        AnalyticsManager.track(AnalyticsKey.CANCEL);
        // Leaves the booked view: stops monitoring, resets the form, switches BookingFlow to
        // FROM_MAP and removes the calendar button, drawn route and stored route coordinates;
        // handleBackPress reuses this path.
        stopMonitoringActiveBooking();
        resetFormToDefaultValues();
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
        view.getAddTripToCalendarButton().hide(null);
        whenMapViewHolderReady(MapViewHolder::clearRoutePolylines);
        FORM.routeCoordinates = null;
    }

    @Override
    public void didClickTopRightButton() {
        // Re-enables snapping and frames the last computed area, so later updates keep following
        // the trip.
        shouldSnapToActiveTrip = true;
        whenMapViewHolderReady(holder -> holder.zoomCameraToArea(tripCoordinatesArea));
    }

    @Override
    public void onEditActiveBookingClicked() {
        super.onEditActiveBookingClicked();

        AnalyticsManager.track(AnalyticsKey.CARD_TAP_EDIT);

        final Booking booking = BookingFlow.getInstance().getActiveTrip();
        Booking activeTrip = BookingFlow.getInstance().getActiveTrip();

        // For a voucher booking the confirmed edit cancels the trip and prefills a new booking
        // form; otherwise the confirmed edit loads region data and opens confirm booking in edit
        // mode.
        if (booking.hasVoucher()) {
            AnalyticsManager.track(AnalyticsKey.VOUCHER_RECREATE_ORDER_OPEN);

            view.showDialog(
                    TripEditConfirmationDialog.newInstance(
                            activeTrip.id(),
                            true,
                            () -> {
                                AnalyticsManager.track(AnalyticsKey.VOUCHER_RECREATE_ORDER_ACCEPT);
                                cancelTripAndPrepareBookingForm();
                            }
                    )
            );
        } else {
            if (activeTrip != null) {
                view.showDialog(
                        TripEditConfirmationDialog.newInstance(
                                activeTrip.id(),
                                false,
                                this::fetchRegionDataAndGoToConfirmBooking
                        )
                );
            }
        }
    }

    private void setupAddTripToCalendar(Booking booking) {
        // The calendar button is shown only for pre-booked trips; it is hidden again on close and
        // on a successful cancel.
        if (booking.isPreBooked()) {
            view.getAddTripToCalendarButton().show(null);
        }
    }

    @Override
    public void didClickAddTripToCalendar() {
        super.didClickAddTripToCalendar();
        AnalyticsManager.track(AnalyticsKey.ADD_TO_CALENDAR_TAP);
        // Passes the current active trip and the required client config to the calendar
        // navigation.
        view.getUseCases().getNavigator().navigateToCalendar(
                BookingFlow.getInstance().getActiveTrip(),
                view.getUseCases().getClientConfigUseCase().requireClientConfig()
        );
    }

    @Override
    public void onBookingCardPeekHeightUpdated(int peekHeight) {
        final MapViewHolder mapViewHolder = view.getMapViewHolder();
        if (mapViewHolder == null) {
            super.onBookingCardPeekHeightUpdated(peekHeight);
            return;
        }

        // Reads the map's bottom padding before the base call updates it, so the comparison below
        // sees the previous card height.
        final int previousCardHeight = mapViewHolder.currentMapBottomPadding();
        super.onBookingCardPeekHeightUpdated(peekHeight);

        final Booking booking = BookingFlow.getInstance().getActiveTrip();
        // Re-frames only when the height changed and snapping is on: padding 300 with a new peek
        // height of 450 re-zooms, a repeat 300 does not. A trip searching for a car is framed by
        // area, any other by its route.
        if (booking != null && previousCardHeight != peekHeight && shouldSnapToActiveTrip) {
            if (currentStatus == TripStatus.SearchingForCar) {
                handleZoomToTripArea(booking);
            } else {
                zoomToTripRoute();
            }
        }
    }

    @Override
    public void onMapViewCameraMoveStarted() {
        super.onMapViewCameraMoveStarted();
        // Any camera movement stops automatic snapping until the position button is pressed again.
        shouldSnapToActiveTrip = false;
    }

    @Override
    public void onCameraIdle() {
        super.onCameraIdle();
    }

    @Override
    public boolean handleBackPress() {
        // Returning false leaves the back press unhandled while a cancel runs; otherwise back
        // behaves like the close button.
        if (disableBackPress) {
            return false;
        }
        didClickTopLeftButton();
        return true;
    }

    @Override
    public void onClickFeedbackPush() {
        super.onClickFeedbackPush();
        // Uses the updated active booking from the base class and opens rating only when that
        // booking allows feedback.
        final Booking booking = getUpdatedActiveBooking();
        if (booking == null) {
            return;
        }

        if (booking.canLeaveFeedback()) {
            didPressRateTripStatus(booking);
        }
    }

    private void zoomToTripRoute() {
        // Draws the route polyline when the booking has route coordinates, then rebuilds the area
        // from route and addresses and zooms to it without checking shouldSnapToActiveTrip.
        whenMapViewHolderReady(holder -> {
            final List<CoordinateModel> tripRoute = BookingFlow.getInstance().getActiveTrip().routeCoordinates();
            if (tripRoute != null) {
                final List<Coordinate> coordinates = MapsUtil.toCoordinates(
                        MapsUtil.latLngs(tripRoute)
                );
                holder.showTripRoute(coordinates, null);
            }
            resetTripCoordinateArea();
            holder.zoomCameraToArea(tripCoordinatesArea);
        });
    }

    /**
     * Replaces the area with the route points when a route exists, then appends pickup, via and
     * destination in that order; without a route the addresses are appended to the list as it
     * stands.
     */
    private void resetTripCoordinateArea() {
        final Booking booking = BookingFlow.getInstance().getActiveTrip();
        final List<CoordinateModel> tripRoute = booking.routeCoordinates();
        if (tripRoute != null) {
            tripCoordinatesArea = MapsUtil.toCoordinates(MapsUtil.latLngs(tripRoute));
        }
        if (booking.hasFromAddress()) {
            tripCoordinatesArea.add(booking.fromAddress().getCoordinate());
        }
        if (booking.hasViaAddress()) {
            tripCoordinatesArea.add(booking.viaAddress().getCoordinate());
        }
        if (booking.hasToAddress()) {
            tripCoordinatesArea.add(booking.toAddress().getCoordinate());
        }
    }

    private void onTripUpdated(@Nonnull Booking booking) {
        // Stores the update in BookingFlow first, so helpers that read getActiveTrip see this
        // booking rather than the previous one.
        BookingFlow.getInstance().setActiveTrip(booking);
        currentStatus = booking.status();
        validateShowDeviceLocation();
        handleCarMovementFor(booking);
        refreshBookingCard(booking);

        // A feedback or cancel request recorded in BookingFlow runs on the next update and its
        // flag is then cleared, so it runs once.
        if (BookingFlow.getInstance().hasRequestedFeedbackPush()) {
            BookingFlow.getInstance().setRequestedFeedbackPush(false);
            onClickFeedbackPush();
        }

        if (BookingFlow.getInstance().hasRequestedCancelBooking()) {
            cancelTrip();
            BookingFlow.getInstance().setHasRequestedCancelBooking(false);
        }

    }

    private void validateShowDeviceLocation() {
        // The device dot shows only when the status allows it and the holder reports being within
        // its zoom level; onManualZoomEnded reruns this as the zoom changes.
        whenMapViewHolderReady(
            holder -> holder.setShowMyLocation(
                currentStatus.shouldShowDeviceLocation() && holder.isWithinZoomLevel()
            )
        );
    }

    private void handleCarMovementFor(@Nonnull Booking booking) {
        // The latest known position prefers a valid vehicle position, falls back to the device's
        // last fix, and is null when neither exists.
        final LocationUseCase locationUseCase = view.getUseCases().getLocationUseCase();
        final Coordinate vehiclePosition = booking.vehicleStatus().getVehiclePosition();
        final TripStatus status = booking.status();

        final Coordinate latestKnownPosition;
        if (vehiclePosition.isValid()) {
            latestKnownPosition = vehiclePosition;
        } else if (locationUseCase.hasLocation()) {
            latestKnownPosition = locationUseCase.getLatestPosition();
        } else {
            latestKnownPosition = null;
        }

        final CarsOnMapController carController = view.getCarsOnMapController();
        // With the customer, the car marker moves to the vehicle or device position; underway,
        // only a valid vehicle position moves it. Statuses that hide the car stop the marker, and
        // every branch re-frames the camera, after the animation in the first two.
        if (status == TripStatus.WithCustomer && latestKnownPosition != null) {
            carController.animateCarTo(
                "0",
                0f,
                latestKnownPosition,
                () -> handleZoomToTripArea(booking)
            );
        } else if (status == TripStatus.Underway && vehiclePosition.isValid()) {
            carController.animateCarTo(
                "0",
                0f,
                vehiclePosition,
                () -> handleZoomToTripArea(booking)
            );
        } else if (!status.shouldShowCarPosition()) {
            // Stops the marker under the same key used for the animations above.
            carController.stop("0");
            handleZoomToTripArea(booking);
        } else {
            handleZoomToTripArea(booking);
        }
    }

    private void handleZoomToTripArea(Booking booking) {
        // Clears and refills the shared area for the booking's status; if nothing was added, the
        // route and addresses are used instead.
        tripCoordinatesArea.clear();

        final Coordinate location = locationUseCase.getLatestPosition();
        final Coordinate vehiclePosition = booking.vehicleStatus().getVehiclePosition();

        switch (booking.status()) {
            // While searching, frames the pickup and adds the device only when it is within 1000
            // m: a device 400 m away gives two points and an area zoom, one 2 km away gives only
            // the pickup.
            case SearchingNewCab:
            case SearchingForCar:
                if (booking.hasFromAddress()) {
                    if (location != null
                            && isDeviceCloseToBookingArea(location, booking.fromAddress().getCoordinate())) {
                        tripCoordinatesArea.add(location);
                    }
                    tripCoordinatesArea.add(booking.fromAddress().getCoordinate());
                }
                break;
            // Underway frames a valid vehicle position and the pickup, plus the device if it is
            // near the pickup; without a pickup the device is added whatever its distance.
            case Underway:
                if (vehiclePosition.isValid()) {
                    tripCoordinatesArea.add(vehiclePosition);
                }

                if (booking.hasFromAddress()) {
                    tripCoordinatesArea.add(booking.fromAddress().getCoordinate());
                    if (location != null
                            && isDeviceCloseToBookingArea(location, booking.fromAddress().getCoordinate())) {
                        tripCoordinatesArea.add(location);
                    }
                } else if (location != null) {
                    tripCoordinatesArea.add(location);
                }
                break;
            // With the customer, one current point is used, the vehicle position unless it equals
            // Coordinate.EMPTY, else the device, else the pickup, followed by via and destination.
            case WithCustomer:
                if (!vehiclePosition.equals(Coordinate.EMPTY)) {
                    tripCoordinatesArea.add(vehiclePosition);
                } else if (location != null) {
                    tripCoordinatesArea.add(location);
                } else if (booking.hasFromAddress()) {
                    tripCoordinatesArea.add(booking.fromAddress().getCoordinate());
                }

                if (booking.hasViaAddress()) {
                    tripCoordinatesArea.add(booking.viaAddress().getCoordinate());
                }

                if (booking.hasToAddress()) {
                    tripCoordinatesArea.add(booking.toAddress().getCoordinate());
                }
                break;
            case Unknown:
            default:
                break;
        }

        if (tripCoordinatesArea.isEmpty()) {
            resetTripCoordinateArea();
        }

        // The camera moves only while snapping is on; a single point has no area, so the camera
        // zooms to it at level 17 instead.
        if (shouldSnapToActiveTrip) {
            whenMapViewHolderReady(holder -> {
                if (tripCoordinatesArea.size() == 1) {
                    holder.zoomToPosition(tripCoordinatesArea.get(0), 17f)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Inform::noOp, Inform::ignoreError);
                } else {
                    holder.zoomCameraToArea(tripCoordinatesArea);
                }
            });
        }
    }

    /**
     * Uses a strict less-than, so a device exactly 1000 m away counts as far.
     */
    private boolean isDeviceCloseToBookingArea(Coordinate device, Coordinate bookingArea) {
        return MapsUtil.distanceBetween(device, bookingArea) < MAXIMUM_DISTANCE_TO_TRAVELLER_METERS;
    }

    @Override
    public void onManualZoomEnded() {
        validateShowDeviceLocation();
    }

    private void refreshBookingCard(@Nonnull Booking booking) {
        final Translate translator = view.getUseCases().getTranslator();
        view.getUseCases().getClientConfigUseCase();

        // Rebuilds the card list on each update: first the status row with rating and call-support
        // handlers, then the action bar.
        BookingDetailsListItemFactory detailsListItemFactory =
                BookedStateListItemFactory.with(new BookingCardDetailsListItemViewFactoryImpl(), booking);

        detailsListItemFactory.addBookingStatus(
                translator,
                (rating, pointOnScreen) -> onRatingClicked(rating, pointOnScreen),
                this::onCallSupportActionClicked
        );

        final DetailListItem.OnClickedListener onClickTripOptionsAction = this::onTripOptionsClicked;
        // Details is offered only when a public order id exists and edit only when the booking can
        // be modified; options is always passed.
        final DetailListItem.OnClickedListener onClickTripDetailsAction =
                !booking.publicOrderId().equals(EMPTY_PUBLIC_ORDER_ID_STRING)
                ? this::onTripDetailsClicked : null;
        final DetailListItem.OnClickedListener onClickEditTripAction =
                booking.canModify() ? this::onEditActiveBookingClicked : null;

        DetailListItem.OnClickedListener onClickCancelAction;
        final TripStatus tripStatus = booking.status();

        // Cancel is offered only in Pending, Idle, the two searching states and Underway; it opens
        // the cancel view with the booking's own canCancel answer.
        if (tripStatus == TripStatus.Pending ||
                tripStatus == TripStatus.Idle ||
                tripStatus == TripStatus.SearchingForCar ||
                tripStatus == TripStatus.SearchingNewCab ||
                tripStatus == TripStatus.Underway) {
            onClickCancelAction = () -> view.showCancelView(booking.id(), booking.canCancel());
        } else {
            onClickCancelAction = null;
        }

        detailsListItemFactory
                .addDetailsBarAction(
                        onClickTripDetailsAction,
                        onClickCancelAction,
                        onClickEditTripAction,
                        onClickTripOptionsAction
                );

        view.getBookingCard().showEtaText("", null);

        view.getBookingCard().updateList(detailsListItemFactory.create(), booking.status(), true);
    }

    private boolean hasExtraCostOrDeductions(Booking activeTrip) {
        return (activeTrip.hasVoucher()
                || activeTrip.hasPrebookingFee()
                || activeTrip.hasSelectedOptions()
                || activeTrip.hasDiscount());
    }

    private void onPriceWithExtraCostOrDeductionsClicked() {

        final Booking activeTrip = BookingFlow.getInstance().getActiveTrip();

        // Opens the price breakdown for the active trip's id.
        view.showDialog(
                BookingPriceDetailDialog.newInstance(activeTrip.id().getId())
        );
    }

    private void onRatingClicked(int rating, View pointOnScreen) {
        final Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        // Passes the tapped rating value and its view for the transition into the rating view.
        view.showRatingViewWithTransition(activeTrip, pointOnScreen, rating);
    }

    private void startMonitoringActiveTrip(@Nonnull Booking booking) {
        // Disposing first keeps one subscription of each kind when this runs again on resume. The
        // booking stream feeds every update into onTripUpdated, while the second subscription
        // polls every 5000 ms until the booking is inactive and only surfaces failures as a
        // network error.
        bookingUpdatedDisposable.dispose();
        bookingUpdatedDisposable =
                view.getUseCases().getTripUseCase()
                        .getBookingStream(booking.id())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTripUpdated, Inform::ignoreError);

        monitorBookingDisposable.dispose();
        monitorBookingDisposable =
                view.getUseCases().getTripUseCase()
                        .monitorBookingUntilInactive(booking.id(), TRIP_UPDATE_INTERVAL_MS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Inform::noOp, error -> {
                            view.showGenericNetworkError();
                        });
    }

    @Override
    public void onBookTripDialogNextClicked(TripId id, BookTripDescription description) {
        super.onBookTripDialogNextClicked(id, description);
        // Rebooks the chosen trip along the route from the dialog description.
        bookTripAgain(id, description.tripRoute);
    }

    @Override
    public void onBookTripDialogCancelClicked() {
        // Cancelling the book-again dialog returns to the trip options dialog.
        openOptionsDialog();
    }

    @Override
    public void onFeedbackSent(String name, boolean shouldCallTaxi) {
        super.onFeedbackSent(name, shouldCallTaxi);
        // Leaves the screen once feedback is sent.
        view.navigateBack();
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View contentView, int buttonPressed) {
        super.onGenericDialogButtonClicked(dialogTag, contentView, buttonPressed);
        // Only the positive button confirms a cancel, calls support after a failed cancel, or
        // confirms an edit; the not-cancellable tag calls support on any button.
        switch (dialogTag) {
            case CANCEL_TRIP_DIALOG_TAG:
                if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                    AnalyticsManager.track(AnalyticsKey.CANCEL_TRIP_CONFIRM);
                    cancelTrip();
                } else {
                    AnalyticsManager.track(AnalyticsKey.CANCEL_TRIP_CANCEL);
                }
                break;
            case CANCEL_FAILED_DIALOG_TAG:
                if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                    startCallCustomerSupportIntent();
                } else {
                    // Do nothing because user does not want to call customer support.
                }
                break;
            case NOT_CANCELLABLE_DIALOG_TAG:
                startCallCustomerSupportIntent();
                break;
            case EDIT_TRIP_CONFIRM_DIALOG_TAG:
                if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                    fetchRegionDataAndGoToConfirmBooking();
                }
            default:
                break;
        }
    }

    private void fetchRegionDataAndGoToConfirmBooking() {
        final Booking booking = BookingFlow.getInstance().getActiveTrip();
        // Looks up region data for the pickup; on success the fleets go into the form and
        // BookingFlow switches to confirm booking in edit mode, on failure a network error is
        // shown. The loader stays until the source finishes.
        final LifeCycleAwareSource<RegionData> lifeCycleAwareSource =
                addLifeCycleAwareSource(
                        view.getUseCases().getRegionDataUseCase()
                                .getRegionData(booking.fromAddress().getCoordinate()),
                        single -> single
                                .doOnSuccess(regionData -> {
                                    FORM.fleets = Fleets.create(regionData.getFleets());
                                    BookingFlow.getInstance().setIsEditingActiveBooking(true);
                                    BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                                })
                                .doOnError(error -> {
                                    view.showGenericNetworkError();
                                })
                );

        view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable());
    }

    private void cancelTripAndPrepareBookingForm() {
        Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        // The booking is stored as the voucher booking and back is blocked before the request.
        BookingFlow.getInstance().setBookingWithVoucher(activeTrip);
        disableBackPress = true;
        if (activeTrip != null) {
            // Monitoring is disposed so stream updates cannot redraw the card during the cancel.
            disposeOfDisposables();
            // Region lookup and cancel run together; merge emits results in completion order, so
            // the list holds one RegionData and one Boolean in either order, e.g. [true,
            // regionData] when the cancel answers first. A failure or timeout of either goes to
            // onCancelTripError.
            final LifeCycleAwareSource<List<Object>> lifeCycleAwareSource =
                    addLifeCycleAwareSource(
                            Single.merge(
                                    view.getUseCases().getRegionDataUseCase()
                                            .getRegionData(activeTrip.fromAddress().getCoordinate()),
                                    view.getUseCases().getTripUseCase()
                                            .cancelBooking(activeTrip.id())
                                            .timeout(
                                                    ADDITIONAL_TIME_TO_CANCEL_BOOKING_WITH_VOUCHER
                                                            + CANCEL_REQUEST_TIME_OUT, TimeUnit.MILLISECONDS
                                            )
                            ).toList(), single -> single.
                                    doOnSuccess(data -> {
                                        final RegionData regionData;
                                        final boolean isCanceled;
                                        if (data.get(0) instanceof RegionData) {
                                            regionData = (RegionData) data.get(0);
                                            isCanceled = (Boolean) data.get(1);
                                        } else {
                                            regionData = (RegionData) data.get(1);
                                            isCanceled = (Boolean) data.get(0);
                                        }
                                        // A false cancel result is handled as an error and the
                                        // form is not prefilled.
                                        if (isCanceled) {
                                            onVoucherTripCancelled(activeTrip, regionData);
                                        } else {
                                            onCancelTripError(new Exception("Cancel not successful"));
                                        }
                                    })
                                    .doOnError(this::onCancelTripError)
                    );

            // The loader shows the voucher cancel text until the combined source finishes.
            final Translate translate = view.getUseCases().getTranslator();
            final StringKey loaderTextKey = StringKey.fromId(R.string.editing_booked_trip_with_voucher_cancel_loader);
            view.getLoaderViewHolder().show(
                    lifeCycleAwareSource.getFinishCompletable(),
                    loaderTextKey.toString(translate)
            );
        }
    }

    private void cancelTrip() {
        final Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        disableBackPress = true;

        if (activeTrip != null) {
            // Monitoring is disposed before the request so trip updates do not redraw the card
            // during the cancel; the outcome ends in onCancelTripSuccess or onCancelTripError.
            disposeOfDisposables();

            final LifeCycleAwareSource<Boolean> lifeCycleAwareSource =
                    addLifeCycleAwareSource(
                            view.getUseCases().getTripUseCase()
                                    .cancelBooking(activeTrip.id())
                                    .timeout(
                                            CANCEL_REQUEST_TIME_OUT, TimeUnit.MILLISECONDS
                                    ), single -> single.
                                            doOnSuccess(this::onCancelTripSuccess)
                                            .doOnError(this::onCancelTripError)
                    );

            view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable());
        }
    }

    private void onVoucherTripCancelled(Booking booking, RegionData regionData) {

        // Prefill form with the details of trip that is being cancelled
        FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, booking.fromAddress()));
        // Destination and via are copied only when they are not the StreetLocation.EMPTY instance;
        // pickup and pickup time are always copied.
        if (booking.toAddress() != StreetLocation.EMPTY) {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, booking.toAddress()));
        }
        if (booking.viaAddress() != StreetLocation.EMPTY) {
            FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, booking.viaAddress()));
        }
        FORM.builder.setPickupTime(booking.pickupTime());
        FORM.fleets = Fleets.create(regionData.getFleets());
        // With the form prefilled and fleets loaded, BookingFlow moves on to trip calculation.
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onEmailReceiptDialogSendButtonClicked(String emailAddress) {
        super.onEmailReceiptDialogSendButtonClicked(emailAddress);
        final Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        if (activeTrip != null) {
            // Sends the booking confirmation to the entered address; only failures are shown, and
            // the subscription is tracked in disposables.
            Disposable disposable = view.getUseCases().getTripUseCase()
                    .sendActiveBookingConfirmationTo(activeTrip.id(), emailAddress)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Inform::noOp,
                            error -> view.showGenericNetworkError()
                    );
            disposables.add(disposable);
        }
    }

    @Override
    public void didPressRateTripStatus(Booking activeTrip) {
        super.didPressRateTripStatus(activeTrip);
        // Opens the rating view directly for the given trip.
        view.showRatingView(activeTrip);
    }

    @SuppressWarnings("unused")
    private void onFromAddressClicked() {
        final Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        // Zooms to the pickup and turns off snapping so later updates do not move the camera away.
        if (activeTrip.fromAddress() != null) {
            zoomToCoordinate(activeTrip.fromAddress().getCoordinate());
            shouldSnapToActiveTrip = false;
        }
    }

    @SuppressWarnings("unused")
    private void onToLocationClicked() {
        final Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        // Zooms to the destination and turns off snapping.
        if (activeTrip.toAddress() != null) {
            zoomToCoordinate(activeTrip.toAddress().getCoordinate());
            shouldSnapToActiveTrip = false;
        }
    }

    @SuppressWarnings("unused")
    private void onViaLocationClicked() {
        final Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        // Zooms to the via point and turns off snapping.
        if (activeTrip.viaAddress() != null) {
            zoomToCoordinate(activeTrip.viaAddress().getCoordinate());
            shouldSnapToActiveTrip = false;
        }
    }

    private void onTripDetailsClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_DETAILS);

        final Booking booking = BookingFlow.getInstance().getActiveTrip();
        // Opens trip details only when an active trip exists.
        if (booking != null) {
            view.showDialog(TripDetailsDialog.newInstance(booking.id()));
        }
    }

    private void onTripOptionsClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_OPTIONS);
        openOptionsDialog();
    }

    /**
     * Shared by the options action on the card and the book-again dialog's cancel button.
     */
    private void openOptionsDialog() {
        final Booking booking = BookingFlow.getInstance().getActiveTrip();
        if (booking != null) {
            view.showDialog(TripOptionsDialog.newInstance(booking.id()));
        }
    }

    @Override
    public void onCallSupportActionClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_CALL);

        // The call dialog uses the updated booking's support number and public order id and is
        // shown only when that booking is available.
        if (BookingFlow.getInstance().getActiveTrip() != null) {
            final Booking updatedBooking = getUpdatedActiveBooking();
            final String supportNumber = getSupportNumber(updatedBooking);
            if (updatedBooking != null) {
                view.showDialog(
                        CallCustomerServiceDialog.newInstance(
                                supportNumber,
                                updatedBooking.publicOrderId()
                        )
                );
            }
        }
    }

    /**
     * A false result flag is treated like an error and shown through the cancel failure dialog.
     */
    private void onCancelTripSuccess(Boolean cancelled) {
        if (!cancelled) {
            onCancelTripError(new Exception("Cancel not successful"));
            return;
        }
        // Hides the calendar button, then asks for a cancellation reason for the active trip's id.
        view.getAddTripToCalendarButton().hide(null);
        view.showDialog(
                CancellationReasonDialog.newInstance(
                        BookingFlow.getInstance().getActiveTrip().id().getId()
                )
        );
    }

    private void onCancelTripError(Throwable error) {
        // Re-enables back before either dialog. A not-cancellable booking error gets a dialog
        // tagged for customer support; every other error, including timeouts and a false result,
        // gets an untagged dialog with only OK.
        disableBackPress = false;
        if (error instanceof BookingError) {
            final BookingError bookingError = (BookingError) error;
            if (bookingError.getType() == BookingError.Type.ErrorNotCancelable) {

                final MessageData dialogMessageData = new MessageData(
                        CANCEL_FAILED_DIALOG_TAG,
                        StringKey.fromId(R.string.error_dialog_not_cancelable_title),
                        StringKey.fromId(R.string.error_dialog_not_cancelable_message),
                        StringKey.fromId(R.string.customer_service),
                        BaseDialogFragment.DIALOG_CLOSE
                );

                showGenericErrorDialog(dialogMessageData);
                return;
            }
        }

        final MessageData dialogMessageData = new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.error_api_cancel_order_network_fail),
                BaseDialogFragment.DIALOG_OK,
                null
        );

        showGenericErrorDialog(dialogMessageData);
    }

    private void stopMonitoringActiveBooking() {
        // Does nothing without an active trip; otherwise the trip use case stops monitoring that
        // booking id.
        final Booking activeBooking = BookingFlow.getInstance().getActiveTrip();
        if (activeBooking != null) {
            view.getUseCases().getTripUseCase()
                    .stopMonitoringBooking(activeBooking.id());
        }
    }
}

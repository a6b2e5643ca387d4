/*
 * Startup presenter that decides where the booking flow begins. On activation it loads the client
 * config and shows the splash screen activity if the config is null. It then requests the device
 * location with a 1500 ms abort delay and refreshes favorites. A coordinate, an empty completion
 * and an error each set locationUpdated and call validateStartBookingFlow. That method picks the
 * start in this order: a pending voucher code, then preset booking data, then an initial active
 * order id, and otherwise the plain FROM_MAP flow. When the map is ready, its camera starts on the
 * config's bounding box or on fixed fallback corners. Both voucher outcomes call
 * validateStartBookingFlow again.
 */
package com.landavik.booking.presenter;

import com.landavik.api.config.MapBoundingBox;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;
import com.landavik.performance.StartUpPerformanceManager;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.CrashUtil;
import com.landavik.util.StringUtil;
import com.landavik.vouchers.Voucher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class InitialPresenter extends PresenterBase {

    /**
     * Abort delay passed to requestDeviceLocation. Completion without a coordinate is handled in
     * doOnComplete.
     */
    private static final long DELAY_ABORT_LOCATION_REQUEST_MILLIS = 1500;

    /**
     * Both start as already-disposed instances, so dispose() can be called on them before any real
     * subscription is stored.
     */
    private Disposable connectivityChangedDisposable = Disposables.disposed();
    private Disposable requestLocationDisposable = Disposables.disposed();

    /**
     * Gate read by validateStartBookingFlow. Every outcome of the location request sets it, and it
     * is never reset, so later calls from the voucher callbacks pass the gate.
     */
    private boolean locationUpdated;

    private ClientConfigEntity clientConfigEntity;

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        checkClientConfigExists();
        requestLocation();
        updateFavorites();
    }

    private void requestLocation() {
        // Completion is treated as "location not available" and goes to
        // onDeviceLocationRequestAborted, and so does an error. Startup therefore continues even
        // without a coordinate.
        Disposable disposable = view.getUseCases().getLocationUseCase()
                .requestDeviceLocation(DELAY_ABORT_LOCATION_REQUEST_MILLIS, false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    Timber.d("Location not available");
                    onDeviceLocationRequestAborted();
                })
                .subscribe(
                        deviceCoordinate -> onDeviceLocationRequestSuccess(deviceCoordinate),
                        throwable -> {
                            Timber.e(throwable, "Error requesting location");
                            onDeviceLocationRequestAborted();
                        }
                );
        disposables.add(disposable);
    }

    private void checkClientConfigExists() {
        // A null config is logged and the splash screen activity is shown, but activation
        // continues. onMapReady checks the field for null before reading the bounding box.
        clientConfigEntity = view.getUseCases().getClientConfigUseCase().requireClientConfig();
        if (clientConfigEntity == null) {
            CrashUtil.log("Got unexpected null pointer exception in Initial presenter");
            view.showSplashScreenActivity();
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void disposeOfDisposables() {
        super.disposeOfDisposables();
        connectivityChangedDisposable.dispose();
        requestLocationDisposable.dispose();
    }

    @Override
    public void onMapReady(@Nonnull MapViewHolder mapViewHolder) {
        super.onMapReady(mapViewHolder);
        // Falls back to the fixed SWEDEN_SOUTHWEST and SWEDEN_NORTHEAST corners when there is no
        // config, the config has no box, or the box reports itself not valid.
        MapBoundingBox mapBoundingBox = clientConfigEntity == null ? null : clientConfigEntity.getMapBoundingBox();
        if (mapBoundingBox == null || mapBoundingBox.isNotValid()) {
            mapViewHolder.moveCameraToArea(MapViewHolder.SWEDEN_SOUTHWEST, MapViewHolder.SWEDEN_NORTHEAST);
        } else {
            mapViewHolder.moveCameraToArea(
                    mapBoundingBox.getSouthWestCoordinate(),
                    mapBoundingBox.getNorthEastCoordinate()
            );
        }
    }

    private void onDeviceLocationRequestSuccess(Coordinate deviceCoordinate) {
        whenMapViewHolderReady(mapViewHolder -> {
            mapViewHolder.setShowMyLocation(true);
            // Zoom level 17 centred on the device coordinate. This waits for the map holder, while
            // the start decision below runs at once.
            mapViewHolder.setToPosition(deviceCoordinate, 17.0F);
        });
        locationUpdated = true;
        validateStartBookingFlow();
    }

    private void onDeviceLocationRequestAborted() {
        locationUpdated = true;
        validateStartBookingFlow();
    }

    /**
     * Order of checks: voucher code, preset booking data, active order id, default. Example: a
     * voucher code "ABC" together with an active order id takes the voucher branch. The code is
     * first reset to "", so when the voucher callbacks re-enter, the active order branch runs
     * next.
     */
    private void validateStartBookingFlow() {
        if (locationUpdated) {
            StartUpPerformanceManager.stop();
            String voucherCode = BookingFlow.getInstance().getVoucherCode();
            if (!StringUtil.isEmpty(voucherCode)) {
                BookingFlow.getInstance().setVoucherCode("");
                startBookingFlowForVoucherCode(voucherCode);
            } else if (BookingFlow.getInstance().getPresetBookingData() != null) {
                startBookingFlowForPresetBooking();
            } else {
                String initialActiveOrderId = BookingFlow.getInstance().getInitialActiveOrderId();
                if (!StringUtil.isEmpty(initialActiveOrderId)) {
                    startBookingFlowForActiveBooking(initialActiveOrderId);
                } else {
                    startBookingFlow();
                }
            }
        }
    }

    /**
     * No flow state is set here. onVoucherAddSuccess and onVoucherAddError both call
     * validateStartBookingFlow again, and that call skips the cleared voucher.
     */
    private void startBookingFlowForVoucherCode(String voucherCode) {
        resetFormToDefaultValues();
        onVoucherCodeReceived(voucherCode);
        view.hideSplashScreen();
    }

    private void startBookingFlowForPresetBooking() {
        resetFormToDefaultValues();
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
        view.hideSplashScreen();
    }

    /**
     * Only the default path clears the initial active order id before entering FROM_MAP.
     */
    private void startBookingFlow() {
        resetFormToDefaultValues();
        BookingFlow.getInstance().setInitialActiveOrderId(null);
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
        view.hideSplashScreen();
    }

    /**
     * The booked state is entered later, in onFetchBookingTripSuccess, once the trip for this id
     * has been fetched.
     */
    private void startBookingFlowForActiveBooking(String orderId) {
        resetFormToDefaultValues();
        fetchAndNavigateToActiveBooking(TripId.create(orderId));
        view.hideSplashScreen();
    }

    @Override
    public void onFetchBookingTripSuccess(Booking booking) {
        super.onFetchBookingTripSuccess(booking);
        BookingFlow.getInstance().setBookedState(booking);
    }

    /**
     * Fire-and-forget: both the emitted values and any errors are discarded.
     */
    public void updateFavorites() {
        view.getUseCases().getSearchUseCase().fetchFavorites()
                .subscribe(
                        Inform::noOp,
                        Inform::ignoreError
                );
    }

    /**
     * Hides the connectivity label when there is one. It then disposes the previous subscription
     * before creating a new one, so repeated calls keep only one status stream.
     */
    @Override
    protected void registerConnectivityStreamDisposable() {
        if (view.getConnectivityIssuesLabel() != null) {
            view.getConnectivityIssuesLabel().hide(null);
        }
        connectivityChangedDisposable.dispose();
        connectivityChangedDisposable = ConnectivityHelper.getInstance().getConnectivityStatusStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectivityStatusChange, Inform::ignoreError);
    }

    @Override
    protected void onVoucherAddSuccess(Voucher voucher) {
        // The start decision is re-run only after the voucher-added animation ends, because
        // doFinally runs on completion, on error and on disposal.
        disposables.add(
                showVoucherAddedAnimation()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(this::validateStartBookingFlow)
                        .subscribe(
                                Inform::noOp,
                                Inform::ignoreError
                        )
        );
    }

    @Override
    protected void onVoucherAddError(Throwable e) {
        super.onVoucherAddError(e);
        validateStartBookingFlow();
    }

}

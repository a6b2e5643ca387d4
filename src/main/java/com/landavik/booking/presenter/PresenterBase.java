/*
 * Base presenter for the booking flow screens: subclasses set the protected button, pin and
 * visibility fields, and presenterDidBecomeActive applies them to the BookingFlowView passed to
 * setView, which must be called before any method that touches the view. Work in flight is tracked
 * in three places. The CompositeDisposable handles fire-and-forget calls, the
 * LifeCycleAwareContainer follows view creation and destruction, and two dedicated disposables
 * cover region data and time zone requests. Callbacks that need the map are queued on a
 * SingleSubject until a MapViewHolder exists. Trip re-booking, preset data and form resets write
 * into the shared FORM and BookingFlow singletons. Most interface callbacks at the end are empty
 * defaults for subclasses to override.
 */
package com.landavik.booking.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Discount;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.MessageData;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.interfaces.AnimatableBookingComponent.State;
import com.landavik.booking.interfaces.BookingFlowPresenter;
import com.landavik.booking.interfaces.BookingFlowView;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.OrderOption;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.models.TripProduct;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.dialog.BookTripDescription;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.dialog.GenericActionModalDialog;
import com.landavik.content.dialog.GenericErrorModalDialog;
import com.landavik.content.dialog.GenericStandardDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.content.location.LocationUseCase;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.error.Inform;
import com.landavik.fleet.Fleets;
import com.landavik.fleet.Product;
import com.landavik.fleet.RegionData;
import com.landavik.fleet.SubProduct;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.braintree.BraintreeActivity;
import com.landavik.tools.LifeCycleAwareContainer;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.trips.TripUseCase;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.Pair;
import com.landavik.vouchers.Voucher;
import com.landavik.vouchers.usecase.VoucherUseCase;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

import timber.log.Timber;

public class PresenterBase implements BookingFlowPresenter {
    /**
     * Starts out disposed, so the first dispose in fetchRegionData or bookTripAgain does nothing.
     * Each new request disposes the previous one, so only the latest region data request can reach
     * onRegionDataRequestSuccess.
     */
    private Disposable regionDataDisposable = Disposables.disposed();
    /**
     * Filled by onActiveUserUpdated from the user stream. getUser returns it in preference to
     * asking the user use case, and falls back only while it is still null.
     */
    @Nullable
    private UserEntity userCache;

    /**
     * Assigned in setView; most methods dereference it without a null check, so they may run only
     * after setView.
     */
    protected BookingFlowView view;

    /**
     * Initialized button values
     */
    protected MapButton.Type topLeftButtonType = MapButton.Type.NONE;
    /**
     * Both map button types default to NONE and reach the view only when presenterDidBecomeActive
     * calls setType with them.
     */
    protected MapButton.Type topRightButtonType = MapButton.Type.NONE;

    /**
     * Map settings
     */
    protected BookingLocation.Type mapCoordinateSelectionPinType = BookingLocation.Type.NO_TYPE;
    /**
     * Applied both in presenterDidBecomeActive (when a map already exists) and in onMapReady (when
     * the map arrives later), so the setting reaches the map in either order.
     */
    protected boolean mapInteractionEnabled = false;

    /**
     * Booking card settings
     */
    protected int bookingButtonStringResId = R.string.booking_confirm_booktrip;

    /**
     * Pick address view and booking card settings
     */
    protected State visibilityPickAddressView = State.HIDE;

    /**
     * Button visibility settings
     */
    protected State visibilityActiveBookingsButton = State.HIDE;
    /**
     * In this class these states are read only by presenterDidBecomeActive through animateToState,
     * so a subclass sets them before activation for them to take effect there.
     */
    protected State visibilityRateTripStatus = State.HIDE;
    protected State visibilityAddToCalendarButton = State.HIDE;
    protected State visibilityBookReturnTripButton = State.HIDE;
    protected State visibilityConnectivityIssuesLabel = State.HIDE;
    protected State visibilityBookTripButton = State.HIDE;
    protected State visibilityBookingCard = State.HIDE;

    /**
     * Holds subscriptions that no one waits on. disposeOfDisposables disposes it and creates a
     * fresh one because, in RxJava, a disposed CompositeDisposable immediately disposes anything
     * added to it afterwards.
     */
    @Nonnull
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * fetchTimeZone starts a time zone request only while this reports disposed; it is also
     * disposed by disposeOfDisposables.
     */
    @Nonnull
    private Disposable getTimeZoneDisposable = Disposables.disposed();

    /**
     * Completed with the first MapViewHolder by setView or onMapReady; a SingleSubject keeps only
     * that first value and ignores later onSuccess calls. invalidate replaces it so queued
     * callbacks belong to one view only.
     */
    private SingleSubject<MapViewHolder> mapViewHolderSingle = SingleSubject.create();

    /**
     * Receives onViewCreated from presenterDidBecomeActive and onActivityStarted, and
     * onViewDestroyed from onActivityEnteredBackground; invalidate ends with disposeAll on it.
     */
    private final LifeCycleAwareContainer lifeCycleAwareContainer = new LifeCycleAwareContainer();

    /**
     * Immutable pair of a PresenterArgument and a flag telling whether it came from a previous
     * state.
     */
    public static class PresenterArgumentContainer {
        private final boolean fromPreviousState;
        private final PresenterArgument presenterArgument;

        public PresenterArgumentContainer(boolean fromPreviousState, PresenterArgument presenterArgument) {
            this.fromPreviousState = fromPreviousState;
            this.presenterArgument = presenterArgument;
        }

        public boolean isFromPreviousState() {
            return fromPreviousState;
        }

        public PresenterArgument getPresenterArgument() {
            return presenterArgument;
        }
    }

    /**
     * Each overload registers the source with the shared container; the subscriber lambda receives
     * the stream and adds its own side effects, as the doOnSuccess/doOnError chains in this class
     * do. The returned source exposes getFinishCompletable, which callers hand to the loader.
     */
    @Nonnull
    protected <T> LifeCycleAwareSource<T> addLifeCycleAwareSource(@Nonnull Flowable<T> source, @Nonnull LifeCycleAwareSource.FlowableSubscriber<T> subscriber) {
        return LifeCycleAwareSource.create(lifeCycleAwareContainer, source, subscriber);
    }

    @Nonnull
    protected <T> LifeCycleAwareSource<T> addLifeCycleAwareSource(@Nonnull Single<T> source, @Nonnull LifeCycleAwareSource.SingleSubscriber<T> subscriber) {
        return LifeCycleAwareSource.create(lifeCycleAwareContainer, source, subscriber);
    }

    @Nonnull
    protected LifeCycleAwareSource<Integer> addLifeCycleAwareSource(@Nonnull Completable source, @Nonnull LifeCycleAwareSource.CompletableSubscriber subscriber) {
        return LifeCycleAwareSource.create(lifeCycleAwareContainer, source, subscriber);
    }

    /**
     * A null component is ignored, and any state other than SHOW or HIDE leaves the component
     * unchanged; null is passed as the show/hide argument.
     */
    private static void animateToState(State state, AnimatableBookingComponent component) {
        if (component == null) return;

        if (state == State.SHOW) {
            component.show(null);
        } else if (state == State.HIDE) {
            component.hide(null);
        }
    }

    /**
     * With a map already present, fn runs synchronously on the caller's thread and any exception
     * is only logged. Otherwise it waits for mapViewHolderSingle and runs on the main thread. That
     * subscription sits in disposables, so disposeOfDisposables drops callbacks still waiting for
     * a map.
     */
    protected void whenMapViewHolderReady(Consumer<MapViewHolder> fn) {
        if (view.getMapViewHolder() != null) {
            try {
                fn.accept(view.getMapViewHolder());
            }catch (Exception e){
                Timber.w(e, "Error in map view holder callback");
            }
        } else {
            disposables.add(Single.wrap(mapViewHolderSingle).observeOn(AndroidSchedulers.mainThread()).subscribe(fn, Inform::ignoreError));
        }
    }

    @Override
    public BookingFlowView getView() {
        return view;
    }

    /**
     * The subject is completed before activation when the view already has a map, which releases
     * callbacks queued while no view was set.
     */
    @Override
    public void setView(BookingFlowView view) {
        this.view = view;
        if (view.getMapViewHolder() != null) {
            mapViewHolderSingle.onSuccess(view.getMapViewHolder());
        }
        presenterDidBecomeActive();
    }

    /**
     * From Activity lifecycle
     */
    @Override
    public void onActivityStarted() {
        // presenterDidBecomeActive already calls onViewCreated, so the check keeps a start after
        // activation from signalling creation a second time.
        if (!lifeCycleAwareContainer.inForeground()) {
            lifeCycleAwareContainer.onViewCreated();
        }
    }

    /**
     * From Activity lifecycle
     */
    @Override
    public void onActivityEnteredBackground() {
        // Order: store the background timestamp, let the location use case release the old
        // activity, then mark the container's view as destroyed.
        updateBookingFlowEnteredBackgroundTimestamp();
        LocationUseCase locationUseCase = getView().getUseCases().getLocationUseCase();
        if (locationUseCase != null) {
            // Let the LocationUseCase drop its references to the previous activity.
            locationUseCase.invalidate();
        }

        lifeCycleAwareContainer.onViewDestroyed();
    }

    /**
     * From BookingFlowActivity lifecycle
     */
    @Override
    public void invalidate() {
        // Cancels every plain subscription, including pending region data and time zone requests,
        // before the view-dependent cleanup below.
        disposeOfDisposables();

        // whenMapViewHolderReady callbacks are only meant for the current view.
        this.mapViewHolderSingle = SingleSubject.create();

        LocationUseCase locationUseCase = getView().getUseCases().getLocationUseCase();
        if (locationUseCase != null) {
            locationUseCase.invalidate();
        }

        // Pin and booking card are optional on the view; the pin goes back to NO_TYPE with no ETA
        // so the next presenter starts from an empty pin.
        if (view.getPinViewHolder() != null) {
            view.getPinViewHolder().setPinType(BookingLocation.Type.NO_TYPE);
            view.getPinViewHolder().setEta(null);
        }
        if (view.getBookingCard() != null) {
            // The disposeAll below is scheduled through a timer whose subscription is not kept, so
            // the disposeOfDisposables call at the top does not cancel it.
            view.getBookingCard().invalidate();
        }

        // Dispose the life cycle aware sources shortly afterwards, on the main thread
        Completable.timer(1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(lifeCycleAwareContainer::disposeAll);
    }

    @Override
    public void disposeOfDisposables() {
        // dispose then replace, so later add calls on disposables are not disposed immediately.
        disposables.dispose();
        disposables = new CompositeDisposable();
        getTimeZoneDisposable.dispose();
        regionDataDisposable.dispose();
    }

    @Override
    public void onMapReady(@Nonnull MapViewHolder mapViewHolder) {
        // Covers the case where presenterDidBecomeActive ran while no map existed and so skipped
        // this setup.
        mapViewHolder.setEnableUserInteraction(mapInteractionEnabled);
        // A presenter that became active before the map was ready listens to its moves from now on.
        mapViewHolder.setMoveListener(this);

        CarsOnMapController controller = view.getCarsOnMapController();
        controller.onMapZoomLevelUpdated(mapViewHolder.getMapZoomLevel());
        controller.setFactory(mapViewHolder.getMarkerFactory());
        // The focus callback is an empty lambda, so coordinates passed to it are dropped.
        controller.setFocusController(coordinate -> {
        });

        // Releases callbacks queued by whenMapViewHolderReady; if setView already completed the
        // subject, this call has no effect.
        mapViewHolderSingle.onSuccess(mapViewHolder);
    }

    @Override
    public void onBookingCardPeekHeightUpdated(int peekHeightInPx) {
        // Both this and the pick address height feed setMapBottomPadding, so the most recent
        // report of either decides the padding.
        setMapBottomPadding(peekHeightInPx);
    }

    @Override
    public void onPickAddressViewHeightUpdated(int pickAddressViewHeightInPx) {
        setMapBottomPadding(pickAddressViewHeightInPx);
    }

    /**
     * Pushes the configured button types, pin type and visibility states to the view, makes this
     * presenter the delegate or listener of the map, pick address view, create booking use case,
     * booking card and location-unavailable holder, then subscribes to connectivity and user
     * updates and finally signals onViewCreated to the container.
     */
    @Override
    public void presenterDidBecomeActive() {
        /**
         * Initialize map buttons
         */
        view.topLeftButton().setType(topLeftButtonType, false);
        view.topRightButton().setType(topRightButtonType, false);

        view.getPinViewHolder().setPinType(mapCoordinateSelectionPinType);

        animateToState(visibilityActiveBookingsButton, view.getActiveTripsViewHolder());
        animateToState(visibilityRateTripStatus, view.getRateTripViewHolder());

        // Views that may be absent are null-checked here; the active trips and rate trip holders
        // go straight to animateToState, which itself skips null.
        if (view.getAddTripToCalendarButton() != null) {
            LandavikStatusButton button = view.getAddTripToCalendarButton();
            animateToState(visibilityAddToCalendarButton, button);
        }

        if (view.getReturnTripViewHolder() != null) {
            animateToState(visibilityBookReturnTripButton, view.getReturnTripViewHolder());
        }

        if (view.getMapViewHolder() != null) {
            MapViewHolder mapViewHolder = view.getMapViewHolder();
            mapViewHolder.setEnableUserInteraction(mapInteractionEnabled);
            mapViewHolder.setMoveListener(this);
        }

        if (view.getPickAddressView() != null) {
            PickAddressView pickAddressView = view.getPickAddressView();
            pickAddressView.setDelegate(this);

            animateToState(visibilityPickAddressView, pickAddressView);
        }

        if (view.getUseCases().getCreateBookingUseCase() != null) {
            view.getUseCases().getCreateBookingUseCase().setDelegate(this);
        }

        if (view.getBookingCard() != null) {
            view.getBookingCard().setBookButtonVisibility(visibilityBookTripButton);
            // The book button is re-enabled on every activation, whatever an earlier presenter
            // left it at.
            view.getBookingCard().setBookButtonEnabled(true);
            view.getBookingCard().setOnPeekHeightUpdateListener(this);
            view.getBookingCard().setBookingButtonText(bookingButtonStringResId);
            animateToState(visibilityBookingCard, view.getBookingCard());
        }

        if (view.getHappyHourViewHolder() != null) {
            // The happy hour holder is hidden on every activation; no field controls it.
            view.getHappyHourViewHolder().hide(null);
        }
        if (view.getLocationUnavailableViewHolder() != null) {
            view.getLocationUnavailableViewHolder().setDelegate(this);
        }

        // Each activation adds another connectivity subscription to disposables; earlier ones end
        // only when disposeOfDisposables runs.
        this.registerConnectivityStreamDisposable();
        this.subscribeActiveUserUpdates();

        lifeCycleAwareContainer.onViewCreated();
    }

    /**
     * Sets one enabled flag on the two top buttons and on the happy hour, rate trip, return trip
     * and active trips holders alike.
     */
    void setButtonsEnabled(boolean enabled) {
        view.topLeftButton().setEnabled(enabled);
        view.topRightButton().setEnabled(enabled);
        view.getHappyHourViewHolder().setEnabled(enabled);
        view.getRateTripViewHolder().setEnabled(enabled);
        view.getReturnTripViewHolder().setEnabled(enabled);
        view.getActiveTripsViewHolder().setEnabled(enabled);
    }


    final void showGenericStandardDialog(String dialogTag, Bundle bundle) {
        GenericStandardDialog dialog = GenericStandardDialog.newInstance(bundle);
        view.showDialog(dialog, dialogTag);
    }

    /**
     * Defaults to a dialog that cannot be cancelled.
     */
    final void showGenericModalDialog(MessageData data) {
        showGenericModalDialog(data, false);
    }

    /**
     * The modal and error variants build the same bundle from MessageData; only this modal variant
     * sets cancelability. Both use the data's tag when showing.
     */
    final void showGenericModalDialog(MessageData data, boolean isCancelable) {
        ModalDialogFragment.BundleBuilder builder = new ModalDialogFragment.BundleBuilder();
        builder.addHeader(data.getHeader());
        builder.addSubHeader(data.getBody());
        builder.addPrimaryButton(data.getPrimaryButtonTitle());
        builder.addSecondaryButton(data.getSecondaryButtonTitle());

        GenericActionModalDialog dialog = GenericActionModalDialog.newInstance(builder.build());
        dialog.setCancelable(isCancelable);

        view.showDialog(dialog, data.getTag());
    }

    final void showGenericErrorDialog(MessageData data) {
        ModalDialogFragment.BundleBuilder builder = new ModalDialogFragment.BundleBuilder();
        builder.addHeader(data.getHeader());
        builder.addSubHeader(data.getBody());
        builder.addPrimaryButton(data.getPrimaryButtonTitle());
        builder.addSecondaryButton(data.getSecondaryButtonTitle());

        GenericErrorModalDialog dialog = GenericErrorModalDialog.newInstance(builder.build());
        view.showDialog(dialog, data.getTag());
    }


    /**
     * Rebuilds the shared FORM from the default payment, the user's contact info and custom
     * fields, and client config flags. Custom fields become an id-to-data map; if two fields share
     * an id, the later one wins in the HashMap.
     */
    final void resetFormToDefaultValues() {
        PaymentsProvider paymentsProvider = view.getUseCases().getPaymentsProvider();
        ClientConfigUseCase clientConfigUseCase = view.getUseCases().getClientConfigUseCase();


        Map<Integer, String> customFieldsMap = new HashMap<>();
        for (CustomField customField : getUser().getCustomFields()) {
            customFieldsMap.put(customField.getId(), customField.getData());
        }

        // requireClientConfig is used, so this method expects the client config to be loaded
        // already.
        ClientConfigEntity clientConfig = clientConfigUseCase.requireClientConfig();

        final Integer passengerOption;
        if (clientConfig.isPassengerOptionsEnabled()) {
            // When passenger options are enabled the form starts with passenger option 4;
            // otherwise the option is null.
            passengerOption = 4;
        } else {
            passengerOption = null;
        }

        FORM.reset(paymentsProvider.getDefaultPayment(),
                getUser().getContactInfo(),
                clientConfig.getFixedPriceEnabled(),
                clientConfig.isPassengerOptionsEnabled(),
                passengerOption, customFieldsMap);
    }

    /**
     * Tracks the analytics event, then dials the support number of the active booking's delivery
     * company if it has one, else the client config contact phone; with no active trip,
     * activeBooking is null and the config phone is used.
     */
    public final void startCallCustomerSupportIntent() {
        AnalyticsManager.track(AnalyticsKey.CALL_CS_CONFIRM);

        Booking activeBooking = BookingFlow.getInstance().getActiveTrip() == null ? null : this.getUpdatedActiveBooking();
        String companyPhoneNumber = getSupportNumber(activeBooking);
        view.getUseCases().getNavigator().navigateToPhoneDialer(companyPhoneNumber);
    }

    final void updateBookingFlowEnteredBackgroundTimestamp() {
        view.getUseCases().getAppRepository().updateBookingFlowEnteredBackgroundTimestamp();
    }

    /**
     * Looks up the trip use case's cached booking by the id of BookingFlow's active trip instead
     * of returning BookingFlow's own instance; null when there is no active trip.
     */
    @Nullable
    protected Booking getUpdatedActiveBooking() {
        Booking activeBooking = BookingFlow.getInstance().getActiveTrip();
        return activeBooking == null ? null : view.getUseCases().getTripUseCase().getCachedBooking(activeBooking.id());
    }

    /**
     * Example: a booking whose company information has no phone number falls through to the client
     * config contact phone, as does a null booking.
     */
    final String getSupportNumber(@Nullable Booking booking) {
        if (booking != null && booking.deliveryCompanyInformation().hasCompanyPhoneNumber()) {
            return booking.deliveryCompanyInformation().getCompanyPhoneNumber();
        } else {
            return view.getUseCases().getClientConfigUseCase().requireClientConfig().getContactPhone();
        }
    }

    /**
     * Fetches from the network in all cases; the loader stays up until the lifecycle-aware source
     * finishes. Success and error go to onFetchBookingTripSuccess and onFetchBookingTripError,
     * which are empty here.
     */
    @Override
    public final void fetchAndNavigateToActiveBooking(TripId tripId) {
        // Fetch details of a single active trip.
        Single<Booking> tripUpdate = view.getUseCases().getTripUseCase().fetchBookingTripWithDirections(tripId);
        LifeCycleAwareSource<Booking> source = addLifeCycleAwareSource(tripUpdate, single -> single.doOnSuccess(this::onFetchBookingTripSuccess).doOnError(this::onFetchBookingTripError));
        view.getLoaderViewHolder().show(source.getFinishCompletable());
    }

    /**
     * Uses the cached booking if there is one, otherwise fetches the booking with directions.
     */
    public void loadAndNavigateToActiveBooking(TripId tripId) {
        // switchIfEmpty subscribes to the fetch Single only when the cached lookup completes
        // empty, although fetchBookingTripWithDirections is called while the chain is built. A
        // cached booking therefore skips the network.
        TripUseCase tripUseCase = view.getUseCases().getTripUseCase();
        Single<Booking> tripUpdate = tripUseCase.getBooking(tripId)
                .switchIfEmpty(tripUseCase.fetchBookingTripWithDirections(tripId));

        LifeCycleAwareSource<Booking> source = addLifeCycleAwareSource(tripUpdate, single -> single.doOnSuccess(this::onFetchBookingTripSuccess).doOnError(this::onFetchBookingTripError));
        view.getLoaderViewHolder().show(source.getFinishCompletable());
    }

    /**
     *
     * @param booking non-null booking.
     * @return Fetched directions for the booking paired with the booking. If the API call fails, the directions will be null.
     */
    private Single<Pair<Booking, GetBookingDirectionsResponseModel>> fetchBookingDirections(final Booking booking) {
        // Without a to address, the booking is paired with null directions and no API call is
        // made. With one, an API failure also becomes null directions, so the returned Single does
        // not fail because of the directions request.
        if (!booking.hasToAddress()) {
            return Single.just(new Pair<>(booking, null));
        } else {
            return view.getUseCases().getClientApi().getBookingDirections(BookingDirectionsTravelMode.Driving, booking)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map((GetBookingDirectionsResponseModel directions) -> new Pair<>(booking, directions))
                    .onErrorResumeNext(throwable -> Single.just(new Pair<>(booking, null)));
        }
    }

    @Override
    public final void fetchAvailablePayments() {
        // The result and any error are discarded; the subscription is in disposables, so
        // disposeOfDisposables cancels it.
        disposables.add(view.getUseCases().getPaymentsUseCase().refreshPayments().observeOn(AndroidSchedulers.mainThread()).subscribe(Inform::noOp, Inform::ignoreError));
    }

    @Override
    public void fetchAvailableVouchers() {
        VoucherUseCase voucherUseCase = view.getUseCases().getVoucherUseCase();
        // Like fetchAvailablePayments, only the refresh matters here; the result and errors are
        // ignored.
        disposables.add(voucherUseCase.fetchVouchers().observeOn(AndroidSchedulers.mainThread()).subscribe(Inform::noOp, Inform::ignoreError));
    }

    /**
     * The same value sets both the map padding and the show-area padding; without a map nothing
     * happens.
     */
    final void setMapBottomPadding(int bottomPaddingInPx) {
        if (view.getMapViewHolder() != null) {
            view.getMapViewHolder().setMapBottomPadding(bottomPaddingInPx);
            view.getMapViewHolder().setShowAreaMapBottomPadding(bottomPaddingInPx);
        }
    }

    /**
     * With no from location on the form, onGetTimeZoneError receives an IllegalStateException and
     * no request is made. Otherwise the from coordinate is sent, and results go to
     * onGetTimeZoneSuccess or onGetTimeZoneError.
     */
    protected void fetchTimeZone() {
        BookingLocation fromLocation = FORM.getCurrentFromLocation();
        if (fromLocation == null) {
            onGetTimeZoneError(new IllegalStateException("From location was not set"));
            return;
        }
        double latitude = fromLocation.getLocation().getCoordinate().latitude();
        double longitude = fromLocation.getLocation().getCoordinate().longitude();

        if (getTimeZoneDisposable.isDisposed()) {

            Single<GetTimeZoneResponseModel> source = view.getUseCases().getClientApi().getTimeZone(latitude, longitude);
            LifeCycleAwareSource<GetTimeZoneResponseModel> lifeCycleAwareSource = addLifeCycleAwareSource(source, single -> single.doOnSuccess(this::onGetTimeZoneSuccess).doOnError(this::onGetTimeZoneError));

            view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable(), 300L);

        }
    }

    protected void registerConnectivityStreamDisposable() {
        // skip(1) drops the first status emitted after subscribing, so only later items reach
        // onConnectivityStatusChange.
        Disposable disposable = ConnectivityHelper.getInstance()
                .getConnectivityStatusStream()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectionStatus -> this.onConnectivityStatusChange(connectionStatus), Inform::ignoreError);
        disposables.add(disposable);
    }

    /**
     * Returns the cached user when one has been received; otherwise requireUser is asked directly.
     */
    protected UserEntity getUser() {
        if (userCache != null) {
            return userCache;
        } else {
            return view.getUseCases().getUserUseCase().requireUser();
        }
    }

    /**
     * doOnNext sits before distinctUntilChanged, so every update is cached. Only a change of user
     * id passes on. The unseeded scan calls onNewUser once per id change after the first user.
     * Example: users with ids A, A, B cache three times and call onNewUser(A, B) once.
     */
    private void subscribeActiveUserUpdates() {
        Flowable<UserEntity> source = view.getUseCases().getUserUseCase().userStream();
        addLifeCycleAwareSource(source, flowable -> flowable.doOnNext(this::onActiveUserUpdated)
                .doOnError(Inform::ignoreError)
                .distinctUntilChanged(UserEntity::getId)
                .scan((old, newly) -> {
                    onNewUser(old, newly);
                    return newly;
                })

        );
    }

    /**
     * Called whenever the active user is updated. This method always runs first.
     */
    protected void onActiveUserUpdated(UserEntity user) {
        // Runs for every emitted user, including updates with an unchanged id, before any id
        // filtering.
        this.userCache = user;
    }

    /**
     * Called when the active user changes
     */
    protected void onNewUser(UserEntity previousUser, UserEntity newUser) {
        // Override this method to do something when a new user logs in,
        // without caring about any updates to the current user
        // where the old and the new user has the same id.
    }

    /**
     * Re-fetches the rated trip and hides the rate trip holder once the fetch succeeds; fetch
     * errors are ignored. The rating dialog is shown right away and does not wait for the fetch.
     */
    @Override
    public void onFeedbackSent(String tripId, boolean ratingDialogSelected) {
        disposables.add(
                view.getUseCases().getTripUseCase().fetchBookingTrip(TripId.create(tripId)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> view.getRateTripViewHolder().hide(null),
                                Inform::ignoreError));

        if (ratingDialogSelected) {
            view.showPlayRatingDialog();
        }
    }

    /**
     * AVAILABLE hides the connectivity label; LOST tracks the poor network event and shows it; any
     * other status changes nothing.
     */
    @Override
    public void onConnectivityStatusChange(@Nonnull final ConnectivityHelper.ConnectivityStatus status) {
        if (status == ConnectivityHelper.ConnectivityStatus.AVAILABLE) {
            animateToState(State.HIDE, view.getConnectivityIssuesLabel());
        } else if (status == ConnectivityHelper.ConnectivityStatus.LOST) {
            AnalyticsManager.track(AnalyticsKey.POOR_NET);
            animateToState(State.SHOW, view.getConnectivityIssuesLabel());
        }
    }

    /**
     * Forwarded only when a location use case exists; otherwise the result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LocationUseCase locationUseCase = getView().getUseCases().getLocationUseCase();
        if (locationUseCase != null) {
            locationUseCase.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Same forwarding rule as onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LocationUseCase locationUseCase = getView().getUseCases().getLocationUseCase();
        if (locationUseCase != null) {
            locationUseCase.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Disposing the previous request first stops a slower earlier response from calling
     * onRegionDataRequestSuccess after a newer request. The success callback receives the
     * coordinate that was asked for.
     */
    protected void fetchRegionData(Coordinate coordinate) {
        regionDataDisposable.dispose();
        Single<RegionData> source = view.getUseCases().getRegionDataUseCase().getRegionData(coordinate);
        regionDataDisposable = source.observeOn(AndroidSchedulers.mainThread()).subscribe(regionData -> onRegionDataRequestSuccess(regionData, coordinate), this::onRegionDataRequestError);
    }

    /**
     * The form is reset and the cached booking is read before the region data request. The
     * request's success fills the form from that booking and route, and its failure shows the
     * generic network error.
     */
    void bookTripAgain(final TripId tripIdToCopyDetailsFrom, TripRoute tripRoute) {
        // Reset all fields to default values, user profile might have changed
        resetFormToDefaultValues();

        // Copy trip details, including the selected car option
        final Booking copyBooking = view.getUseCases().getTripUseCase().getCachedBooking(tripIdToCopyDetailsFrom);

        // Copy trip route from trip history
        // Copy trip details into the booking form
        regionDataDisposable.dispose();
        Single<RegionData> source = view.getUseCases().getRegionDataUseCase().getRegionData(tripRoute.getFrom().getCoordinate());
        LifeCycleAwareSource<RegionData> lifeCycleAwareSource = addLifeCycleAwareSource(source, single -> single.doOnSuccess(data -> updateFormAndPerformTripCalculation(copyBooking, tripRoute, data)).doOnError(exception -> {
            view.showGenericNetworkError();
        }));
        view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable(), 1000L);

        // Stored so a later fetchRegionData or disposeOfDisposables cancels this request too.
        regionDataDisposable = lifeCycleAwareSource;
    }

    /**
     * Fleets are replaced first because product matching below reads FORM.fleets. The from address
     * is set every time; to and via only when the route has them. The state change comes last,
     * after the form is filled.
     */
    private void updateFormAndPerformTripCalculation(Booking copyBooking,
                                                     TripRoute tripRoute,
                                                     RegionData regionData) {
        // Update Form Fleets with Fleets data from newly retrieved region
        FORM.fleets = Fleets.create(regionData.getFleets());

        // Update Form product and order options with product->suboproduct and options id's selected for the selected trip
        updateFormWithProductAndOptionsOrDefaultIfAvailable(copyBooking.product());

        // Update Form from & to & via locations
        FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, tripRoute.getFrom()));
        if (tripRoute.hasTo()) {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, tripRoute.getTo()));
        }
        if (tripRoute.hasVia()) {
            FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, tripRoute.getVia()));
        }
        // "Simulates a trip to fastforward the bookingflow and calculate the subsequent state"
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    /**
     * A null product falls back to the fleet defaults; otherwise product, sub-product and option
     * ids are taken from the trip product.
     */
    void updateFormWithProductAndOptionsOrDefaultIfAvailable(@Nullable TripProduct tripProduct) {
        if (tripProduct != null) {
            String productId = tripProduct.getProduct().getId();
            String subProductId = tripProduct.getSubProduct().getId();
            List<String> optionsIdList = new ArrayList<>();
            for (OrderOption orderOption : tripProduct.getOptions()) {
                optionsIdList.add(orderOption.getId());
            }
            updateFormWithProductAndOptionsOrDefaultIfAvailable(productId, subProductId, optionsIdList);
        } else {
            setDefaultProductAndSubProductIfAvailable();
        }
    }

    /**
     * With fleets present, product and sub-product are set only when the pair is found, so a miss
     * keeps whatever the form already held; options are filtered against the fleets either way.
     * Without fleets the defaults are applied.
     */
    void updateFormWithProductAndOptionsOrDefaultIfAvailable(@Nullable String productId, @Nullable String subProductId, List<String> optionIds) {
        if (FORM.fleets.hasFleets()) {
            Pair<Product, SubProduct> productPair = FORM.fleets.findProductAndSubProduct(productId, subProductId);
            if (productPair != null) {
                FORM.builder.setProduct(productPair.first);
                FORM.builder.setSubProduct(productPair.second);
            }
            List<String> options = getMatchingOptions(productId, subProductId, optionIds);
            FORM.builder.setSelectedOptions(options);
        } else {
            setDefaultProductAndSubProductIfAvailable();
        }
    }

    /**
     * Keeps each requested id that matches one of the product's distinct option ids, ignoring
     * case, in request order and with the caller's spelling. Example: requested ["Pet", "WIFI"]
     * against ["pet", "child"] gives ["Pet"].
     */
    private List<String> getMatchingOptions(String productId, String subProductId, List<String> optionIds) {
        List<String> interestingOptions = FORM.fleets.getDistinctOptionIds(productId, subProductId);
        List<String> options = new ArrayList<>();
        for (String optionId : optionIds) {
            for (String distinctOptionId : interestingOptions) {
                if (distinctOptionId.equalsIgnoreCase(optionId)) {
                    options.add(optionId);
                    break;
                }
            }
        }
        return options;
    }

    /**
     * Both values are set only when a default sub-product exists; a default product without one
     * clears both to null.
     */
    void setDefaultProductAndSubProductIfAvailable() {
        Product defaultProduct = FORM.fleets.getDefaultProduct();
        SubProduct defaultSubProduct = defaultProduct != null ? defaultProduct.getDefaultSubProduct() : null;
        if (defaultSubProduct != null) {
            FORM.builder.setProduct(defaultProduct);
            FORM.builder.setSubProduct(defaultSubProduct);
        } else {
            FORM.builder.setProduct(null);
            FORM.builder.setSubProduct(null);
        }
    }

    @Override
    public void onCameraIdle() {
    }

    /**
     * Plays the check mark animation with the translated success title; animation errors are
     * ignored.
     */
    protected void onVoucherAddSuccess(Voucher addedVoucher) {
        disposables.add(showVoucherAddedAnimation().subscribe(Inform::noOp, Inform::ignoreError));
    }

    /**
     * Shows a short toast and leaves the error unlogged.
     */
    protected void onVoucherAddError(Throwable exception) {
        view.showToast(R.string.add_voucher_failed_toast, Toast.LENGTH_SHORT);
    }

    protected Completable showVoucherAddedAnimation() {
        String voucherAddedTitle = view.getUseCases().getTranslator().fromId(R.string.voucher_add_code_success);
        return view.showCheckMarkAnimation(voucherAddedTitle);
    }

    /**
     * Marker type with no members, carried by PresenterArgumentContainer.
     */
    public interface PresenterArgument {
    }

    //region default implementations

    @Override
    public void onCancelToPrevBooking(BookingLocation currentLocation) {
    }

    /**
     * This and the following callbacks are empty defaults; a presenter that needs one overrides
     * it.
     */
    @Override
    public void onBookingOnboardingDone() {
    }

    @Override
    public void onBookingOnboardingCancel() {
    }

    @Override
    public void onPrebookLocationClicked() {
    }

    @Override
    public void onPickLocationClicked() {
    }

    @Override
    public void onEditActiveBookingClicked() {
    }

    @Override
    public void didClickTopLeftButton() {
    }

    @Override
    public void didClickTopRightButton() {
    }

    @Override
    public void onFetchBookingTripSuccess(Booking booking) {
    }

    @Override
    public void onFetchBookingTripError(Throwable error) {
    }

    @Override
    public void didClickActiveTripsButton(List<PartialBooking> partialBookings) {
    }

    @Override
    public void didPressRateTripStatus(Booking booking) {
    }

    @Override
    public void didClickAddTripToCalendar() {
    }

    @Override
    public void didClickHappyHourButton() {
    }

    @Override
    public void onBookReturnTripClicked(PartialBooking bookToReplicate) {
    }

    @Override
    public void onBookTripDialogCancelClicked() {
    }

    @Override
    public void onBookTripDialogNextClicked(TripId tripId, BookTripDescription description) {
    }

    @Override
    public void onAddressFieldClicked() {
    }

    @Override
    public void onGetTimeZoneSuccess(GetTimeZoneResponseModel timeZoneResponseModel) {
    }

    @Override
    public void onGetTimeZoneError(Throwable error) {
    }

    @Override
    public void onBookingValidated() {
    }

    @Override
    public void onManualZoomStarted() {
    }

    @Override
    public void onManualZoomEnded() {
    }

    @Override
    public void onActiveOrderIdReceived(String orderId) {
    }

    @Override
    public void onPlannedTripIdReceived(String tripId) {
    }

    @Override
    public void onSuccessfulBooking(TripIdModel tripIdModel) {
    }

    @Override
    public void onSuccessfulUpdateBooking() {
    }

    @Override
    public void onPerformBookingError(Throwable bookingError) {
    }

    @Override
    public void onVehicleCloseByRequestSuccess(VehiclesResponseModel closeByVehicleResponseModel) {
    }

    @Override
    public void onVehicleCloseByRequestError(Throwable error) {
    }

    @Override
    public void onCloseToLocationRequestSuccess(StreetLocation result, Coordinate coordinate) {
    }

    @Override
    public void onCloseToLocationRequestError(Throwable error) {
    }

    @Override
    public void onRegionDataRequestSuccess(RegionData regionData, Coordinate coordinate) {
    }

    /**
     * The only error default here that logs anything.
     */
    @Override
    public void onRegionDataRequestError(Throwable error) {
        Timber.e(error, "Region data request error");
    }

    @Override
    public void onVoucherSelected(@Nullable Voucher voucher) {
    }

    @Override
    public void onVoucherSelectedAndValidPaymentSelected(final Voucher voucher, final Payment payment) {
    }

    @Override
    public void onVoucherSelectedAndPaymentNotAdded(final Voucher voucher) {
    }

    @Override
    public void onVoucherSelectedAndMultiplePaymentsAvailable(final Voucher voucher) {
    }

    @Override
    public void onUseVoucherAccepted(Voucher voucher) {
    }

    @Override
    public void startAddPaymentForVoucher(final Voucher voucher) {
    }

    @Override
    public void startSelectPaymentForVoucher(final Voucher voucher) {
    }

    @Override
    public void paymentAndVoucherSelected(final Voucher voucher, final Payment payment) {
    }

    @Override
    public void onPaymentDialogDismissed() {
    }

    @Override
    public void onPaymentDialogPaymentSelected(Payment payment) {
    }

    /**
     * Returns an already completed Completable.
     */
    @Override
    public Completable onCreateBookingNoPaymentSelected() {
        return Completable.complete();
    }

    @Override
    public void onCreateBookingWarningExisting() {
    }

    @Override
    public void onCreateBookingInvalidInvoiceData(String message) {
    }

    @Override
    public void onCreateBookingInvalidPassengerOptions() {
    }

    @Override
    public void onCreateBookingInvalidContactInfo() {
    }

    @Override
    public void onCreateBookingInvalidFlightNumber() {
    }

    @Override
    public void onSubProductCancelled() {
    }

    @Override
    public void onPassengerOptionCancelled() {
    }

    @Override
    public void onPassengerOptionSelected(PassengerOption passengerOption) {
    }

    @Override
    public void onOptionsDialogSaved(@Nonnull List<String> options) {
    }

    @Override
    public void onDateTimeDialogCanceled() {
    }

    @Override
    public void onDateTimeDialogDismissed() {
    }

    @Override
    public void onDateTimeDialogTimeSelected(DateTime time, BookingTimeType timeType) {
    }

    @Override
    public void onTimeRestrictionDialogCancel() {
    }

    @Override
    public void onTimeRestrictionDialogChangePickupTime(DateTime time) {
    }

    @Override
    public void onTimeRestrictionDialogTimeSelected(DateTime time) {
    }

    @Override
    public void onEditTravellerDialogCancelled() {
    }

    @Override
    public void onEditTravellerDialogInfoChanged(ContactInfo editedContactInfo) {
    }

    @Override
    public void selectTravellerDialogCancelled() {
    }

    @Override
    public void selectTravellerDialogProfileSelected(ContactInfo contactInfo) {
    }

    @Override
    public void selectTravellerDialogOtherTravellerSelected(ContactInfo contactInfo) {
    }

    @Override
    public void onMessageToDriverMessageChanged(String message) {
    }

    @Override
    public void onFlightNumberDialogCanceled() {
    }

    @Override
    public void onFlightNumberDialogUpdated(String flightNumber) {
    }

    @Override
    public void onViaAddressDialogCanceled() {
    }

    @Override
    public void onViaAddressDialogChangeClicked() {
    }

    @Override
    public void onViaAddressDialogRemovedClicked() {
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View view, int id) {
    }

    @Override
    public void onGenericDialogCancelled(@Nonnull String tag) {
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String tag) {
    }

    @Override
    public void onCustomFieldsDialogCanceled() {
    }

    @Override
    public void onCustomFieldsDialogUpdated(Map<Integer, String> customFields) {
    }

    @Override
    public void onDiscountActivated(@Nonnull Discount discount) {
    }

    /**
     * The preset data itself is not read here: the form is reset to defaults and the flow moves to
     * TRIP_CALCULATION.
     */
    @Override
    public void onPresetBookingDataReceived(PresetBookingData presetBookingData) {
        resetFormToDefaultValues();
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    /**
     * Adds the code through the voucher use case; results arrive on the main thread at
     * onVoucherAddSuccess or onVoucherAddError, and the subscription ends with
     * disposeOfDisposables.
     */
    @Override
    public void onVoucherCodeReceived(String voucherCode) {
        VoucherUseCase voucherUseCase = view.getUseCases().getVoucherUseCase();
        disposables.add(voucherUseCase.addVoucherCode(voucherCode)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onVoucherAddSuccess, this::onVoucherAddError));
    }

    @Override
    public void onHappyHourDialogDismiss() {
    }

    @Override
    public void onLocationUnavailablePickAddressClicked() {
    }

    @Override
    public void onSubProductSelected(Product product, SubProduct subProduct, double price, double prebookingFee) {
    }

    @Override
    public void onCarOptionsDialogDismissed(List<String> optionNamesList) {
    }

    @Override
    public void onEmailReceiptDialogSendButtonClicked(String newEmail) {
    }

    @Override
    public void onCallSupportActionClicked() {
    }

    @Override
    public void onNoQuotaDialogCancel() {
    }

    @Override
    public void onNoQuotaDialogTimeSelected(DateTime time) {
    }

    @Override
    public void onClickFeedbackPush() {
    }

    public void onAcceptTermsDialogCancelled() {
    }

    @Override
    public void onAllowLocationServicesDialogSuccess() {
    }

    @Override
    public void onSearchIconClicked() {
    }

    @Override
    public void onSearchResult(@Nullable SearchActivity.ResultContract.Output output) {
    }

    @Override
    public void onThreeDSecureResult(BraintreeActivity.ThreeDSecureResultContract.Output output) {
    }

    @Override
    public void onActivityResumed() {
    }

    @Override
    public void onActivityPaused() {
    }

    @Override
    public void onAddCampaignCodeClicked() {
    }

    @Override
    public void onMapViewCameraMoveStarted() {
    }

    @Override
    public void onMapViewCameraMoveUpdate() {
    }

    @Override
    public void onMapViewCameraMoveZoomChanged() {
    }

    @Override
    public void onMapViewCameraIdle() {
    }

    @Override
    public void onActiveTripDialogCancelled() {
    }

    @Override
    public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {
    }

    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean success, @Nonnull Phonenumber.PhoneNumber phoneNumber) {
    }

    @Override
    public void onVerifyPhoneNumberDialogCancelled() {
    }

    /**
     * Returns false by default.
     */
    @Override
    public boolean handleBackPress() {
        return false;
    }
    //endregion
}

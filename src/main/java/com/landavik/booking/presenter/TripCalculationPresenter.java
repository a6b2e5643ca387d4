/*
 * Runs a trip calculation when this booking step becomes active and writes the result into the
 * shared static FORM. It then fetches the nearby-vehicle ETA and a driving route, and moves the
 * BookingFlow singleton to CONFIRM_BOOKING. Control runs from presenterDidBecomeActive to
 * performTripCalculation, which builds the request in createTripCalculationObserver; preset
 * booking data first resolves fleets and product. onReceivedTripCalculation dispatches the result
 * event; success continues through onTripCalculationSuccess, fetchBookingTrip and
 * startConfirmBooking. Failure events show dialogs tagged with the constants below, and the dialog
 * callbacks either rerun the calculation with a new time or reset the form and leave this state.
 * The two disposables hold the in-flight calculation and route requests, and invalidate disposes
 * both.
 */
package com.landavik.booking.presenter;

import android.app.Dialog;
import android.view.View;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.MessageData;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.TripCalculation;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.OrderOption;
import com.landavik.booking.models.TripProduct;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.NoQuotaErrorDialog;
import com.landavik.content.booking.dialog.TimeRestrictionErrorDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.error.Inform;
import com.landavik.fleet.Fleets;
import com.landavik.fleet.Product;
import com.landavik.fleet.SubProduct;
import com.landavik.network.address.transformer.StreetLocationTransformer;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import timber.log.Timber;

public class TripCalculationPresenter extends MapPresenterBase
{
    /**
     * Dialog tags that onGenericDialogButtonClicked and onGenericDialogDismissed switch on to pick
     * the follow-up action. Each value must stay distinct, or a dismissal would trigger the wrong
     * branch.
     */
    private final static String DIALOG_TAG_NO_ROUTE = "DIALOG_TAG_NO_ROUTE";
    private final static String DIALOG_TAG_NO_DISTANCE = "DIALOG_TAG_NO_DISTANCE";
    private final static String DIALOG_TAG_TOO_LONG = "DIALOG_TAG_TOO_LONG";
    private final static String DIALOG_TAG_NO_FLEET_ERROR = "DIALOG_TAG_NO_FLEET_ERROR";
    private final static String DIALOG_TAG_NO_NETWORK = "DIALOG_TAG_NO_NETWORK";
    private final static String DIALOG_TAG_UNKNOWN_ERROR = "DIALOG_TAG_UNKNOWN_ERROR";
    private final static String DIALOG_TAG_PRE_BOOK_TOO_CLOSE = "DIALOG_TAG_PRE_BOOK_TOO_CLOSE";
    private final static String DIALOG_TAG_TRAVEL_ACCOUNT_UNSUPPORTED_ERROR = "DIALOG_TAG_TRAVEL_ACCOUNT_UNSUPPORTED_ERROR";

    /**
     * Both disposables start out already disposed, so invalidate can call dispose before any
     * request has been made without a null check.
     */
    private Disposable tripCalculationDisposable = Disposables.disposed();
    private Disposable tripRouteDisposable = Disposables.disposed();

    public TripCalculationPresenter()
    {
		// Every location marker type is shown, and the map cannot be interacted with while the
		// calculation runs.
		visibleLocationMarkers = BookingLocation.Type.getAllTypes();
        mapInteractionEnabled = false;
    }

    @Override
    public void presenterDidBecomeActive()
    {
        super.presenterDidBecomeActive();

        AnalyticsManager.track(AnalyticsKey.OPEN);

        // Clears any route left from an earlier pass; onFetchTripRouteSuccess fills it again, and
        // on a route error it stays null.
        FORM.routeCoordinates = null;

        // Runs once the map view holder is available, removing old route lines and the happy hour
        // zone.
        whenMapViewHolderReady(mapViewHolder -> {
            mapViewHolder.clearRoutePolylines();
            mapViewHolder.hideHappyHourZone();
        });

        // The zoom targets the preset booking data when present, otherwise the general booking
        // area.
        if (BookingFlow.getInstance().getPresetBookingData() != null)
            zoomToBookingPresetData();
        else
            zoomToBookingArea();

        performTripCalculation();
    }

    @Override
    public void invalidate()
    {
        super.invalidate();
        // Disposing both requests keeps their callbacks from changing FORM or the flow state after
        // the presenter is invalidated.
        tripCalculationDisposable.dispose();
        tripRouteDisposable.dispose();
    }

    private void performTripCalculation()
    {
        // The returned source is used twice: its finish completable drives the loader, and it is
        // kept as the disposable for the calculation. The transformer attaches the success and
        // error handlers to the Single before it is wrapped.
        LifeCycleAwareSource<TripCalculationEvent> tripCalculationObserver = addLifeCycleAwareSource(
                createTripCalculationObserver(),
                (singleSource) ->
                        singleSource
                                .doOnSuccess(this::onReceivedTripCalculation)
                                .doOnError(this::onTripCalculationError)
        );
        // The loader stays visible until the calculation finishes, whichever way it ends.
        view.getLoaderViewHolder().show(tripCalculationObserver.getFinishCompletable(),
                Duration.standardSeconds(1));
        tripCalculationDisposable = tripCalculationObserver;
	}

	private Single<TripCalculationEvent> createTripCalculationObserver()
	{
        // Preset data takes priority over FORM as the calculation input.
        PresetBookingData presetBookingData = BookingFlow.getInstance().getPresetBookingData();

		if(presetBookingData != null)
		{
            Completable acquireFleetFromPresetData;

            TripProduct product = presetBookingData.product();
            // Fleets are fetched only when the preset names a product; they come from the region
            // of the preset's from location. Without a product the calculation starts at once.
            if(product != null)
            {
                acquireFleetFromPresetData = regionDataUseCase.getRegionData(presetBookingData.from())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(newData -> {
                        FORM.fleets = Fleets.create(newData.getFleets());
                        Pair<Product, SubProduct> productAndSubProduct
                            = FORM.fleets.findProductAndSubProduct(
                            product.getProduct().getId(),
                            product.getSubProduct().getId()
                        );
                        // An unknown product or subproduct falls back to the default choice and
                        // skips option handling. The Completable still completes, so the
                        // calculation runs anyway.
                        if(productAndSubProduct == null){
                            Timber.i("Product %s or subproduct %s from preset booking data not found in fleets",
                                    product.getProduct().getId(),
                                    product.getSubProduct().getId());
                            setDefaultProductAndSubProductIfAvailable();
                            return;
                        }
                        FORM.builder.setProduct(productAndSubProduct.first);
                        FORM.builder.setSubProduct(productAndSubProduct.second);

                        final List<String> availableOptions =
                            FORM.fleets.getDistinctOptionIds(product.getProduct().getId(),
                                    product.getSubProduct().getId());
                        // Collects the ids of the preset's options so they can be checked against
                        // the options the fleet offers.
                        List<String> proposedOptions = new ArrayList<>(product.getOptions().size());
                        for(OrderOption option : product.getOptions())
                            proposedOptions.add(option.getId());
                        // A mismatch is only logged; proposedOptions is written to the builder
                        // unchanged in both cases.
                        if(!availableOptions.containsAll(proposedOptions))
                            Timber.i("Booking preset data options missing from available product"
                                + " options, ignoring...");
                        FORM.builder.setSelectedOptions(proposedOptions);
                }).ignoreElement();
            }else{
                acquireFleetFromPresetData = Completable.complete();
            }
			// andThen subscribes to the calculation only after the fleet step completes. A failed
			// region fetch skips the calculation and reaches onTripCalculationError. The preset
			// data itself, not FORM, is sent as the request.
			return acquireFleetFromPresetData
                    .andThen(
                    view.getUseCases().getApiTripCalculationRepository().performTripCalculation(presetBookingData)
            );
		}else{
			// Without preset data, the current FORM instance is the calculation input.
			return view.getUseCases().getApiTripCalculationRepository().performTripCalculation(FORM.instance());
		}
	}

	/**
	 * Only a thrown error reaches here; refusals such as no route or no quota arrive as events in
	 * onReceivedTripCalculation. No dialog is shown on this path.
	 */
	private void onTripCalculationError(Throwable e)
	{
		AnalyticsManager.track(AnalyticsKey.TRIP_CALCULATION_FAIL);
        Inform.assertNeverError(e);
	}

	private void onReceivedTripCalculation(TripCalculationEvent event)
	{
        // accept calls back into the matching handler method. Each branch records analytics where
        // it has a key and shows its dialog, which sends control to the dialog callbacks further
        // down.
        event.accept(new TripCalculationEvent.Handler()
        {
            @Override
            public void onResult(@Nonnull TripCalculation calculation)
            {
                AnalyticsManager.track(AnalyticsKey.TRIP_CALCULATION_SUCCESS);
                onTripCalculationSuccess(calculation);
            }

            @Override
            public void onTimeRestriction(@Nullable DateTime suggestedDateTime)
            {
                // The analytics key depends on whether the server suggested an alternative time.
                AnalyticsManager.track(suggestedDateTime == null
                    ? AnalyticsKey.TIME_RESTRICTION_WITHOUT_TIME
                    : AnalyticsKey.TIME_RESTRICTION_WITH_TIME
                );
                // The dialog's choices come back through onTimeRestrictionDialogTimeSelected,
                // onTimeRestrictionDialogChangePickupTime and onTimeRestrictionDialogCancel.
                view.showDialog(
                    TimeRestrictionErrorDialog.newInstance(suggestedDateTime),
                    TimeRestrictionErrorDialog.DIALOG_TAG
                );
            }

            @Override
            public void onNoQuota(@Nullable DateTime nextAvailableTime)
            {
                AnalyticsManager.track(nextAvailableTime == null
                    ? AnalyticsKey.NO_QUOTA_WITHOUT_TIME
                    : AnalyticsKey.NO_QUOTA_WITH_TIME
                );
                // Choices from this dialog come back through onNoQuotaDialogTimeSelected and
                // onNoQuotaDialogCancel, which reuse the time restriction handling.
                view.showDialog(
                        NoQuotaErrorDialog.newInstance(nextAvailableTime),
                        NoQuotaErrorDialog.DIALOG_TAG
                );
            }

            @Override
            public void onOrderTooLong()
            {
                AnalyticsManager.track(AnalyticsKey.ORDER_TOO_LONG);
                // The tag DIALOG_TAG_TOO_LONG makes dismissal reset the form and return to
                // FROM_MAP.
                showGenericErrorDialog(new MessageData(
                        DIALOG_TAG_TOO_LONG,
                        StringKey.fromId(R.string.error_dialog_no_cars_title),
                        StringKey.fromId(R.string.error_dialog_order_too_long_message),
                        BaseDialogFragment.DIALOG_OK,
                        null));
            }

            @Override
            public void onNoRoute()
            {
                AnalyticsManager.track(AnalyticsKey.NO_ROUTE);
                showGenericErrorDialog(new MessageData(
                        DIALOG_TAG_NO_ROUTE,
                        StringKey.fromId(R.string.error_dialog_something_went_wrong),
                        StringKey.fromId(R.string.error_dialog_no_route_message),
                        BaseDialogFragment.DIALOG_OK,
                        null));
            }

            @Override
            public void onNoDistance()
            {
                AnalyticsManager.track(AnalyticsKey.NO_DISTANCE);
                showGenericErrorDialog(new MessageData(
                    DIALOG_TAG_NO_DISTANCE,
                    StringKey.fromId(R.string.error_dialog_no_distance_title),
                    StringKey.fromId(R.string.error_dialog_no_distance_message),
                    BaseDialogFragment.DIALOG_OK,
                    null));
            }

            @Override
            public void onNoNetwork()
            {
                showGenericErrorDialog(new MessageData(
                        DIALOG_TAG_NO_NETWORK,
                        StringKey.fromId(R.string.error_title),
                        StringKey.fromId(R.string.error_api_no_connection),
                        BaseDialogFragment.DIALOG_OK,
                        null));
            }

            @Override
            public void onTravelAccountUnsupported()
            {
                showGenericErrorDialog(new MessageData(DIALOG_TAG_TRAVEL_ACCOUNT_UNSUPPORTED_ERROR,
					StringKey.fromId(R.string.error_dialog_travel_account_unsupported_title),
					StringKey.fromId(R.string.error_dialog_travel_account_unsupported_message),
					BaseDialogFragment.DIALOG_OK,
					null));
            }

            @Override
            public void onNoFleetAvailable()
            {
                // The brand name from the client configuration is inserted into the
                // location-unavailable message. requireClientConfig is expected to supply a config
                // at this point.
                StringKey subMessage = StringKey.fromId(
                        R.string.dialog_location_unavailable_message,
                        StringKey.fromValue(
                                view.getUseCases().getClientConfigUseCase().requireClientConfig().getBrand()
                        )
                );

                showGenericErrorDialog(new MessageData(
                        DIALOG_TAG_NO_FLEET_ERROR,
                        StringKey.fromId(R.string.error_dialog_location_unavailable_title),
                        subMessage,
                        BaseDialogFragment.DIALOG_OK,
                        null));
            }

            @Override
            public void onPreBookTooCloseToNow()
            {
                // Unlike the other errors, this dialog has two buttons: positive switches to
                // travel now, negative opens the date and time picker. Both are handled in
                // onGenericDialogButtonClicked.
                showGenericModalDialog(
                        new MessageData(
                                DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                                StringKey.fromId(R.string.error_dialog_prebooking_too_early_title_travel_now),
                                StringKey.fromId(R.string.error_dialog_prebooking_too_early_msg_travel_now),
                                StringKey.fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                                StringKey.fromId(R.string.error_dialog_prebooking_too_early_set_new_time)
                        ), false
                );
            }


            @Override
            public void onUnknownError()
            {
                showGenericErrorDialog(new MessageData(
                        DIALOG_TAG_UNKNOWN_ERROR,
                        StringKey.fromId(R.string.error_title),
                        StringKey.fromId(R.string.error_api_other),
                        BaseDialogFragment.DIALOG_OK,
                        null));
            }
        });
        // Runs after every event type, so later recalculations, such as after picking a new time,
        // use FORM and not the preset. The error path in onTripCalculationError does not reach
        // this line.
        BookingFlow.getInstance().setPresetBookingData(null);
	}

    @Override
    public void onTimeRestrictionDialogTimeSelected(@Nullable DateTime selectedDateTime)
    {
        super.onTimeRestrictionDialogTimeSelected(selectedDateTime);

        // A chosen time becomes a pickup time and the calculation reruns. Without one, the user is
        // asked for a time instead.
        if(selectedDateTime != null)
        {
            FORM.currentBookingTime = BookingTime.create(BookingTimeType.Pickup, selectedDateTime);
            performTripCalculation();
        }else
        {
            // If a suggested date time was not present in the time restriction message we need
            // to let the user specify a new booking time
            view.showDialog(DateTimePickerDialog.newInstance());
        }
    }

    @Override
    public void onTimeRestrictionDialogChangePickupTime(@Nullable DateTime initialDate) {

        // Reopens the picker at the given date, passing the travel time that BookingHelpers
        // computes from the current FORM.
        view.showDialog(DateTimePickerDialog.newInstance(initialDate,
            true,
            BookingHelpers.calculateTravelTime(FORM.instance())));

    }

    @Override
    public void onTimeRestrictionDialogCancel() {
        super.onTimeRestrictionDialogCancel();

        // Cancelling abandons the booking attempt: the form is reset and the flow returns to
        // choosing on the map.
        resetFormToDefaultValues();
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }

    @Override
    public void onCancelToPrevBooking(@Nullable BookingLocation location) {

        // Restores the given location as the from address and as the current location. It skips
        // the trip calculation and goes straight to the ETA and route fetch, then confirmation.
        FORM.builder.setFromAddress(location);
        FORM.currentBookingLocation = location;

        fetchBookingTrip();
    }

    @Override
    public void onNoQuotaDialogTimeSelected(@Nullable DateTime selectedDateTime)
    {
        // Both the no-quota and the time-restriction super handlers run, since the reused method
        // calls its own super first.
        super.onNoQuotaDialogTimeSelected(selectedDateTime);
        // Implementation reuse
        onTimeRestrictionDialogTimeSelected(selectedDateTime);
    }

    @Override
    public void onNoQuotaDialogCancel()
    {
        // The same reuse applies to cancel, so both super cancel handlers run before the form is
        // reset.
        super.onNoQuotaDialogCancel();
        // Implementation reuse
        onTimeRestrictionDialogCancel();
    }

    @Override
    public void onDateTimeDialogTimeSelected(DateTime dateTime,
                                             BookingTimeType timeType)
    {
        super.onDateTimeDialogTimeSelected(dateTime, timeType);
        // The chosen time is kept as the pending time; onTripCalculationSuccess clears it once a
        // result is applied.
        FORM.currentBookingTime = BookingTime.create(timeType, dateTime);

        // For a travel now choice, the explicit pickup and arrival times are cleared so stale
        // times are not sent with the next calculation.
        if(timeType == BookingTimeType.Now)
        {
            FORM.builder.setPickupTime(null);
            FORM.builder.setArrivalTime(null);
        }

        performTripCalculation();
    }

    @Override
    public void onDateTimeDialogCanceled() {
        super.onDateTimeDialogCanceled();
        // Cancelling the picker resets the form and returns to FROM_MAP, the same as a cancelled
        // time restriction.
        resetFormToDefaultValues();
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View dialogView, int whichButton)
    {
        super.onGenericDialogButtonClicked(dialogTag, dialogView, whichButton);

        // Only the pre-book-too-close dialog has button handling here; other tags get just the
        // superclass behaviour.
        switch(dialogTag)
        {
            case DIALOG_TAG_PRE_BOOK_TOO_CLOSE:
                if(whichButton == Dialog.BUTTON_POSITIVE)
                {
                    // Travel now replaces the pending time with NOW, clears both explicit times
                    // and recalculates. The negative button instead opens the picker at the
                    // current pickup time.
                    FORM.currentBookingTime = BookingTime.NOW;
                    FORM.builder.setPickupTime(null);
                    FORM.builder.setArrivalTime(null);
                    performTripCalculation();
                }else if(whichButton == Dialog.BUTTON_NEGATIVE)
                    view.showDialog(
                        DateTimePickerDialog.newInstance(
                            FORM.instance().getPickupTime(),
                            BookingHelpers.calculateTravelTime(FORM.instance())
                        )
                    );
                break;
        }
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String dialogTag)
    {
        super.onGenericDialogDismissed(dialogTag);

        switch(dialogTag)
        {
            // Route, distance and too-long failures reset the form and send the flow back to
            // FROM_MAP.
            case DIALOG_TAG_NO_ROUTE:
            case DIALOG_TAG_NO_DISTANCE:
            case DIALOG_TAG_TOO_LONG:
                resetFormToDefaultValues();
                BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
                break;

            // For fleet, network and unknown errors, a flow whose previous state was INITIAL
            // resets and goes to FROM_MAP. Any other previous state is restored with
            // setPreviousState. Tags without a case here leave the flow unchanged on dismissal.
            case DIALOG_TAG_NO_FLEET_ERROR:
            case DIALOG_TAG_NO_NETWORK:
            case DIALOG_TAG_UNKNOWN_ERROR:
                if(BookingFlow.getInstance().getPreviousState() == BookingFlow.State.INITIAL)
                {
                    resetFormToDefaultValues();
                    BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
                }else
                    BookingFlow.getInstance().setPreviousState();
                break;
        }
    }

    // A receipt was received after a successful trip calculation.
    private void onTripCalculationSuccess(@Nonnull TripCalculation receipt)
    {
        // A pending current location means the user edited one location, so only that slot is
        // overwritten. For example, a TO location updates just the destination and keeps the
        // existing from address. With no pending location, all addresses come from the receipt,
        // and via is set only if the receipt has one.
        BookingLocation.Type currentBookingType = BookingLocation.Type.NO_TYPE;
        if (FORM.currentBookingLocation != null)
            currentBookingType = FORM.currentBookingLocation.getType();

        if(currentBookingType == BookingLocation.Type.FROM)
            FORM.builder.setFromAddress(FORM.currentBookingLocation);
        else if(currentBookingType == BookingLocation.Type.TO)
            FORM.builder.setToAddress(FORM.currentBookingLocation);
        else if(currentBookingType == BookingLocation.Type.VIA)
            FORM.builder.setViaAddress(FORM.currentBookingLocation);
        else
        {
            BookingLocation fromAddress = BookingLocation.create(BookingLocation.Type.FROM,
                StreetLocationTransformer.INSTANCE.asStreetLocation(receipt.getFromAddress()));
            BookingLocation toAddress = BookingLocation.create(BookingLocation.Type.TO,
                StreetLocationTransformer.INSTANCE.asStreetLocation(receipt.getToAddress()) );

            FORM.builder.setFromAddress(fromAddress);
            FORM.builder.setToAddress(toAddress);

            if(receipt.getViaAddress() != null)
            {
                BookingLocation viaLocation = BookingLocation.create(
                    BookingLocation.Type.VIA,
                    StreetLocationTransformer.INSTANCE.asStreetLocation(receipt.getViaAddress())
                );
                FORM.builder.setViaAddress(viaLocation);
            }
        }
        // Travel now booking and pre booking time is set by trip calculation.
        DateTime pickupTime = receipt.getPickupTime();
        // The receipt decides the booking type: a pre-booking stores a Pickup time, travel now
        // stores a Now time. Both carry the receipt's pickup time.
        boolean isPrebooking = !receipt.getIsTravelNow();
        if (isPrebooking) {
            FORM.builder.setBookingTime(BookingTime.create(BookingTimeType.Pickup, pickupTime));
        }
        else {
            FORM.builder.setBookingTime(BookingTime.create(BookingTimeType.Now, pickupTime));
        }

        FORM.builder.setPreBooking(isPrebooking);
        // Clearing the pending time and location keeps the next calculation from reapplying them
        // on top of the committed values.
        FORM.currentBookingTime = null;
        FORM.currentBookingLocation = null;

        // The receipt's times, price, order attributes and promotions are copied into the builder
        // for the confirmation step.
        FORM.builder.setPickupTime(receipt.getPickupTime())
            .setArrivalTime(receipt.getArrivalTime())
            .setBookingPrice(receipt.getBookingPrice())
            .setAvailableOrderAttributes(receipt.getOrderAttributes())
            .setPromotions(receipt.getPromotions());

        FORM.setCampaignRegionFromTripCalculation(receipt.getCampaignRegionArea());

        // The car options use case also receives the order attributes, so option choices match
        // this trip.
        view.getUseCases().getCarOptionsUseCase().setAvailableAttributes(receipt.getOrderAttributes());

        fetchBookingTrip();
    }

    private void fetchBookingTrip()
    {
        final BookingLocation originLocation = FORM.getCurrentFromLocation();
        final BookingLocation vianLocation = FORM.getCurrentViaLocation();
        final BookingLocation destinationLocation = FORM.getCurrentToLocation();

        // Chains two requests. It first asks for vehicles near the origin coordinate and stores
        // their estimated pickup seconds in the builder. It then requests driving directions from
        // origin to the destination, with via when present; a missing destination or via is sent
        // as null. The origin location is dereferenced directly.
        tripRouteDisposable = view.getUseCases().getClientApi()
                .getVehiclesCloseBy(originLocation.getLocation().getCoordinate(), true)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(
                        vehiclesResponseModel -> {
                            FORM.builder.setEtaInSeconds(vehiclesResponseModel.getEstimatedPickupInSeconds());

                            return view.getUseCases().getClientApi().getBookingDirections(
                                    BookingDirectionsTravelMode.Driving,
                                    originLocation.getLocation(),
                                    destinationLocation == null ? null : destinationLocation.getLocation(),
                                    vianLocation != null ? vianLocation.getLocation() : null);
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onFetchTripRouteSuccess,
                        this::onFetchTripRouteError
                );
    }

    private void onFetchTripRouteSuccess(GetBookingDirectionsResponseModel response) {

        // Keeps the route coordinates in FORM for the confirmation step.
        FORM.routeCoordinates = response.getCoordinateModels();

        startConfirmBooking();
    }

    private void onFetchTripRouteError(Throwable throwable) {

        // A failed vehicle or route request does not block booking; the flow still moves on, with
        // routeCoordinates still null.
        startConfirmBooking();
    }

    private void startConfirmBooking() {

        // Moves the shared flow to the confirmation state; this is the only exit this presenter
        // takes after a successful calculation.
        BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
    }

}

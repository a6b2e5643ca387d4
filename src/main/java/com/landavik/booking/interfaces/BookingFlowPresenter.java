package com.landavik.booking.interfaces;

import android.content.Intent;

import com.landavik.booking.PresetBookingData;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.ui_components.ActiveTripsViewHolder;
import com.landavik.booking.ui_components.HappyHourViewHolder;
import com.landavik.booking.ui_components.RateTripViewHolder;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.details.BookingCardViewHolder;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.CarOptionsDialog;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.HappyHourDialog;
import com.landavik.content.booking.dialog.MessageToDriverDialog;
import com.landavik.content.booking.dialog.NoQuotaErrorDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog;
import com.landavik.content.booking.dialog.SelectOptionDialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.SelectSubProductDialog;
import com.landavik.content.booking.dialog.SelectTravellerDialog;
import com.landavik.content.booking.dialog.TimeRestrictionErrorDialog;
import com.landavik.content.booking.dialog.TripOptionsDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.booking.dialog.ViaAddressDialog;
import com.landavik.content.booking.locationUnavailable.LocationUnavailableViewHolder;
import com.landavik.content.booking.map.viewholder.ReturnTripMessageViewHolder;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.location.LocationUseCase;
import com.landavik.dialog.AllowLocationServicesDialog;
import com.landavik.discount.ActiveDiscountDialog;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.fleet.RegionDataUseCase;
import com.landavik.map.MapViewHolder;
import com.landavik.map.MapViewMoveListener;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.payment.braintree.BraintreeActivity;
import com.landavik.util.ConnectivityHelper;
import com.landavik.vouchers.dialogs.SelectVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Flow controller for our booking flow
 */
public interface BookingFlowPresenter extends
        MapViewMoveListener,
        RegionDataUseCase.RegionDataRequestDelegate,
        LocationUseCase.CloseToLocationRequestDelegate,
        LocationUseCase.VehiclesCloseByLocationDelegate,
        ViaAddressDialog.Delegate,
        SelectPassengerOptionDialog.Delegate,
        SelectPaymentDialog.Delegate,
        EditTravellerDialog.Delegate,
        CustomFieldsDialog.Delegate,
        FlightNumberDialog.Delegate,
        CarOptionsDialog.Delegate,
        MessageToDriverDialog.Delegate,
        DateTimePickerDialog.Delegate,
        BaseDialogFragment.GenericDialogCallback,
        ActiveTripsViewHolder.Delegate,
        HappyHourViewHolder.Delegate,
        CreateBookingUseCase.Delegate,
        VerifyPhoneNumberDialog.Delegate,
        TimeRestrictionErrorDialog.Delegate,
        NoQuotaErrorDialog.Delegate,
        BookTripDialog.Delegate,
        EmailReceiptDialog.Delegate,
        SelectActiveTripDialog.Delegate,
        PickAddressView.Delegate,
        BookingCardViewHolder.PeekHeightListener,
        AddCampaignCodeDialog.Delegate,
        ActiveDiscountDialog.Delegate,
        RateTripViewHolder.Delegate,
        SelectTravellerDialog.Delegate,
        ReturnTripMessageViewHolder.Delegate,
        HappyHourDialog.Delegate,
        VoucherAvailableDialog.Delegate,
        SelectVoucherDialog.Delegate,
        LocationUnavailableViewHolder.Delegate,
        SelectVoucherPaymentDialog.Delegate,
        SelectOptionDialog.Delegate,
        SelectSubProductDialog.Delegate,
        TripOptionsDialog.Delegate,
        AllowLocationServicesDialog.Delegate {

    /**
     * Fetches available payment for account.
     */
    void fetchAvailablePayments();

    /**
     * Fetches available vouchers for account.
     */
    void fetchAvailableVouchers();

    /**
     * Call when activity enters background state.
     */
    void onActivityEnteredBackground();

    /**
     * Call when activity enters started state.
     */
    void onActivityStarted();

    /**
     * Call when activity is resumed.
     */
    void onActivityResumed();

    /**
     * Call when the activity is paused.
     */
    void onActivityPaused();

    /**
     * Invalidate the view - most probably because of state changes
     */
    void invalidate();

    /**
     * Sets a new view, may be null in case of rotation
     *
     * @param view
     *            the view to use as the view
     */
    void setView(BookingFlowView view);

    /**
     * Get the view if available
     *
     * @return the view for this controller
     */
    BookingFlowView getView();

    /**
     * Invoked when the user clicks on the top mapView button
     */
    void didClickTopLeftButton();

    /**
     * Invoked when the user clicks on the top mapView button
     */
    void didClickTopRightButton();

    /**
     * Invoked when the Feedback Push Notification is clicked.
     */
    void onClickFeedbackPush();

    /**
     * Invoked when Add to Calendar button is clicked.
     */
    void didClickAddTripToCalendar();

    /**
     * Receives connectivity change status.
     * 
     * @param connectivityStatus {@link ConnectivityHelper.ConnectivityStatus}
     */
    void onConnectivityStatusChange(final ConnectivityHelper.ConnectivityStatus connectivityStatus);

    /**
     * Unsubscribes disposables and sets to null.
     */
    void disposeOfDisposables();

    /**
     * Callback for when return trip arrives.
     * 
     * @param fromPlannedTripId  return trip ID
     */
    void onPlannedTripIdReceived(final String fromPlannedTripId);

    /**
     * Callback for when booking is received from From Planned Trip.
     * 
     * @param booking the fetched booking
     */
    void onFetchBookingTripSuccess(final Booking booking);

    /**
     * Callback for when an error for fetching booking by PlannedTripId as occurred.
     *
     * @param throwable the error
     */
    void onFetchBookingTripError(final Throwable throwable);

    /**
     * Callback for when user presses the edit button on the booking card.
     */
    void onEditActiveBookingClicked();

    /**
     * Check what to do to handle a back press.
     *
     * @return true if back press was handled, false otherwise
     */
    boolean handleBackPress();

    /**
     * Callback for when the booking onboarding is cancelled.
     */
    void onBookingOnboardingCancel();

    /**
     * Sets the state correctly when fetching from Planned Trip Id.
     * 
     * @param publicOrderId public order ID of the booking
     */
    void fetchAndNavigateToActiveBooking(final TripId publicOrderId);

    // Called once the map view holder is available; the annotation requires a non-null holder, so
    // map-dependent work should wait for this call.
    void onMapReady(@Nonnull MapViewHolder mapViewHolder);

    /**
     * Tell the presenter that the active order id has been received.
     *
     * @param orderId public order id
     */
    void onActiveOrderIdReceived(String orderId);

    /**
     * Callback for when the booking onboarding is marked as done.
     */
    void onBookingOnboardingDone();

    /**
     * Method handling the init sequencing of things when the app is started.
     */
    void presenterDidBecomeActive();

    // Receives booking data supplied before the flow starts, to prefill the booking.
    void onPresetBookingDataReceived(final PresetBookingData presetBookingData);

    /**
     * Get the result for the search.
     * 
     * @param output result from the search
     */
    void onSearchResult(@Nullable final SearchActivity.ResultContract.Output output);

    /**
     * Get result for the 3ds.
     *
     * @param output result for the 3ds
     */
    void onThreeDSecureResult(BraintreeActivity.ThreeDSecureResultContract.Output output);

    // Success callback for the time zone lookup; paired with onGetTimeZoneError, and one of the
    // two is expected per request.
    void onGetTimeZoneSuccess(GetTimeZoneResponseModel model);

    // Error callback for the time zone lookup.
    void onGetTimeZoneError(Throwable throwable);

    // Reports whether feedback for the given trip was sent; feedbackSent false means the attempt
    // did not complete.
    void onFeedbackSent(final String tripId, final boolean feedbackSent);

    // Receives a campaign or voucher code to apply to the booking.
    void onVoucherCodeReceived(String campaignCode);

    // Forwards the activity result so the presenter can route it by request code.
    void onActivityResult(int requestCode, int resultCode, Intent data);

    // Forwards permission results; permissions and grantResults are parallel arrays of the same
    // length.
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

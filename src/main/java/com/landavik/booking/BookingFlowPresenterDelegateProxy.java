/*
 * Sends the BookingFlowPresenter calls through one replaceable delegate, so callers can hold one
 * stable reference while setPresenter swaps the presenter behind it. Until a delegate is set,
 * calls land on a built-in do-nothing presenter, which absorbs events and returns fixed defaults
 * instead of failing on a null target. Nearly every override is a one-line pass-through that reads
 * the delegate at the moment of the call, so an event goes to whichever presenter is current then,
 * never to one set later. Five overrides at the end have empty bodies and do not reach the
 * delegate at all. The proxy keeps no state besides the delegate reference; the view, selections
 * and subscriptions live in the delegate.
 */
package com.landavik.booking;

import android.content.Intent;
import android.view.View;

import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Discount;
import com.landavik.booking.interfaces.BookingFlowPresenter;
import com.landavik.booking.interfaces.BookingFlowView;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;
import com.landavik.content.booking.SearchActivity;
import com.landavik.content.booking.dialog.BookTripDescription;
import com.landavik.fleet.Product;
import com.landavik.fleet.RegionData;
import com.landavik.fleet.SubProduct;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.payment.Payment;
import com.landavik.payment.braintree.BraintreeActivity;
import com.landavik.util.ConnectivityHelper;
import com.landavik.vouchers.Voucher;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Implements the full presenter interface itself, so it can be handed out anywhere a
 * BookingFlowPresenter is expected without the receiver knowing, or needing to track, which
 * concrete presenter currently handles the events.
 */
public class BookingFlowPresenterDelegateProxy implements BookingFlowPresenter {

    /**
     * Null object used as the starting delegate. It is static and has no fields, so one instance
     * serves every proxy. Its void methods ignore their arguments, so events sent before
     * setPresenter are lost rather than queued. The only methods with a return statement are
     * onCreateBookingNoPaymentSelected, getView and handleBackPress, which return fixed defaults.
     */
    private static final BookingFlowPresenter EMPTY_PRESENTER = new BookingFlowPresenter() {

        // Each empty callback here accepts any argument, including null, and has no side effects,
        // so it can be called any number of times and in any order.
        @Override
        public void onCameraIdle() {

        }

        @Override
        public void onCancelToPrevBooking(BookingLocation prevBookingLocation) {

        }

        @Override
        public void paymentAndVoucherSelected(Voucher voucher, Payment payment) {

        }

        @Override
        public void startAddPaymentForVoucher(Voucher voucher) {

        }

        @Override
        public void startSelectPaymentForVoucher(Voucher voucher) {

        }

        @Override
        public void presenterDidBecomeActive() {

        }

        @Override
        public void invalidate() {

        }

        @Override
        public void onActivityEnteredBackground() {

        }

        @Override
        public void disposeOfDisposables() {

        }

        @Override
        public void didClickTopLeftButton() {

        }

        @Override
        public void didClickTopRightButton() {

        }

        @Override
        public void didClickActiveTripsButton(List<PartialBooking> activeBookings) {

        }

        @Override
        public void didClickAddTripToCalendar() {

        }

        @Override
        public void onEditActiveBookingClicked() {

        }

        @Override
        public void onActiveOrderIdReceived(String orderId) {

        }

        @Override
        public void onPlannedTripIdReceived(String tripId) {

        }

        @Override
        public void onGetTimeZoneSuccess(GetTimeZoneResponseModel response) {

        }

        @Override
        public void onGetTimeZoneError(Throwable t) {

        }

        @Override
        public void onFetchBookingTripSuccess(Booking booking) {

        }

        @Override
        public void onFetchBookingTripError(Throwable t) {

        }

        @Override
        public void onBookingValidated() {

        }

        @Override
        public void onSuccessfulBooking(TripIdModel tripIdModel) {

        }

        @Override
        public void onSuccessfulUpdateBooking() {

        }

        @Override
        public void onPerformBookingError(Throwable t) {

        }

        @Override
        public void onAddressFieldClicked() {

        }

        @Override
        public void onSearchIconClicked() {

        }

        @Override
        public void onPrebookLocationClicked() {

        }

        @Override
        public void onPickLocationClicked() {

        }

        @Override
        public void onPickAddressViewHeightUpdated(int height) {

        }

        @Override
        public void onCloseToLocationRequestSuccess(StreetLocation location, Coordinate coordinate) {

        }

        @Override
        public void onCloseToLocationRequestError(Throwable t) {

        }

        @Override
        public void onVehicleCloseByRequestSuccess(VehiclesResponseModel responseModel) {

        }

        @Override
        public void onVehicleCloseByRequestError(Throwable t) {

        }

        @Override
        public void onMapViewCameraIdle() {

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
        public void onManualZoomStarted() {

        }

        @Override
        public void onManualZoomEnded() {

        }

        @Override
        public void onCreateBookingInvalidContactInfo() {

        }

        @Override
        public Completable onCreateBookingNoPaymentSelected() {
            // Completes at once with no error, so anything chained after the returned Completable
            // runs immediately instead of waiting on a real presenter's payment handling.
            return Completable.complete();
        }

        @Override
        public void onCreateBookingInvalidInvoiceData(String message) {

        }

        @Override
        public void onCreateBookingInvalidFlightNumber() {

        }

        @Override
        public void onCreateBookingInvalidPassengerOptions() {

        }

        @Override
        public void onCreateBookingWarningExisting() {

        }

        @Override
        public void onBookingCardPeekHeightUpdated(int peekHeight) {

        }

        @Override
        public void onMessageToDriverMessageChanged(String message) {

        }

        @Override
        public void onCallSupportActionClicked() {

        }

        @Override
        public void onFlightNumberDialogUpdated(String flightNumber) {

        }

        @Override
        public void onFlightNumberDialogCanceled() {

        }

        @Override
        public void onCustomFieldsDialogUpdated(Map<Integer, String> customFieldValues) {

        }

        @Override
        public void onCustomFieldsDialogCanceled() {

        }

        @Override
        public void onOptionsDialogSaved(@Nonnull List<String> options) {

        }

        @Override
        public void onDateTimeDialogTimeSelected(DateTime dateTime, BookingTimeType pickupTimeType) {

        }

        @Override
        public void onDateTimeDialogCanceled() {

        }

        @Override
        public void onDateTimeDialogDismissed() {

        }

        @Override
        public void onSearchResult(@Nullable SearchActivity.ResultContract.Output output) {

        }

        @Override
        public void onEmailReceiptDialogSendButtonClicked(String emailAddress) {

        }

        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {

        }

        @Override
        public void onEditTravellerDialogCancelled() {

        }

        @Override
        public void onNoQuotaDialogTimeSelected(DateTime time) {

        }

        @Override
        public void onNoQuotaDialogCancel() {

        }

        @Override
        public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {

        }

        @Override
        public void onActiveTripDialogCancelled() {

        }

        @Override
        public void onTimeRestrictionDialogTimeSelected(DateTime time) {

        }

        @Override
        public void onTimeRestrictionDialogChangePickupTime(DateTime time) {

        }

        @Override
        public void onTimeRestrictionDialogCancel() {

        }

        @Override
        public void selectTravellerDialogProfileSelected(ContactInfo contactInfo) {

        }

        @Override
        public void selectTravellerDialogOtherTravellerSelected(ContactInfo contactInfo) {

        }

        @Override
        public void selectTravellerDialogCancelled() {

        }

        @Override
        public void onBookTripDialogNextClicked(TripId tripId, BookTripDescription bookTripDescription) {

        }

        @Override
        public void onBookTripDialogCancelClicked() {

        }

        @Override
        public void onVerifyPhoneNumberDialogDismissed(boolean updateContactInfo, Phonenumber.PhoneNumber phoneNumber) {

        }

        @Override
        public void onVerifyPhoneNumberDialogCancelled() {

        }

        @Override
        public void onViaAddressDialogChangeClicked() {

        }

        @Override
        public void onViaAddressDialogRemovedClicked() {

        }

        @Override
        public void onViaAddressDialogCanceled() {

        }

        @Override
        public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View clickedView, int clickedViewTag) {

        }

        @Override
        public void onGenericDialogCancelled(@Nonnull String dialogTag) {

        }

        @Override
        public void onGenericDialogDismissed(@Nonnull String dialogTag) {

        }

        @Override
        public void onAddCampaignCodeClicked() {

        }

        @Override
        public void onDiscountActivated(@Nonnull Discount discount) {

        }

        @Override
        public void onFeedbackSent(String text, boolean wasSuccessful) {

        }

        @Override
        public void onBookingOnboardingDone() {

        }

        @Override
        public void onBookingOnboardingCancel() {

        }

        @Override
        public void onThreeDSecureResult(BraintreeActivity.ThreeDSecureResultContract.Output output) {

        }

        @Override
        public void didClickHappyHourButton() {

        }

        @Override
        public void onPaymentDialogDismissed() {

        }

        @Override
        public void onPaymentDialogPaymentSelected(Payment payment) {

        }

        @Override
        public BookingFlowView getView() {
            // While no real presenter is set, getView on the proxy returns null, so code reading
            // the view through the proxy has to allow for null in that state.
            return null;
        }

        @Override
        public void setView(BookingFlowView view) {

        }

        @Override
        public void fetchAndNavigateToActiveBooking(TripId tripId){

        }

        @Override
        public void fetchAvailablePayments() {

        }

        @Override
        public void fetchAvailableVouchers() {

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void onActivityStarted() {

        }

        @Override
        public void onActivityResumed() {

        }

        @Override
        public void onActivityPaused() {

        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        }

        @Override
        public boolean handleBackPress() {
            // False reports the back press as not handled, so the caller goes on with its own
            // default handling instead of the press being swallowed.
            return false;
        }

        @Override
        public void onMapReady(@Nonnull MapViewHolder holder) {

        }

        @Override
        public void onSubProductSelected(Product product, SubProduct subProduct, double price, double prebookingFee) {

        }

        @Override
        public void onSubProductCancelled() {

        }

        @Override
        public void onPassengerOptionSelected(PassengerOption selectedPassengerOption) {

        }

        @Override
        public void onPassengerOptionCancelled() {

        }

        @Override
        public void onCarOptionsDialogDismissed(@Nonnull List<String> selectedOptions) {

        }

        @Override
        public void onClickFeedbackPush() {

        }

        @Override
        public void onAllowLocationServicesDialogSuccess() {

        }

        @Override
        public void onConnectivityStatusChange(ConnectivityHelper.ConnectivityStatus connectivityStatus) {

        }

        @Override
        public void onRegionDataRequestSuccess(RegionData regionData, Coordinate coordinate) {

        }

        @Override
        public void onRegionDataRequestError(Throwable t) {

        }

        @Override
        public void onPresetBookingDataReceived(PresetBookingData presetBookingData) {

        }

        @Override
        public void onVoucherCodeReceived(String voucherCode) {

        }

        @Override
        public void onUseVoucherAccepted(Voucher voucher) {

        }

        @Override
        public void onBookReturnTripClicked(PartialBooking returnBooking) {

        }

        @Override
        public void onLocationUnavailablePickAddressClicked() {

        }

        @Override
        public void onVoucherSelected(Voucher selectedVoucher) {

        }

        @Override
        public void onVoucherSelectedAndPaymentNotAdded(Voucher selectedVoucher) {

        }

        @Override
        public void onVoucherSelectedAndMultiplePaymentsAvailable(Voucher selectedVoucher) {

        }

        @Override
        public void onVoucherSelectedAndValidPaymentSelected(Voucher selectedVoucher, Payment validPayment) {

        }

        @Override
        public void onHappyHourDialogDismiss() {

        }

        @Override
        public void didPressRateTripStatus(Booking booking) {

        }

    };

    /**
     * Never null by contract: starts as EMPTY_PRESENTER and changes only through setPresenter.
     * Each forwarding method reads it at call time, so a swap takes effect for the very next call.
     */
    @Nonnull
    private BookingFlowPresenter presenter = EMPTY_PRESENTER;

    /**
     * Returns the delegate object itself, not the proxy, so calls made on the returned reference
     * go straight to that instance and keep going there even after a later setPresenter.
     */
    public BookingFlowPresenter getCurrentPresenter() {
        return presenter;
    }

    public void setPresenter(@Nonnull BookingFlowPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * From here on each override hands its arguments unchanged to the current delegate and adds no
     * checks, defaults or threading; a null argument arrives at the delegate as null.
     */
    @Override
    public void selectTravellerDialogProfileSelected(ContactInfo selectedProfile) {
        presenter.selectTravellerDialogProfileSelected(selectedProfile);
    }

    @Override
    public void selectTravellerDialogOtherTravellerSelected(ContactInfo otherTraveller) {
        presenter.selectTravellerDialogOtherTravellerSelected(otherTraveller);
    }

    @Override
    public void selectTravellerDialogCancelled() {
        presenter.selectTravellerDialogCancelled();
    }

    /**
     * The TripId and description pass through as the same references, so the delegate sees exactly
     * the objects the caller built.
     */
    @Override
    public void onBookTripDialogNextClicked(TripId id, BookTripDescription bookTripDescription) {
        presenter.onBookTripDialogNextClicked(id, bookTripDescription);
    }

    @Override
    public void onBookTripDialogCancelClicked() {
        presenter.onBookTripDialogCancelClicked();
    }

    /**
     * The list goes on by reference, not as a copy, so if it is mutable, changes made by either
     * side are seen by the other.
     */
    @Override
    public void onCarOptionsDialogDismissed(@Nonnull List<String> selectedOptions) {
        presenter.onCarOptionsDialogDismissed(selectedOptions);
    }

    /**
     * The map of custom field values is passed on as the same reference; keys and values are
     * neither filtered nor validated here.
     */
    @Override
    public void onCustomFieldsDialogUpdated(Map<Integer, String> customFieldValues) {
        presenter.onCustomFieldsDialogUpdated(customFieldValues);
    }

    @Override
    public void onCustomFieldsDialogCanceled() {
        presenter.onCustomFieldsDialogCanceled();
    }

    /**
     * Joda DateTime is immutable, so forwarding the same instance needs no defensive copy; the
     * time type travels with it unchanged.
     */
    @Override
    public void onDateTimeDialogTimeSelected(DateTime dateTime, BookingTimeType pickupTimeType) {
        presenter.onDateTimeDialogTimeSelected(dateTime, pickupTimeType);
    }

    @Override
    public void onDateTimeDialogCanceled() {
        presenter.onDateTimeDialogCanceled();
    }

    @Override
    public void onDateTimeDialogDismissed() {
        presenter.onDateTimeDialogDismissed();
    }

    /**
     * The edited contact info reaches the delegate as given; no comparison with any earlier value
     * happens here.
     */
    @Override
    public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
        presenter.onEditTravellerDialogInfoChanged(contactInfo);
    }

    @Override
    public void onEditTravellerDialogCancelled() {
        presenter.onEditTravellerDialogCancelled();
    }

    @Override
    public void onEmailReceiptDialogSendButtonClicked(String emailAddress) {
        presenter.onEmailReceiptDialogSendButtonClicked(emailAddress);
    }

    @Override
    public void onCallSupportActionClicked() {
        presenter.onCallSupportActionClicked();
    }

    @Override
    public void onFlightNumberDialogUpdated(String flightNumber) {
        presenter.onFlightNumberDialogUpdated(flightNumber);
    }

    @Override
    public void onFlightNumberDialogCanceled() {
        presenter.onFlightNumberDialogCanceled();
    }

    @Override
    public void onMessageToDriverMessageChanged(String message) {
        presenter.onMessageToDriverMessageChanged(message);
    }

    @Override
    public void onNoQuotaDialogTimeSelected(DateTime time) {
        presenter.onNoQuotaDialogTimeSelected(time);
    }

    @Override
    public void onNoQuotaDialogCancel() {
        presenter.onNoQuotaDialogCancel();
    }

    @Override
    public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {
        presenter.onActiveTripDialogTripSelected(tripId);
    }

    @Override
    public void onActiveTripDialogCancelled() {
        presenter.onActiveTripDialogCancelled();
    }

    @Override
    public void onPassengerOptionSelected(PassengerOption selectedPassengerOption) {
        presenter.onPassengerOptionSelected(selectedPassengerOption);
    }

    @Override
    public void onPassengerOptionCancelled() {
        presenter.onPassengerOptionCancelled();
    }

    @Override
    public void onPaymentDialogPaymentSelected(Payment payment) {
        presenter.onPaymentDialogPaymentSelected(payment);
    }

    @Override
    public void onPaymentDialogDismissed() {
        presenter.onPaymentDialogDismissed();
    }

    /**
     * The two time-restriction callbacks both carry a DateTime but stay separate calls, so the
     * delegate can tell a chosen time from a request to change the pickup time.
     */
    @Override
    public void onTimeRestrictionDialogTimeSelected(DateTime time) {
        presenter.onTimeRestrictionDialogTimeSelected(time);
    }

    @Override
    public void onTimeRestrictionDialogChangePickupTime(DateTime time) {
        presenter.onTimeRestrictionDialogChangePickupTime(time);
    }

    @Override
    public void onTimeRestrictionDialogCancel() {
        presenter.onTimeRestrictionDialogCancel();
    }

    /**
     * The flag and the parsed phone number travel together; whether contact info is updated is
     * decided only by the delegate from updateContactInfo.
     */
    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean updateContactInfo, Phonenumber.PhoneNumber phoneNumber) {
        presenter.onVerifyPhoneNumberDialogDismissed(updateContactInfo, phoneNumber);
    }

    @Override
    public void onVerifyPhoneNumberDialogCancelled() {
        presenter.onVerifyPhoneNumberDialogCancelled();
    }

    @Override
    public void onViaAddressDialogChangeClicked() {
        presenter.onViaAddressDialogChangeClicked();
    }

    @Override
    public void onViaAddressDialogRemovedClicked() {
        presenter.onViaAddressDialogRemovedClicked();
    }

    @Override
    public void onViaAddressDialogCanceled() {
        presenter.onViaAddressDialogCanceled();
    }

    /**
     * The generic-dialog callbacks pass the dialog tag through untouched, so only the delegate
     * decides which dialog an event belongs to, by comparing tags.
     */
    @Override
    public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View clickedView, int clickedViewTag) {
        presenter.onGenericDialogButtonClicked(dialogTag, clickedView, clickedViewTag);
    }

    @Override
    public void onGenericDialogCancelled(@Nonnull String dialogTag) {
        presenter.onGenericDialogCancelled(dialogTag);
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String dialogTag) {
        presenter.onGenericDialogDismissed(dialogTag);
    }

    @Override
    public void onAddCampaignCodeClicked() {
        presenter.onAddCampaignCodeClicked();
    }

    @Override
    public void onDiscountActivated(@Nonnull Discount discount) {
        presenter.onDiscountActivated(discount);
    }

    @Override
    public void onFeedbackSent(String text, boolean wasSuccessful) {
        presenter.onFeedbackSent(text, wasSuccessful);
    }

    @Override
    public void onBookingOnboardingDone() {
        presenter.onBookingOnboardingDone();
    }

    @Override
    public void onBookingOnboardingCancel() {
        presenter.onBookingOnboardingCancel();
    }

    /**
     * Forwards the 3-D Secure result as received; if the empty presenter is in place when it
     * arrives, the result is dropped.
     */
    @Override
    public void onThreeDSecureResult(BraintreeActivity.ThreeDSecureResultContract.Output output) {
        presenter.onThreeDSecureResult(output);
    }

    /**
     * The list of active bookings goes on as the same reference; an empty list is forwarded like
     * any other.
     */
    @Override
    public void didClickActiveTripsButton(List<PartialBooking> activeBookings) {
        presenter.didClickActiveTripsButton(activeBookings);
    }

    @Override
    public void didClickHappyHourButton() {
        presenter.didClickHappyHourButton();
    }

    @Override
    public void onBookingValidated() {
        presenter.onBookingValidated();
    }

    @Override
    public void onSuccessfulBooking(TripIdModel tripIdModel) {
        presenter.onSuccessfulBooking(tripIdModel);
    }

    @Override
    public void onSuccessfulUpdateBooking() {
        presenter.onSuccessfulUpdateBooking();
    }

    @Override
    public void onCreateBookingInvalidContactInfo() {
        presenter.onCreateBookingInvalidContactInfo();
    }

    /**
     * Returns the delegate's own Completable, so a subscriber to the returned value subscribes to
     * the delegate's stream; with no presenter set this is the already-completed one from
     * EMPTY_PRESENTER.
     */
    @Override
    public Completable onCreateBookingNoPaymentSelected() {
        return presenter.onCreateBookingNoPaymentSelected();
    }

    @Override
    public void onCreateBookingInvalidInvoiceData(String message) {
        presenter.onCreateBookingInvalidInvoiceData(message);
    }

    @Override
    public void onCreateBookingInvalidFlightNumber() {
        presenter.onCreateBookingInvalidFlightNumber();
    }

    @Override
    public void onCreateBookingInvalidPassengerOptions() {
        presenter.onCreateBookingInvalidPassengerOptions();
    }

    @Override
    public void onCreateBookingWarningExisting() {
        presenter.onCreateBookingWarningExisting();
    }

    /**
     * Booking errors reach only the current delegate; with the empty presenter in place they are
     * swallowed without any log or rethrow.
     */
    @Override
    public void onPerformBookingError(Throwable t) {
        presenter.onPerformBookingError(t);
    }

    /**
     * The peek height is an int passed straight on; its unit and range are whatever the caller
     * reports.
     */
    @Override
    public void onBookingCardPeekHeightUpdated(int peekHeight) {
        presenter.onBookingCardPeekHeightUpdated(peekHeight);
    }

    @Override
    public void onAddressFieldClicked() {
        presenter.onAddressFieldClicked();
    }

    @Override
    public void onSearchIconClicked() {
        presenter.onSearchIconClicked();
    }

    @Override
    public void onPrebookLocationClicked() {
        presenter.onPrebookLocationClicked();
    }

    @Override
    public void onPickLocationClicked() {
        presenter.onPickLocationClicked();
    }

    @Override
    public void onPickAddressViewHeightUpdated(int height) {
        presenter.onPickAddressViewHeightUpdated(height);
    }

    /**
     * The street location and its coordinate are forwarded as a pair in the order received.
     */
    @Override
    public void onCloseToLocationRequestSuccess(StreetLocation location, Coordinate coordinate) {
        presenter.onCloseToLocationRequestSuccess(location, coordinate);
    }

    @Override
    public void onCloseToLocationRequestError(Throwable t) {
        presenter.onCloseToLocationRequestError(t);
    }

    /**
     * A vehicles response goes to whichever presenter is current when it arrives, which after a
     * swap may not be the one that sent the request.
     */
    @Override
    public void onVehicleCloseByRequestSuccess(VehiclesResponseModel responseModel) {
        presenter.onVehicleCloseByRequestSuccess(responseModel);
    }

    @Override
    public void onVehicleCloseByRequestError(Throwable t) {
        presenter.onVehicleCloseByRequestError(t);
    }

    /**
     * Camera events are forwarded one for one, in the order the caller sends them; the proxy
     * neither batches nor throttles them.
     */
    @Override
    public void onMapViewCameraIdle() {
        presenter.onMapViewCameraIdle();
    }

    @Override
    public void onMapViewCameraMoveStarted() {
        presenter.onMapViewCameraMoveStarted();
    }

    @Override
    public void onMapViewCameraMoveUpdate() {
        presenter.onMapViewCameraMoveUpdate();
    }

    @Override
    public void onMapViewCameraMoveZoomChanged() {
        presenter.onMapViewCameraMoveZoomChanged();
    }

    /**
     * Manual zoom start and end are separate calls; if the delegate changes between them, the new
     * one sees an end without a start.
     */
    @Override
    public void onManualZoomStarted() {
        presenter.onManualZoomStarted();
    }

    @Override
    public void onManualZoomEnded() {
        presenter.onManualZoomEnded();
    }

    /**
     * Reads the view back from the delegate, so after a presenter swap this returns what the new
     * delegate holds, not the view given to the old one, unless setView was called again.
     */
    @Override
    public BookingFlowView getView() {
        return presenter.getView();
    }

    /**
     * Reaches only the current delegate; the proxy keeps no copy of the view to hand to a
     * presenter set later.
     */
    @Override
    public void setView(BookingFlowView view) {
        presenter.setView(view);
    }

    /**
     * The TripId goes on unchanged; any fetching and navigation happen only in the delegate.
     */
    @Override
    public void fetchAndNavigateToActiveBooking(TripId tripId) {
        presenter.fetchAndNavigateToActiveBooking(tripId);
    }

    @Override
    public void fetchAvailablePayments() {
        presenter.fetchAvailablePayments();
    }

    @Override
    public void fetchAvailableVouchers() {
        presenter.fetchAvailableVouchers();
    }

    /**
     * A null search result is allowed by the annotation and forwarded as null.
     */
    @Override
    public void onSearchResult(@Nullable SearchActivity.ResultContract.Output output) {
        presenter.onSearchResult(output);
    }

    /**
     * Request code, result code and Intent go through untouched; matching a request code to where
     * it came from is left to the delegate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lifecycle calls reach only the current delegate; a presenter set after onActivityStarted or
     * onActivityResumed has already fired does not get those earlier calls replayed.
     */
    @Override
    public void onActivityStarted() {
        presenter.onActivityStarted();
    }

    @Override
    public void onActivityResumed() {
        presenter.onActivityResumed();
    }

    @Override
    public void onActivityPaused() {
        presenter.onActivityPaused();
    }

    /**
     * Permission and grant arrays are forwarded by reference; their lengths and order are as
     * delivered by the caller.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Passes back the delegate's answer, so whether the back press counts as handled is decided
     * entirely by the current presenter.
     */
    @Override
    public boolean handleBackPress() {
        return presenter.handleBackPress();
    }

    /**
     * The holder goes only to the current delegate; a presenter set after this call does not
     * receive the map.
     */
    @Override
    public void onMapReady(@Nonnull MapViewHolder holder) {
        presenter.onMapReady(holder);
    }

    @Override
    public void presenterDidBecomeActive() {
        presenter.presenterDidBecomeActive();
    }

    /**
     * Affects only the current delegate; a presenter replaced earlier by setPresenter is not
     * invalidated by this call.
     */
    @Override
    public void invalidate() {
        presenter.invalidate();
    }

    @Override
    public void onActivityEnteredBackground() {
        presenter.onActivityEnteredBackground();
    }

    /**
     * Disposes only what the current delegate holds, so it has to run before setPresenter for the
     * outgoing presenter's subscriptions to be released through the proxy.
     */
    @Override
    public void disposeOfDisposables() {
        presenter.disposeOfDisposables();
    }

    @Override
    public void didClickTopLeftButton() {
        presenter.didClickTopLeftButton();
    }

    @Override
    public void didClickTopRightButton() {
        presenter.didClickTopRightButton();
    }

    @Override
    public void didClickAddTripToCalendar() {
        presenter.didClickAddTripToCalendar();
    }

    @Override
    public void onEditActiveBookingClicked() {
        presenter.onEditActiveBookingClicked();
    }

    /**
     * Order and trip ids are forwarded as plain strings with no format or empty-string check.
     */
    @Override
    public void onActiveOrderIdReceived(String orderId) {
        presenter.onActiveOrderIdReceived(orderId);
    }

    @Override
    public void onPlannedTripIdReceived(String tripId) {
        presenter.onPlannedTripIdReceived(tripId);
    }

    /**
     * Time zone success and error are separate calls, so the delegate gets exactly one of them per
     * outcome as reported by the caller.
     */
    @Override
    public void onGetTimeZoneSuccess(GetTimeZoneResponseModel response) {
        presenter.onGetTimeZoneSuccess(response);
    }

    @Override
    public void onGetTimeZoneError(Throwable t) {
        presenter.onGetTimeZoneError(t);
    }

    @Override
    public void onFetchBookingTripSuccess(Booking booking) {
        presenter.onFetchBookingTripSuccess(booking);
    }

    @Override
    public void onFetchBookingTripError(Throwable t) {
        presenter.onFetchBookingTripError(t);
    }

    /**
     * Each connectivity change is forwarded as it comes; repeated identical statuses are not
     * filtered out.
     */
    @Override
    public void onConnectivityStatusChange(ConnectivityHelper.ConnectivityStatus connectivityStatus) {
        presenter.onConnectivityStatusChange(connectivityStatus);
    }

    @Override
    public void onClickFeedbackPush() {
        presenter.onClickFeedbackPush();
    }

    /**
     * Preset booking data that arrives while the empty presenter is in place is lost and not
     * replayed later.
     */
    @Override
    public void onPresetBookingDataReceived(PresetBookingData presetBookingData) {
        presenter.onPresetBookingDataReceived(presetBookingData);
    }

    /**
     * The voucher code string is forwarded unchanged; no trimming or case change happens here.
     */
    @Override
    public void onVoucherCodeReceived(String voucherCode) {
        presenter.onVoucherCodeReceived(voucherCode);
    }

    @Override
    public void didPressRateTripStatus(Booking booking) {
        presenter.didPressRateTripStatus(booking);
    }

    @Override
    public void onRegionDataRequestSuccess(RegionData regionData, Coordinate coordinate) {
        presenter.onRegionDataRequestSuccess(regionData, coordinate);
    }

    @Override
    public void onRegionDataRequestError(Throwable t) {
        presenter.onRegionDataRequestError(t);
    }

    @Override
    public void onBookReturnTripClicked(PartialBooking returnBooking) {
        presenter.onBookReturnTripClicked(returnBooking);
    }

    @Override
    public void onHappyHourDialogDismiss() {
        presenter.onHappyHourDialogDismiss();
    }

    @Override
    public void onUseVoucherAccepted(Voucher voucher) {
        presenter.onUseVoucherAccepted(voucher);
    }

    /**
     * The voucher selection callbacks differ only in which payment situation the caller reports;
     * the proxy routes each to its own delegate method without choosing between them.
     */
    @Override
    public void onVoucherSelected(Voucher selectedVoucher) {
        presenter.onVoucherSelected(selectedVoucher);
    }

    @Override
    public void onVoucherSelectedAndPaymentNotAdded(Voucher selectedVoucher) {
        presenter.onVoucherSelectedAndPaymentNotAdded(selectedVoucher);
    }

    @Override
    public void onVoucherSelectedAndMultiplePaymentsAvailable(Voucher selectedVoucher) {
        presenter.onVoucherSelectedAndMultiplePaymentsAvailable(selectedVoucher);
    }

    /**
     * The voucher and the payment are forwarded together, so the delegate receives both in one
     * call.
     */
    @Override
    public void onVoucherSelectedAndValidPaymentSelected(Voucher selectedVoucher, Payment validPayment) {
        presenter.onVoucherSelectedAndValidPaymentSelected(selectedVoucher, validPayment);
    }

    @Override
    public void onLocationUnavailablePickAddressClicked() {
        presenter.onLocationUnavailablePickAddressClicked();
    }

    /**
     * The price and the prebooking fee are passed on as raw doubles with no check here.
     */
    @Override
    public void onSubProductSelected(Product product, SubProduct subProduct, double price, double prebookingFee) {
        presenter.onSubProductSelected(product, subProduct, price, prebookingFee);
    }

    @Override
    public void onSubProductCancelled() {
        // Cancelling the sub-product choice is forwarded with no data; any earlier selection is
        // cleared only if the delegate does so.
        presenter.onSubProductCancelled();
    }

    @Override
    public void onOptionsDialogSaved(@Nonnull List<String> options) {
        // The saved options list is forwarded as the same reference the caller passed.
        presenter.onOptionsDialogSaved(options);
    }

    @Override
    public void onAllowLocationServicesDialogSuccess() {
        presenter.onAllowLocationServicesDialogSuccess();
    }

    /**
     * This override and the four below it have empty bodies here: they never reach the delegate,
     * so a presenter set with setPresenter receives none of these five calls, and the proxy
     * behaves the same whether or not one is set.
     */
    @Override
    public void onCameraIdle() {

    }

    /**
     * The previous booking location passed in is neither stored nor forwarded.
     */
    @Override
    public void onCancelToPrevBooking(BookingLocation prevBookingLocation) {

    }

    /**
     * The voucher and payment given here are dropped; nothing reaches the delegate.
     */
    @Override
    public void paymentAndVoucherSelected(Voucher voucher, Payment payment) {

    }

    /**
     * Returns without touching the delegate or the voucher.
     */
    @Override
    public void startAddPaymentForVoucher(Voucher voucher) {

    }

    /**
     * Like startAddPaymentForVoucher, the voucher is ignored and no delegate method runs.
     */
    @Override
    public void startSelectPaymentForVoucher(Voucher voucher) {

    }

}

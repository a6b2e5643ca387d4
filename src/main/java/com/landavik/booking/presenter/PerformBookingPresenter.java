/*
 * Submits the booking held in the shared FORM order and handles every outcome. On activation it
 * sends FORM.instance() through the create-booking use case, and a loader stays up until the
 * request finishes. A success records the purchase, removes any voucher used and moves BookingFlow
 * to its booked state, showing a server message first if one came back. A failure is matched by
 * type to a dialog, an onboarding flow or a 3-D Secure check. Most follow-up callbacks write the
 * user's correction into FORM.builder and call performBooking again; the others step BookingFlow
 * back or move it to another state.
 */
package com.landavik.booking.presenter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Missing3dAuthentication;
import com.landavik.api.entity.RequiresDeviceVerification;
import com.landavik.booking.BookingError;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.BookingPriceChange;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeChange;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.BookingUseCaseContainer;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.MessageData;
import com.landavik.booking.PaymentBookingError;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.BookingMessage;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.repository.ErrorNextTime;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripOptions;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.error.Inform;
import com.landavik.models.address.StreetLocation;
import com.landavik.payment.braintree.BraintreeActivity;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserUseCase;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.vouchers.Voucher;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.CompletableSubject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

/**
 * Acts as the CreateBookingUseCase delegate. Besides its own fields it shares state with other
 * parts of the app through FORM and the BookingFlow singleton. Any dialog callback may therefore
 * call performBooking again with an updated order.
 */
public class PerformBookingPresenter extends PresenterBase implements CreateBookingUseCase.Delegate {

    // Fields.
    protected CreateBookingUseCase createBookingUseCase;

    /**
     * These display fields are inherited from PresenterBase. While the request runs, the map shows
     * a close and a position button, the booking card is marked shown and the book-trip button
     * hidden.
     */
    public PerformBookingPresenter() {
        topLeftButtonType = MapButton.Type.CLOSE;
        topRightButtonType = MapButton.Type.POSITION;

        visibilityBookingCard = AnimatableBookingComponent.State.SHOW;
        visibilityBookTripButton = AnimatableBookingComponent.State.HIDE;
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        // Must be assigned before performBooking on the next line, which reads this field.
        createBookingUseCase = view.getUseCases().getCreateBookingUseCase();
        performBooking();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Stops the booking request that the use case is running, so a result that comes back
        // after the presenter is torn down is not delivered here.
        createBookingUseCase.invalidate();
        payment3dAuthenticationDisposable.dispose();
    }

    /**
     * Hides the card and submits the current FORM snapshot. The result is moved to the main thread
     * and held for 500 ms. doFinally clears the payment verification nonce on success, error or
     * disposal, so a 3-D Secure nonce is sent with one attempt only. Success goes on to
     * handleSuccessfulBooking and failure to onPerformBookingError. The loader is tied to the
     * source's finish completable, so it closes when the chain ends.
     */
    protected void performBooking() {
        view.getBookingCard().hide(null);
        LifeCycleAwareSource detach =
                addLifeCycleAwareSource(createBookingUseCase.performBooking(FORM.instance()),
                        tripIdModelSingle -> tripIdModelSingle
                                .observeOn(AndroidSchedulers.mainThread())
                                .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .doFinally(() -> FORM.builder.setPaymentVerificationNonce(null))
                        .flatMap(this::handleSuccessfulBooking)
                        .doOnError(this::onPerformBookingError));
        view.getLoaderViewHolder().showNew(detach.getFinishCompletable());
    }

    /**
     * Runs inside the booking chain's flatMap. It stores the trip id, starts navigation or the
     * message dialog straight away, and only then returns a Single that emits the model once the
     * voucher deletion has finished.
     */
    private Single<TripIdModel> handleSuccessfulBooking(TripIdModel model) {
        // Analytics is recorded before any navigation starts.
        trackPurchaseOnCurrentBooking();

        // Store model so we can use it later.
        tripIdModel = model;

        // The voucher is read from FORM before the order changes, so the one deleted is the one
        // this booking used.
        Voucher voucher = FORM.instance().getSelectedVoucher();

        Completable voucherCompletable = Completable.complete();
        if (voucher != null) {
            // onErrorComplete keeps a failed voucher deletion from turning a successful booking
            // into an error that would reach onPerformBookingError.
            voucherCompletable = view.getUseCases().getVoucherUseCase().deleteVoucher(voucher).onErrorComplete();
        }

        BookingMessage apiMessage = model.message;
        // With no server message, navigation starts now. With a message, it waits until that
        // dialog's button is clicked (see BOOKING_MESSAGE_DIALOG_TAG in
        // onGenericDialogButtonClicked).
        if (apiMessage == null) {
            navigateToBookedState();
        } else {
            onCreateBookingApiMessageReceived(apiMessage);
        }
        return voucherCompletable.toSingleDefault(model);
    }

    private void trackPurchaseOnCurrentBooking() {
        BookingOrder order = FORM.instance();
        // This is a reference comparison against the NO_BOOKING_PRICE sentinel, so orders without
        // a price send no purchase event.
        if (order.getBookingPrice() != BookingPrice.NO_BOOKING_PRICE) {
            AnalyticsManager.trackPurchase(order);
        }
    }

    /**
     * Starts in the disposed state. invalidate disposes it as well.
     */
    private Disposable payment3dAuthenticationDisposable = Disposables.disposed();
    /**
     * Set to true just before the date-time picker opens from the pre-book-too-close dialog. If
     * the picker then closes without a time being chosen, that dialog is shown again.
     */
    private boolean showPreBookingToCloseToNowDialog = false;
    /**
     * Starts disposed so the first navigateToBookedState call goes through. While a navigation
     * subscription is still running, later calls return early.
     */
    private Disposable navigateToBookedStateDisposable = Disposables.disposed();

    //region Delegate methods/functions.
    @Override
    public void onPerformBookingError(Throwable error) {
        if (!(error instanceof BookingError)) {
            onCreateBookingErrorUnknown();
        } else if (error instanceof PaymentBookingError) {
            onCreateBookingErrorPaymentTransactionFailed((PaymentBookingError) error);
        } else {
            BookingError bookingError = (BookingError) error;
            // Each case casts getData() to the payload that type carries: ErrorNextTime,
            // BookingPrice, String, RequiresDeviceVerification or Missing3dAuthentication. A
            // payload of another class would throw ClassCastException here.
            switch (bookingError.getType()) {
                case ErrorTimeRestriction:
                    // createTimeRestrictionError changes FORM's booking time before the dialog
                    // appears.
                    onCreateBookingErrorTimeRestriction(createTimeRestrictionError((ErrorNextTime)bookingError.getData()));
                    break;
                case ErrorPriceHasChanged:
                    // createPriceChangedError writes the new price into FORM, so confirming the
                    // dialog submits again at that price.
                    onCreateBookingErrorChangedPrice(createPriceChangedError((BookingPrice)bookingError.getData()));
                    break;
                case ErrorRequiresUserVerification:
                    onCreateBookingErrorRequiresVerification();
                    break;
                case ErrorMissingFlightNumber:
                    onCreateBookingInvalidFlightNumber();
                    break;
                case ErrorInvalidComment:
                    onCreateBookingErrorInvalidComment((String)bookingError.getData());
                    break;
                case ErrorMissingRequiredField:
                    onCreateBookingInvalidInvoiceData((String)bookingError.getData());
                    break;
                case ErrorTravelAccountUnsupported:
                    String brand = (String)bookingError.getData();
                    onCreateBookingTravelAccountUnsupported(brand);
                    break;
                // The Completable finishes when onThreeDSecureResult completes the subject, or
                // with an error if a newer verification replaces it. The loader title switches to
                // the payment message until then.
                case ErrorMissing3dAuthentication:
                    AnalyticsManager.track(AnalyticsKey.PAYMENT_3DS_TRANSACTION_START);
                    LifeCycleAwareSource<Integer> auth =
                            addLifeCycleAwareSource(
                                    onCreateBookingMission3dAuthentication(extract3dAuthenticationError(error)),
                                    completable -> completable);
                    String loaderMessage = view.getUseCases().getTranslator().fromId(R.string.activetrip_loader_payment);
                    view.getLoaderViewHolder().updateTitle(loaderMessage, auth.getFinishCompletable());
                    break;
                case ErrorNoFleetAvailable:
                    onNoFleetAvailableError((String) bookingError.getData());
                    break;
                case ErrorRequiresDeviceVerification:
                    AnalyticsManager.track(AnalyticsKey.REQUIRES_DEVICE_VERIFICATION);
                    // extractEmailId returns non-null here because this case has already matched
                    // ErrorRequiresDeviceVerification.
                    onRequiresDeviceVerification(extractEmailId(error).email);
                    break;
                case ErrorInvalidPaymentAuthentication:
                    showPaymentTransactionFailedDialog();
                    break;
                case ErrorOnPreBookTooCloseToNow:
                    // Its positive button resets the order to travel now. Its negative button
                    // opens the date-time picker (see onGenericDialogButtonClicked).
                    MessageData dialogMessage = new MessageData(
                            DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                            StringKey.fromId(R.string.error_dialog_prebooking_too_early_title_departure_time_updated),
                            StringKey.fromId(R.string.error_dialog_prebooking_too_early_msg_departure_time_updated),
                            StringKey.fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                            StringKey.fromId(R.string.error_dialog_prebooking_too_early_set_new_time));
                    showGenericModalDialog(dialogMessage, false);
                    break;
                case ErrorTermsNotAccepted:
                    // The four flags of startBookingOnboardingFlow are used by position in this
                    // class: first for terms, second for name or phone, third for verification,
                    // fourth for email. Finishing onboarding submits again.
                    view.startBookingOnboardingFlow(true, false, false, false);
                    break;
                case ErrorInvalidVoucher:
                    // Delete invalid voucher.
                    view.getUseCases().getVoucherUseCase().deleteVoucher(FORM.instance().getSelectedVoucher())
                            .subscribe(Inform::noOp, Inform::ignoreError);

                    // Reset Current Selected Voucher.
                    FORM.setCurrentSelectedVoucher(null);

                    // Dismissing this generic dialog steps BookingFlow back.
                    onCreateBookingErrorUnknown();
                    break;
                case ErrorMissingName:                  // Fallthru
                case ErrorMissingPhoneNumber:
                    view.startBookingOnboardingFlow(false, true, false, false);
                    break;
                case ErrorMissingEmail:
                    view.startBookingOnboardingFlow(false, false, false, true);
                    break;
                default:
                    onCreateBookingErrorUnknown();
                    break;
            }
        }
    }

    /**
     * Casts without an instanceof check, so callers must pass a BookingError. It returns null for
     * any other type.
     */
    private RequiresDeviceVerification extractEmailId(Throwable error) {
        BookingError bookingError = (BookingError) error;
        if(bookingError.getType() != BookingError.Type.ErrorRequiresDeviceVerification) {
            return null;
        }
        return (RequiresDeviceVerification) bookingError.getData();
    }

    @Override
    public void onCreateBookingInvalidInvoiceData(String customFieldIds) {
        LifeCycleAwareSource<Integer> updateUser =
                addLifeCycleAwareSource(view.getUseCases().getUserUseCase().refreshUser(),
                        completable -> completable
                                .doOnComplete(() -> onValidateBookingInvalidInvoiceData(customFieldIds))
                                .doOnError(Inform::ignoreError));

        view.getLoaderViewHolder().show(updateUser.getFinishCompletable());
    }

    @Override
    public void onCreateBookingInvalidFlightNumber() {
        // The dialog is prefilled with FORM's current flight data. Its update callback stores the
        // new value and submits again.
        view.showDialog(FlightNumberDialog.newInstanceDuringBooking(FORM.instance().getFlightData()));
    }

    @Override
    public void onCreateBookingInvalidPassengerOptions() {
        // Prefilled with the current passenger option. Choosing one stores its value in FORM and
        // submits again.
        view.showDialog(SelectPassengerOptionDialog.newInstance(FORM.instance().getPassengerOption(), true));
    }

    /**
     * Payments are refreshed, then the user, in sequence through andThen. Success and failure both
     * end in the same dialog, and dismissing that dialog opens payment selection.
     */
    private void onCreateBookingInvalidPayment() {
        // Refresh payment methods and user.
        BookingUseCaseContainer useCases = view.getUseCases();
        LifeCycleAwareSource<Integer> refreshPaymentsAndUser =
                addLifeCycleAwareSource(useCases.getPaymentsUseCase().refreshPayments()
                        .andThen(useCases.getUserUseCase().refreshUser()),
                        completable -> completable
                                .doOnComplete(this::onInvalidPaymentsUpdateSuccess)
                                .doOnError(this::onInvalidPaymentsUpdateError));
        view.getLoaderViewHolder().show(refreshPaymentsAndUser.getFinishCompletable());
    }

    private void onInvalidPaymentsUpdateSuccess() {
        MessageData dialogMessage = new MessageData(INVALID_PAYMENT_DIALOG_TAG,
                StringKey.fromId(R.string.error_dialog_something_went_wrong),
                StringKey.fromId(R.string.error_invalid_payment_method),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(dialogMessage);
    }

    private void onInvalidPaymentsUpdateError(Throwable err) {
        // A failed refresh still shows the invalid-payment dialog, so the user still reaches
        // payment selection.
        onInvalidPaymentsUpdateSuccess();
    }


    private void onCreateBookingErrorRequiresVerification() {
        view.startBookingOnboardingFlow(false, false, true, false);
    }

    private void onCreateBookingErrorTimeRestriction(BookingTimeChange timeChange) {
        // By the time this dialog shows, FORM already holds the server's next pickup time.
        // Dismissing it returns to CONFIRM_BOOKING and opens the date-time picker.
        MessageData dialogMessage = new MessageData(TIME_CHANGE_DIALOG_TAG,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.error_api_time_restriction),
                BaseDialogFragment.DIALOG_OK, BaseDialogFragment.DIALOG_CANCEL);
        showGenericErrorDialog(dialogMessage);
    }

    private void onCreateBookingErrorChangedPrice(BookingPriceChange priceChange) {
        // Formats the new total with its currency and the client's default currency. Confirming
        // submits again, and FORM already holds that price. Any other button steps back.
        String formattedMampPrice = BookingPriceFormatter.formatPrice(
                priceChange.getNewBookingPrice().getTotalAmount(), priceChange.getNewBookingPrice().getCurrency(),
                view.getUseCases().getClientConfigUseCase().requireClientConfig().getDefaultCurrency(),
                false);
        MessageData dialogMessage = new MessageData(PRICE_CHANGE_DIALOG_TAG,
                StringKey.fromId(R.string.price_error_title),
                StringKey.fromId(R.string.price_error_format_string, StringKey.fromValue(formattedMampPrice)),
                StringKey.fromId(R.string.price_changed_alert_confirmation_booking),
                StringKey.fromId(R.string.back));
        showGenericModalDialog(dialogMessage, true);
    }

    @Override
    public void onDateTimeDialogTimeSelected(DateTime time, BookingTimeType bookingTimeType) {
        super.onDateTimeDialogTimeSelected(time, bookingTimeType);

        // Cleared after a time is picked, so onDateTimeDialogNotCancelable finds the flag false
        // and does not show the too-close dialog again.
        setShowPreBookingToCloseToNowDialog(false);
    }

    @Override
    public void onDateTimeDialogCanceled() {
        super.onDateTimeDialogCanceled();

        onDateTimeDialogNotCancelable();
    }

    @Override
    public void onDateTimeDialogDismissed() {
        super.onDateTimeDialogDismissed();

        onDateTimeDialogNotCancelable();
    }

    /**
     * Shared by the cancel and dismiss paths. The too-close dialog comes back only if it opened
     * the picker. The flag is reset either way, so one picker opening shows it at most once.
     */
    private void onDateTimeDialogNotCancelable() {
        if (isShowPreBookingToCloseToNowDialog()) {
            MessageData dialogMessage = new MessageData(
                    DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
                    StringKey.fromId(R.string.error_dialog_prebooking_too_early_title_departure_time_updated),
                    StringKey.fromId(R.string.error_dialog_prebooking_too_early_msg_departure_time_updated),
                    StringKey.fromId(R.string.error_dialog_prebooking_too_early_travel_now),
                    StringKey.fromId(R.string.error_dialog_prebooking_too_early_set_new_time));
            showGenericModalDialog(dialogMessage, false);
        }

        setShowPreBookingToCloseToNowDialog(false);
    }

    /**
     * Maps each payment error type to its own dialog. ErrorInvalidPayment refreshes data first,
     * and unknown types get the generic dialog.
     */
    private void onCreateBookingErrorPaymentTransactionFailed(PaymentBookingError paymentError) {
        switch (paymentError.getType()) {
            case ErrorPaymentInsufficientFunds:
                showBookingPaymentInsufficientFunds();
                break;
            case ErrorMaxPriceExceeded:
                showBookingPaymentMaxPriceExceeded(paymentError.maxPriceExceededMessage());
                break;
            case ErrorPaymentCardExpired:
                showBookingPaymentCardExpired();
                break;
            case ErrorPaymentLimitExceeded:
                showBookingPaymentLimitExceeded();
                break;
            case ErrorPaymentTransactionFailed:
                showBookingPaymentTransactionFailed();
                break;
            case ErrorInvalidPayment:
                onCreateBookingInvalidPayment();
                break;
            default:
                onCreateBookingErrorUnknown();
        }
    }

    private void showBookingPaymentInsufficientFunds() {
        MessageData message = new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.payment_insufficient_funds_error),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(message);
    }

    /**
     * The server-supplied text is shown as is through fromValue, with no string lookup.
     */
    private void showBookingPaymentMaxPriceExceeded(String message) {
        MessageData data = new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromValue(message),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(data);
    }

    private void showBookingPaymentCardExpired() {
        MessageData data = new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.payment_card_expired_error),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(data);
    }

    private void showBookingPaymentLimitExceeded() {
        MessageData data = new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.payment_limit_exceeded_error),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(data);
    }

    private void showBookingPaymentTransactionFailed() {
        MessageData data = new MessageData(
                null,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.payment_transaction_failed_error),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(data);
    }

    /**
     * The message names the brand from the client config rather than the brand argument.
     */
    private void onNoFleetAvailableError(String brand) {
        String brandName = view.getUseCases().getClientConfigUseCase().requireClientConfig().getBrand();
        MessageData messageData = new MessageData(
                DIALOG_NO_FLEET_ERROR,
                StringKey.fromId(R.string.error_dialog_location_unavailable_title),
                StringKey.fromId(R.string.dialog_location_unavailable_message, StringKey.fromValue(brandName)),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(messageData);
    }

    private void onRequiresDeviceVerification(String email) {
        // The email from the error payload is placed into the translated body. The negative button
        // asks for the email to be resent.
        String message = view.getUseCases().getTranslator().
                fromId(R.string.booking_error_requires_device_verification_body, email);
        MessageData messageData = new MessageData(
                DIALOG_DEVICE_VERIFICATION_REQUIRED,
                StringKey.fromId(R.string.booking_error_requires_device_verification_title),
                StringKey.fromValue(message),
                BaseDialogFragment.DIALOG_OK,
                StringKey.fromId(R.string.booking_error_device_verification_resend_email));
        showGenericErrorDialog(messageData);
    }

    /**
     * These tags tell the button, dismiss and cancel callbacks which error opened a dialog. Their
     * values matter only as switch keys, so each must stay distinct.
     */
    private static final String BOOKING_FAILED_DIALOG_TAG = "BOOKING_FAILED_DIALOG_TAG";
    private static final String BOOKING_MESSAGE_DIALOG_TAG = "BOOKING_MESSAGE_DIALOG_TAG";
    private static final String PRICE_CHANGE_DIALOG_TAG = "PRICE_CHANGE_DIALOG_TAG";
    private static final String INVALID_PAYMENT_DIALOG_TAG = "INVALID_PAYMENT_DIALOG_TAG";
    private static final String DIALOG_NO_FLEET_ERROR = "DIALOG_NO_FLEET_ERROR";

    private static final String TIME_CHANGE_DIALOG_TAG = "TIME_CHANGE_DIALOG_TAG";
    private static final String INVALID_COMMENT_DIALOG_TAG = "INVALID_COMMENT_DIALOG_TAG";
    private static final String DIALOG_DEVICE_VERIFICATION_REQUIRED = "DEVICE_VERIFICATION_REQUIRED";
    private static final String DIALOG_TAG_PRE_BOOK_TOO_CLOSE = "DIALOG_TAG_PRE_BOOK_TOO_CLOSE";
    private static final String PAYMENT_3D_SECURE_FAIL_TAG = "PAYMENT_3D_SECURE_FAIL_TAG";

    /**
     * When the client config has a contact phone, the positive button reads customer service and a
     * click starts a call. Otherwise only a close button is shown, and the rejected comment is
     * quoted in the message as well as the title.
     */
    private void onCreateBookingErrorInvalidComment(String invalidComment) {
        if (view.getUseCases().getClientConfigUseCase().requireClientConfig().getContactPhone() != null) {
            MessageData message = new MessageData(
                    INVALID_COMMENT_DIALOG_TAG,
                    StringKey.fromId(R.string.error_dialog_invalid_comment_title, StringKey.fromValue(invalidComment)),
                    StringKey.fromId(R.string.error_dialog_invalid_comment_message_format),
                    StringKey.fromId(R.string.customer_service),
                    BaseDialogFragment.DIALOG_CLOSE);
            showGenericErrorDialog(message);
        } else {
            MessageData message = new MessageData(
                    INVALID_COMMENT_DIALOG_TAG,
                    StringKey.fromId(R.string.error_dialog_invalid_comment_title, StringKey.fromValue(invalidComment)),
                    StringKey.fromId(R.string.error_dialog_invalid_comment_no_phonenumber_message_format,
                            StringKey.fromValue(invalidComment)),
                    BaseDialogFragment.DIALOG_CLOSE, null);
            showGenericErrorDialog(message);
        }
    }

    private void onValidateBookingInvalidInvoiceData(String customFieldIds) {
        showCustomFieldsDialog(customFieldIds);
    }

    private void showCustomFieldsDialog(String customFieldIds) {
        view.showDialog(CustomFieldsDialog.newInstanceDuringBooking(customFieldIds));
    }

    /**
     * The fallback for unmatched or unknown errors. Dismissing or cancelling it steps BookingFlow
     * back.
     */
    private void onCreateBookingErrorUnknown() {
        MessageData message = new MessageData(
                BOOKING_FAILED_DIALOG_TAG,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.error_api_other),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(message);
    }

    /**
     * Booking was successful, but the API returned a message which we need to show the user.
     */
    public void onCreateBookingApiMessageReceived(BookingMessage apiMessage) {
        StringKey buttonTitle =
                apiMessage.buttonTitle != null ?
                        StringKey.fromValue(apiMessage.buttonTitle) :
                        BaseDialogFragment.DIALOG_OK;

        MessageData message =
                new MessageData(
                    BOOKING_MESSAGE_DIALOG_TAG,
                    StringKey.fromValue(apiMessage.title),
                    StringKey.fromValue(apiMessage.message),
                    buttonTitle,
                    null);

        showGenericModalDialog(message);
    }

    // Booking dialogs.
    // Edit traveler dialog.
    @Override
    public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
        super.onEditTravellerDialogInfoChanged(contactInfo);
        FORM.builder.setContactInfo(contactInfo);
        LifeCycleAwareSource infoLifeCycleAwareSource = addLifeCycleAwareSource(
                view.getUseCases().getUserUseCase().updateContactInfo(contactInfo),
                single -> single.doOnSuccess(dontCare -> performBooking()).doOnError(Inform::ignoreError)
        );
        view.getLoaderViewHolder().show(infoLifeCycleAwareSource.getFinishCompletable());
    }

    @Override
    public void onEditTravellerDialogCancelled() {
        super.onEditTravellerDialogCancelled();
        // Every cancel callback for a correction dialog steps BookingFlow back one state and does
        // not submit again.
        BookingFlow.getInstance().setPreviousState();
    }

    @Override
    public void onCustomFieldsDialogUpdated(Map<Integer, String> customFieldValueMap) {
        super.onCustomFieldsDialogUpdated(customFieldValueMap);
        // The custom field values become the order's required payment info before the new attempt.
        FORM.builder.setRequiredPaymentInfo(customFieldValueMap);
        performBooking();
    }

    @Override
    public void onCustomFieldsDialogCanceled() {
        super.onCustomFieldsDialogCanceled();
        BookingFlow.getInstance().setPreviousState();
    }

    // Flight number dialog.
    @Override
    public void onFlightNumberDialogUpdated(String flightNumberOrDepartureOrder) {
        super.onFlightNumberDialogUpdated(flightNumberOrDepartureOrder);
        FORM.builder.setFlightData(flightNumberOrDepartureOrder);
        performBooking();
    }

    @Override
    public void onFlightNumberDialogCanceled() {
        super.onFlightNumberDialogCanceled();
        BookingFlow.getInstance().setPreviousState();
    }

    // Passenger options dialog.
    @Override
    public void onPassengerOptionSelected(PassengerOption passengerOption) {
        super.onPassengerOptionSelected(passengerOption);
        FORM.builder.setPassengerOption(passengerOption.getValue());
        performBooking();
    }

    @Override
    public void onPassengerOptionCancelled() {
        super.onPassengerOptionCancelled();
        BookingFlow.getInstance().setPreviousState();
    }

    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean sendPressed, Phonenumber.PhoneNumber number) {
        super.onVerifyPhoneNumberDialogDismissed(sendPressed, number);

        // Send submits again. Otherwise the traveller editor opens with FORM's contact info and a
        // book-trip button, and its phone-verification flag comes from the current user.
        if (sendPressed) {
            performBooking();
        } else { // Edit traveller information.
            UserUseCase userUseCase = view.getUseCases().getUserUseCase();
            view.showDialog(EditTravellerDialog.builder(FORM.instance().getContactInfo())
                            .setActionText(StringKey.fromId(R.string.booking_confirm_booktrip))
                            .setVerifyPhoneNumber(userUseCase.requireUser().getNeedsPhoneVerification())
                            .build());
        }
    }

    @Override
    public void onVerifyPhoneNumberDialogCancelled() {
        super.onVerifyPhoneNumberDialogCancelled();
        BookingFlow.getInstance().setPreviousState();
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View v, int action) {
        super.onGenericDialogButtonClicked(tag, v, action);

        switch (tag) {
            case PAYMENT_3D_SECURE_FAIL_TAG:
                // The flow steps back before the payment dialog opens, so that dialog appears on
                // the previous state.
                BookingFlow.getInstance().setPreviousState();
                if (action == DialogInterface.BUTTON_POSITIVE) {
                    // Redirect to payment methods
                    view.showDialog(SelectPaymentDialog.newInstance(FORM.instance().isVoucherActive(),
                            BookingFlow.getInstance().isEditingActiveBooking()));
                }
                break;
            case INVALID_COMMENT_DIALOG_TAG:
                ClientConfigEntity clientConfigEntity = view.getUseCases().getClientConfigUseCase().requireClientConfig();
                // The call is only started when a contact phone exists, the same condition that
                // decided whether the dialog offered it.
                if (action == DialogInterface.BUTTON_POSITIVE && clientConfigEntity.getContactPhone() != null) {
                    startCallCustomerSupportIntent();
                }
                break;
            case BOOKING_MESSAGE_DIALOG_TAG:
                navigateToBookedState();
                break;
            case PRICE_CHANGE_DIALOG_TAG:
                switch (action) {
                    case DialogInterface.BUTTON_POSITIVE:
                        performBooking();
                        break;
                    default:
                        BookingFlow.getInstance().setPreviousState();
                        break;
                }
                break;
            case DIALOG_DEVICE_VERIFICATION_REQUIRED:
                if(action == DialogInterface.BUTTON_NEGATIVE){
                    AnalyticsManager.track(AnalyticsKey.REQUIRES_DEVICE_VER_RESEND_EMAIL);
                    view.getUseCases().getClientApi().resendEmailRequest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    ()-> view.showToast(R.string.booking_error_email_sent_message, Toast.LENGTH_SHORT),
                                    Inform::ignoreError);
                }
                break;
            case DIALOG_TAG_PRE_BOOK_TOO_CLOSE:
                if (action == DialogInterface.BUTTON_POSITIVE) {
                    // Travel now clears the flag, sets the booking time to NOW and drops both the
                    // pickup and the arrival time.
                    setShowPreBookingToCloseToNowDialog(false);
                    // Reset booking time to now.
                    FORM.currentBookingTime = BookingTime.NOW;
                    FORM.builder.setPickupTime(null);
                    FORM.builder.setArrivalTime(null);
                } else if (action == DialogInterface.BUTTON_NEGATIVE) {
                    // Set before the picker opens, so leaving the picker without picking a time
                    // brings this dialog back through onDateTimeDialogNotCancelable.
                    setShowPreBookingToCloseToNowDialog(true);
                    view.showDialog(DateTimePickerDialog
                            .newInstance(FORM.instance().getPickupTime(), BookingHelpers.calculateTravelTime(FORM.instance())));
                }
            default:
                break;
        }
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String tag) {
        super.onGenericDialogDismissed(tag);

        switch (tag) {
            case INVALID_COMMENT_DIALOG_TAG:
                // The rejected comment is cleared and the flow goes back to confirmation so the
                // user can book again.
                FORM.builder.setMessageToDriver(null);
                BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                break;
            case BOOKING_MESSAGE_DIALOG_TAG:
            case PRICE_CHANGE_DIALOG_TAG:
            case PAYMENT_3D_SECURE_FAIL_TAG:
                // No state change on dismiss.
                break;
            case INVALID_PAYMENT_DIALOG_TAG:
            case TIME_CHANGE_DIALOG_TAG:
                BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                if (tag.equals(INVALID_PAYMENT_DIALOG_TAG)) {
                    view.showDialog(SelectPaymentDialog.newInstance(FORM.instance().isVoucherActive(),
                            BookingFlow.getInstance().isEditingActiveBooking()));
                } else if (tag.equals(TIME_CHANGE_DIALOG_TAG)) {
                    view.showDialog(DateTimePickerDialog.newInstance());
                }
                break;
            case BOOKING_FAILED_DIALOG_TAG:
            case DIALOG_NO_FLEET_ERROR:
            case DIALOG_DEVICE_VERIFICATION_REQUIRED:
                // Fallthru
            default:
                BookingFlow.getInstance().setPreviousState();
        }
    }

    @Override
    public void onGenericDialogCancelled(@Nonnull String tag) {
        super.onGenericDialogCancelled(tag);

        // Every tag, listed or not, ends in default, so cancelling any generic dialog steps
        // BookingFlow back.
        switch (tag) {
            case BOOKING_MESSAGE_DIALOG_TAG:
            case PRICE_CHANGE_DIALOG_TAG:
            case INVALID_COMMENT_DIALOG_TAG:
            case TIME_CHANGE_DIALOG_TAG:
            case PAYMENT_3D_SECURE_FAIL_TAG:
            case BOOKING_FAILED_DIALOG_TAG:
            case DIALOG_NO_FLEET_ERROR:
            case DIALOG_DEVICE_VERIFICATION_REQUIRED:
            default:
                BookingFlow.getInstance().setPreviousState();
        }
    }
    //endregion

    //region ErrorData creation methods
    private BookingTimeChange createTimeRestrictionError(ErrorNextTime timeError) {
        // The server's next pickup time replaces the booking time only when the current time is of
        // Pickup type. An arrival-type time stays as it is, but the returned change still says
        // Pickup.
        BookingTime previousBookingTime = FORM.instance().getBookingTime();
        DateTime updatedPickupTime = timeError.getNextPickupTime();
        if (previousBookingTime.getType() == BookingTimeType.Pickup) {
            FORM.builder.setBookingTime(BookingTime.create(BookingTimeType.Pickup, updatedPickupTime));
        }

        return new BookingTimeChange(BookingTimeType.Pickup);
    }

    private BookingPriceChange createPriceChangedError(BookingPrice newPrice) {
        // The old price is read before FORM is overwritten, so the change holds both the old and
        // the new price.
        BookingPrice currentPrice = FORM.instance().getBookingPrice();
        BookingPriceChange priceChange = new BookingPriceChange(currentPrice, newPrice);
        FORM.builder.setBookingPrice(newPrice);

        return priceChange;
    }

    /**
     * Written by handleSuccessfulBooking before navigateToBookedState reads its id.
     */
    private TripIdModel tripIdModel;

    private void navigateToBookedState() {

        // A subscription still running reports isDisposed false, so a second call, for example
        // from the message dialog, is dropped until the first one ends.
        if(!navigateToBookedStateDisposable.isDisposed()){
            return;
        }

        // Moves to the booked state with a locally built Booking instead of fetching the trip.
        // Errors are ignored, which leaves the flow where it is.
        navigateToBookedStateDisposable = createPartialBooking(TripId.create(tripIdModel.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        booking -> BookingFlow.getInstance().setBookedState(booking),
                        Inform::ignoreError
                );
    }

    /**
     * Builds a Booking from FORM before the server's trip details exist. It uses EMPTY options,
     * vehicle status and delivery company, public order id "-1" and no custom fields. The booking
     * is built when the chain is assembled. With route coordinates, they are stored for the trip
     * first and the booking is emitted after that; without them it is emitted at once.
     */
    private Single<Booking> createPartialBooking(TripId tripId) {
        BookingTrip.Builder bookingTripBuilder = BookingTrip.fromBookingOrder(FORM.instance());
        bookingTripBuilder
                .setRoute(getRoute())
                .setId(tripId)
                .setOptions(TripOptions.EMPTY)
                .setVehicleStatus(TripVehicleStatus.EMPTY)
                .setDeliveryCompanyInformation(DeliveryCompany.EMPTY)
                .setCanLeaveFeedback(false)
                .setIsPaymentReserved(false)
                .setPublicOrderId("-1")
                .setIsPreBooked(FORM.instance().isPreBooking())
                .setCustomFields(new ArrayList<>())
                .setCanModify(BookingHelpers.isPrebooked(FORM.instance().getBookingTime().getTime(), false))
                .setRouteCoordinates(FORM.routeCoordinates);
        if (FORM.routeCoordinates != null) {
            return view.getUseCases().getTripUseCase()
                    .setTripRouteCoordinates(tripId, FORM.routeCoordinates)
                    .toSingleDefault(bookingTripBuilder.build());
        } else {
            return Single.just(bookingTripBuilder.build());
        }
    }

    private TripRoute getRoute() {
        // A missing address becomes StreetLocation.EMPTY, so the route always holds all three
        // locations.
        return ImmutableTripRoute.create(
                FORM.instance().getFromAddress() != null ? FORM.instance().getFromAddress().getLocation() : StreetLocation.EMPTY,
                FORM.instance().getToAddress() != null ? FORM.instance().getToAddress().getLocation() : StreetLocation.EMPTY,
                FORM.instance().getViaAddress() != null ? FORM.instance().getViaAddress().getLocation() : StreetLocation.EMPTY
        );
    }

    @Override
    public void onFetchBookingTripSuccess(Booking bookingTrip) {
        super.onFetchBookingTripSuccess(bookingTrip);

        BookingFlow.getInstance().setBookedState(bookingTrip);
    }

    @Override
    public void onFetchBookingTripError(Throwable error) {
        super.onFetchBookingTripError(error);

        // A failed trip fetch shows a network error and sends the flow back to the map.
        view.showGenericNetworkError();
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }

    public boolean isShowPreBookingToCloseToNowDialog() {
        return showPreBookingToCloseToNowDialog;
    }

    public void setShowPreBookingToCloseToNowDialog(boolean showPreBookingToCloseToNowDialog) {
        this.showPreBookingToCloseToNowDialog = showPreBookingToCloseToNowDialog;
    }
    //endregion

    //region 3d Secure handling
    private void showPaymentTransactionFailedDialog() {
        MessageData messageData = new MessageData(
                PAYMENT_3D_SECURE_FAIL_TAG,
                StringKey.fromId(R.string.booking_payment_3d_error_title),
                StringKey.fromId(R.string.booking_payment_3d_error_subtitle),
                StringKey.fromId(R.string.booking_payment_3d_error_button),
                BaseDialogFragment.DIALOG_CANCEL);
        showGenericErrorDialog(messageData);
    }

    private static Missing3dAuthentication extract3dAuthenticationError(Throwable error) {
        if (!(error instanceof BookingError)) {
            return null;
        }
        BookingError bookingError = (BookingError) error;
        if (bookingError.getType() != BookingError.Type.ErrorMissing3dAuthentication) {
            return null;
        }
        return (Missing3dAuthentication) bookingError.getData();
    }

    private void onCreateBookingTravelAccountUnsupported(String brand) {
        MessageData message = new MessageData(
                INVALID_PAYMENT_DIALOG_TAG,
                StringKey.fromId(R.string.error_dialog_travel_account_unsupported_title),
                StringKey.fromId(R.string.error_dialog_travel_account_unsupported_message),
                BaseDialogFragment.DIALOG_OK, null);
        showGenericErrorDialog(message);
    }


    /**
     * Holds the pending 3-D Secure result. It is non-null from the moment a verification starts
     * until onThreeDSecureResult completes it.
     */
    CompletableSubject threeDSecureSubject;
    /**
     * Perform 3d secure authentication
     * @param info The missing authentication data with nonce and payment client token
     */
    private Completable onCreateBookingMission3dAuthentication(Missing3dAuthentication info) {
        if (threeDSecureSubject != null) {
            threeDSecureSubject.onError(new Exception("Interuppted"));
        }

        threeDSecureSubject = CompletableSubject.create();

        view.perform3dSecureVerification(info.nonce,
                info.paymentClientToken, getAmount());

        return threeDSecureSubject;
    }

    @Override
    public void onThreeDSecureResult(BraintreeActivity.ThreeDSecureResultContract.Output result) {
        if (threeDSecureSubject != null) {
            threeDSecureSubject.onComplete();
            threeDSecureSubject = null;
        }
        switch (result.getStatus()) {
            case CANCELLED:
                AnalyticsManager.track(AnalyticsKey.PAYMENT_3DS_TRANSACTION_RESULT, "cancel");
                BookingFlow.getInstance().setPreviousState();
                break;
            case SUCCESS:
                AnalyticsManager.track(AnalyticsKey.PAYMENT_3DS_TRANSACTION_RESULT, "ok");
                FORM.builder.setPaymentVerificationNonce(result.getCardNonce());
                performBooking();
                break;
            case ERROR:
                AnalyticsManager.track(AnalyticsKey.PAYMENT_3DS_TRANSACTION_RESULT, "error");
                showPaymentTransactionFailedDialog();
                break;
        }
    }
    //endregion

    /**
     * Return the total amount of BookingOrder, considering eventually Voucher amount
     *
     * @return the amount to charge to a payment method to pay the booking order
     */
    private double getAmount() {
        if (FORM.instance().isVoucherActive()) {
            double voucherLeft = FORM.instance().getBookingPrice().getTotalAmount() -
                    FORM.instance().getSelectedVoucher().getAmount();
            if (voucherLeft < 0) {
                return 0;
            }
            return voucherLeft;
        }
        return FORM.instance().getBookingPrice().getTotalAmount();
    }

    @Override
    public void onSuccessfulUpdateBooking() {
        // NO-OP
    }

    // onboarding delegate methods

    @Override
    public void onBookingOnboardingDone() {
        // Onboarding gathers whatever the error asked for, so the booking is sent again.
        super.onBookingOnboardingDone();
        performBooking();
    }

    @Override
    public void onBookingOnboardingCancel() {
        super.onBookingOnboardingCancel();
        // Cancelling goes to CONFIRM_BOOKING, not the previous state, so the user lands back on
        // confirmation.
        BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
    }
}

/*
 * Validates and submits booking orders. validateBooking runs up to five checks in sequence; each
 * reports a failure to the delegate before erroring, and onBookingValidated fires only when all
 * pass. performBooking and updateBooking first get device data, from Braintree when card payments
 * are enabled and a Braintree payment is selected, then call the client API. The delegate and the
 * two tracked subscriptions are shared state: setDelegate must come before validation for
 * callbacks to arrive, and invalidate disposes both subscriptions and restores the no-op delegate.
 */
package com.landavik.booking.usecases;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.error.Inform;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.braintree.BraintreeUseCase;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.DateUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.joda.time.DateTime;

/** Use case containing logic about booking/scheduling of a new trip / editing an existing trip */
public class CreateBookingUseCaseImpl implements CreateBookingUseCase {

    /**
     * Preorder threshold. Will warn users about any existing order for a pickup time within this
     * many minutes of the requested one.
     */
    private static final long WARNING_EXISTING_BOOKING_MINUTES = 30;

    /**
     * No-op delegate used until setDelegate and after invalidate; its missing-payment hook
     * completes at once, so validation still fails with NO_PAYMENT_METHOD but nothing reacts.
     */
    private static Delegate emptyDelegate =
            new Delegate() {
                @Override
                public Completable onCreateBookingNoPaymentSelected() {
                    return Completable.complete();
                }

                @Override
                public void onCreateBookingInvalidInvoiceData(String paymentName) {}

                @Override
                public void onCreateBookingInvalidContactInfo() {}

                @Override
                public void onCreateBookingInvalidFlightNumber() {}

                @Override
                public void onCreateBookingInvalidPassengerOptions() {}

                @Override
                public void onCreateBookingWarningExisting() {}

                @Override
                public void onBookingValidated() {}

                @Override
                public void onPerformBookingError(Throwable throwable) {}

                @Override
                public void onSuccessfulBooking(TripIdModel bookingModel) {}

                @Override
                public void onSuccessfulUpdateBooking() {}
            };

    private final ClientApi clientApi;
    private final PaymentUseCase paymentUseCase;
    private final CustomFieldsUseCase customFieldsUseCase;
    private final UserUseCase userUseCase;

    private final TripUseCase tripUseCase;
    private final ClientConfigUseCase clientConfigUseCase;
    private final BraintreeUseCase braintreeUseCase;

    /**
     * Starts out disposed, so the first dispose call in validateBooking, performBooking or
     * invalidate is harmless.
     */
    private Disposable performBookingDisposable = Disposables.disposed();
    private Disposable validateBookingDisposable = Disposables.disposed();
    private Delegate delegate = emptyDelegate;
    private boolean ignoreExistingBookingValidation;

    @Inject
    public CreateBookingUseCaseImpl(
            @Nonnull ClientApi clientApi,
            @Nonnull PaymentUseCase paymentUseCase,
            @Nonnull CustomFieldsUseCase customFieldsUseCase,
            @Nonnull TripUseCase tripUseCase,
            @Nonnull ClientConfigUseCase clientConfigUseCase,
            @Nonnull UserUseCase userUseCase,
            BraintreeUseCase braintreeUseCase) {
        this.clientApi = clientApi;
        this.paymentUseCase = paymentUseCase;
        this.customFieldsUseCase = customFieldsUseCase;
        this.tripUseCase = tripUseCase;
        this.clientConfigUseCase = clientConfigUseCase;
        this.userUseCase = userUseCase;
        this.braintreeUseCase = braintreeUseCase;
        ignoreExistingBookingValidation = false;
    }

    @Override
    public void invalidate() {
        performBookingDisposable.dispose();
        validateBookingDisposable.dispose();
        // Later validations report into the no-op delegate until setDelegate is called again.
        delegate = emptyDelegate;
    }

    @Override
    public void setDelegate(@Nonnull Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Single<TripIdModel> performBooking(BookingOrder bookingOrder) {
        // requestDeviceData runs when performBooking is called, so the payment choice is read
        // then, not at subscription.
        return requestDeviceData()
                .flatMap(deviceData -> clientApi.createBooking(bookingOrder, deviceData))
                .map(
                        result -> {
                            // A result without a message passes through untouched.
                            if (result.message == null) {
                                return result;
                            }
                            // A null title or body becomes "", so callers can display the message
                            // without null checks.
                            if (result.message.title == null) {
                                result.message.title = "";
                            }
                            if (result.message.message == null) {
                                result.message.message = "";
                            }
                            return result;
                        })
                .doOnSubscribe(
                        bookingDisposable -> {
                            // Disposes the previous booking request before tracking the new one,
                            // so two quick subscriptions leave only the second running.
                            performBookingDisposable.dispose();
                            performBookingDisposable = bookingDisposable;
                        });
    }

    @Override
    public Completable updateBooking(TripId tripId, BookingOrder order) {
        // Uses the same device-data step as performBooking, but the resulting subscription is not
        // tracked, so invalidate cannot cancel it.
        return requestDeviceData()
                .flatMapCompletable(deviceData -> clientApi.updateBooking(tripId, order, deviceData));
    }

    private Single<String> requestDeviceData() {
        // Both conditions must hold: card payments enabled in the client config and a Braintree
        // method selected in the FORM singleton; otherwise the Braintree collector is never
        // touched.
        if (clientConfigUseCase.requireClientConfig().getCreditCardPaymentsEnabled()
                && FORM.instance().getSelectedPayment().isBrainTreePayment()) {
            return braintreeUseCase.getDeviceDataCollector();
        }
        return Single.just("");
    }

    @Override
    public void validateBooking(BookingOrder bookingOrder) {
        // Cancels any validation still running so only the newest order's callbacks arrive.
        validateBookingDisposable.dispose();
        validateBookingDisposable =
                Completable.concatArray(
                        validateContactInfo(bookingOrder),
                        validatePayment(bookingOrder),
                        validateFlightNumber(bookingOrder),
                        validatePassengerOptions(bookingOrder),
                        ignoreExistingBookingValidation
                                ? Completable.complete()
                                : validateExistingBooking(bookingOrder))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> delegate.onBookingValidated(),
                                Inform::ignoreError);
    }

    private Completable validateContactInfo(BookingOrder bookingOrder) {
        return Completable.fromAction(() -> {
            // Contact info identical to the user's own skips every check below, whatever that
            // profile contains.
            if (bookingOrder.getContactInfo().equals(userUseCase.requireUser().getContactInfo())) {
                return;
            }
            // Requires contact info to be present, with a name and a phone number that
            // PhoneNumbersHelper accepts; any one failing rejects the order.
            boolean contactInfoValid = bookingOrder.hasContactInfo()
                    && !bookingOrder.isContactInfoMissingName()
                    && !bookingOrder.isContactInfoMissingPhoneNumber()
                    && PhoneNumbersHelper.isPhoneNumberValid(bookingOrder.getContactInfo().getPhoneNumber());

            if (!contactInfoValid) {
                delegate.onCreateBookingInvalidContactInfo();
                throw new BookingValidationException(BookingValidationException.Type.INVALID_CONTACT_INFO);
            }
        });
    }

    private Completable validatePayment(BookingOrder bookingOrder) {
        // defer postpones all checks and the delegate call to subscription, so they see the
        // order's state when the chain reaches this step.
        return Completable.defer(
                () -> {
                    // When payment info is required, only the custom fields are checked; the
                    // payment method id is not looked at in that branch.
                    if (bookingOrder.requiresPaymentInfo()) {
                        if (!customFieldsUseCase.validateRequiredPaymentData(
                                bookingOrder.getRequiredPaymentInfo())) {
                            delegate.onCreateBookingInvalidInvoiceData(null);
                            throw new BookingValidationException(BookingValidationException.Type.INVALID_INVOICE_DATA);
                        }
                        return Completable.complete();
                    }
                    // An id of -1 counts as no payment method selected.
                    boolean paymentMethodValid = bookingOrder.getPaymentMethodId() != -1;
                    if (!paymentMethodValid) {
                        // Waits for the delegate's Completable, then fails; if that Completable
                        // itself errors, its error ends validation instead of NO_PAYMENT_METHOD.
                        return delegate
                                .onCreateBookingNoPaymentSelected()
                                .andThen(Completable.error(new BookingValidationException(BookingValidationException.Type.NO_PAYMENT_METHOD)));
                    }
                    return Completable.complete();
                });
    }

    private Completable validateFlightNumber(BookingOrder bookingOrder) {
        return Completable.fromAction(
                () -> {
                    // Fails only when flight data is required and absent; orders that do not
                    // require it pass even without flight data.
                    boolean validateFlightNumberRequirement =
                            bookingOrder.requireFlightData() && !bookingOrder.hasFlightData();
                    if (validateFlightNumberRequirement) {
                        delegate.onCreateBookingInvalidFlightNumber();
                        throw new BookingValidationException(BookingValidationException.Type.INVALID_FLIGHT_NUMBER);
                    }
                });
    }

    private Completable validatePassengerOptions(BookingOrder bookingOrder) {
        return Completable.fromAction(
                () -> {
                    if (bookingOrder.isPassengerOptionRequired() && !bookingOrder.hasPassengerOption()) {
                        delegate.onCreateBookingInvalidPassengerOptions();
                        throw new BookingValidationException(BookingValidationException.Type.INVALID_PASSENGER_OPTIONS);
                    }
                });
    }

    private Completable validateExistingBooking(BookingOrder bookingOrder) {
        // getActiveTripsStream is called when validateBooking builds the chain, and only its first
        // emission is used; if it completes without emitting, singleOrError fails with no delegate
        // callback.
        return Completable.fromSingle(
                tripUseCase
                        .getActiveTripsStream()
                        .take(1)
                        .singleOrError()
                        .map(trips -> getBookingsCloseToPickupTime(trips, bookingOrder.getPickupTime()))
                        .map(
                                bookingsCloseToPickupTime -> {
                                    // We found trips that are close to the requested pickup-time
                                    if (!bookingsCloseToPickupTime.isEmpty()) {
                                        delegate.onCreateBookingWarningExisting();
                                        throw new BookingValidationException(BookingValidationException.Type.WARNING_EXISTING_BOOKING);
                                    }
                                    // The list is returned only to satisfy map; fromSingle ignores
                                    // the value and just completes.
                                    return bookingsCloseToPickupTime;
                                }));
    }

    /**
     * Return all trips whose pickup-times are less than 30 minutes away from the given time.
     */
    @Nonnull
    private List<PartialBooking> getBookingsCloseToPickupTime(List<PartialBooking> trips, DateTime time) {
        // Builds a new list on each call and leaves the input list unchanged.
        List<PartialBooking> filteredList = new ArrayList<>();
        for (PartialBooking orderData : trips) {
            // Null entries and trips without a pickup time are skipped, so they never trigger the
            // warning.
            if (orderData != null && orderData.pickupTime() != null) {
                // getStandardMinutes drops partial minutes, so a duration of 29 minutes 59 seconds
                // yields 29 and the trip is kept, while exactly 30 is not.
                long minutesBetween = DateUtil.durationBetween(orderData.pickupTime(), time).getStandardMinutes();
                if (minutesBetween < WARNING_EXISTING_BOOKING_MINUTES) {
                    filteredList.add(orderData);
                }
            }
        }
        return filteredList;
    }

    @Override
    public void setIgnoreExistingBookingValidation(boolean ignoreExistingBookingValidation) {
        // Takes effect on the next validateBooking call; a run already in progress keeps the
        // choice it started with.
        this.ignoreExistingBookingValidation = ignoreExistingBookingValidation;
    }
}

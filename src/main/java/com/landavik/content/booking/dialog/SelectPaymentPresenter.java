/*
 * Presenter for the payment-selection dialog. It lists the saved payment methods, lets the user
 * pick, add or delete one, and shows the booking's price with an optional breakdown. At
 * construction it subscribes to the payment list, mapped to display models for the view, and to
 * the user stream, which refreshes payments behind a loader whenever the user id changes. Prices
 * come from the shared FORM booking order and the client config. A pick goes to
 * SelectPaymentUseCase, and expired cards are routed to a delete dialog whose confirmation calls
 * back here.
 */
package com.landavik.content.booking.dialog;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.arch.MVPPresenter;
import com.landavik.arch.MVPView;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.form.FORM;
import com.landavik.di.AssistedSavedStateViewModelFactory;
import com.landavik.error.Inform;
import com.landavik.fleet.Option;
import com.landavik.fleet.OptionType;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.SelectPaymentUseCase;
import com.landavik.payment.exceptions.CardHasActiveOrdersException;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.payment.model.PaymentDisplayModelList;
import com.landavik.resource.StringKey;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.StringUtil;
import com.landavik.vouchers.Voucher;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class SelectPaymentPresenter extends MVPPresenter<SelectPaymentPresenter.View> implements DeleteExpiredPaymentDialog.Delegate {
    private final SelectPaymentUseCase selectPaymentUseCase;
    private final PaymentUseCase paymentUseCase;
    private final ClientConfigUseCase clientConfigUseCase;
    private final UserUseCase userUseCase;

    /**
     * The subscriptions start as already-disposed placeholders, so isDisposed() checks and
     * dispose() calls work before any real subscription exists.
     */
    private Disposable refreshPaymentDisposable = Disposables.disposed();
    private Disposable deletePaymentDisposable = Disposables.disposed();
    private Disposable userDisposable = Disposables.disposed();

    @AssistedInject
    SelectPaymentPresenter(
            final SelectPaymentUseCase selectPaymentUseCase,
            final PaymentUseCase paymentUseCase,
            final ClientConfigUseCase clientConfigUseCase,
            final UserUseCase userUseCase,
            @Assisted
            final SavedStateHandle savedStateHandle
    ) {
        super(View.class);
        this.selectPaymentUseCase = selectPaymentUseCase;
        this.paymentUseCase = paymentUseCase;
        this.clientConfigUseCase = clientConfigUseCase;
        this.userUseCase = userUseCase;

        // Both streams are opened once per presenter here, not in attachView, so attaching a view
        // again does not subscribe again.
        initPaymentStreams();
        initUserStream();
    }

    @Override
    public void attachView(final View view) {
        super.attachView(view);
        initPrice();
    }

    public boolean canAddPayment() {
        return clientConfigUseCase.requireClientConfig().getCreditCardPaymentsEnabled();
    }

    public void onAddPaymentPressed() {
        AnalyticsManager.track(AnalyticsKey.PAYMENT_TAP_ADD);
        final UserEntity user = userUseCase.requireUser();
        // Checks run in order: an account comes before an email, and an email comes before a card.
        // Only a user with both reaches the add-payment screen.
        if (user.isEmptyUser()) {
            getView().navigateToCreateAccount();
        } else if (StringUtil.isEmpty(user.getEmailAddress())) {
            getView().navigateToAddEmail();
        } else {
            getView().showAddPayment();
        }
    }

    public void onPaymentMethodClicked(final PaymentDisplayModel paymentModel) {
        setSelectedPaymentModel(paymentModel);
    }

    public void setSelectedPaymentModel(final PaymentDisplayModel paymentModel) {
        // The change is tracked whenever the id differs from the booking order's current payment,
        // even if the chosen card then turns out to be expired and is not selected.
        if (FORM.instance().getSelectedPayment().getId() != paymentModel.id) {
            AnalyticsManager.track(AnalyticsKey.PAYMENT_CHANGE);
        }

        // An expired card is not selected; the user is offered its deletion instead, and the
        // dialog stays open.
        if (paymentModel.isExpired()) {
            AnalyticsManager.track(AnalyticsKey.PAYMENT_SELECT_EXPIRED);
            getView().showDeletePaymentDialog(paymentModel);
        } else {
            // The use case stores the new payment before the view is told and closed.
            selectPaymentUseCase.selectPayment(paymentModel.toPayment());
            getView().onPaymentModelSelected(paymentModel.toPayment());
            getView().closeView();
        }
    }

    public void onDeletePaymentConfirmed(final int id) {
        // Only one delete runs at a time. While the previous subscription is live, isDisposed() is
        // false and this call is dropped along with its id. Success needs no handling here;
        // failures go to onDeletePaymentFailed.
        if (deletePaymentDisposable.isDisposed()) {
            deletePaymentDisposable = paymentUseCase
                    .delete(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Inform::noOp,
                            this::onDeletePaymentFailed
                    );
        }
    }

    private void initPaymentStreams() {
        // Errors on the payment list are passed to Inform.assertNeverError rather than shown to
        // the user.
        addLifeCycleAwareSource(
                paymentUseCase.getPayments().map(this::toPaymentDisplayModels),
                flowable -> flowable
                        .doOnNext(models -> getView().updateAvailablePayments(models))
                        .doOnError(Inform::assertNeverError)
        );
    }

    private void initUserStream() {
        userDisposable = userUseCase
                .userStream()
                .distinctUntilChanged(UserEntity::getId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        user -> {
                            getView().showLoader();
                            // The previous refresh is cancelled first, so after a quick switch
                            // between users only the latest refresh can hide the loader or show an
                            // error.
                            refreshPaymentDisposable.dispose();
                            refreshPaymentDisposable = addLifeCycleAwareSource(
                                    paymentUseCase.refreshPayments(),
                                    completable -> completable
                                            .doOnComplete(() -> getView().hideLoader())
                                            .doOnError(throwable -> {
                                                Timber.i(throwable);
                                                // The loader is hidden on failure as well as on
                                                // success, so it does not stay on screen after a
                                                // failed refresh.
                                                getView().hideLoader();
                                                getView().presentError(R.string.error_api_other);
                                            })
                            );
                        },
                        Inform::assertNeverError
                );
    }

    private void onDeletePaymentFailed(final Throwable throwable) {
        final int messageResId;
        // A card tied to active orders gets its own message; every other failure falls back to the
        // generic API error.
        if (throwable instanceof CardHasActiveOrdersException) {
            messageResId = R.string.error_delete_payment_method_has_active_order;
        } else {
            messageResId = R.string.error_api_other;
        }
        Timber.i(throwable);
        getView().presentError(messageResId);
    }

    private void initPrice() {
        final BookingPrice bookingPrice = FORM.instance().getBookingPrice();
        // Without a booking price nothing is shown: the header is not updated, and the details
        // button keeps its current visibility.
        if (bookingPrice.equals(BookingPrice.NO_BOOKING_PRICE)) {
            return;
        }
        final Voucher currentVoucher = FORM.instance().getSelectedVoucher();

        String currency = bookingPrice.getCurrency();
        final String clientCurrency = clientConfigUseCase.requireClientConfig().getDefaultCurrency();
        final List<String> selectedOptions = FORM.instance().getSelectedOptions();
        // The header shows the total after the voucher. A total of 100 with a voucher of 30 shows
        // 70; a voucher of 30 on a total of 20 shows 0.
        final String formattedPrice = BookingPriceFormatter.formatPrice(calculateTotalPrice(bookingPrice, currentVoucher), currency, clientCurrency,true);
        getView().updateTotalCostHeader(getTotalPriceStringKey(), formattedPrice);

        // The details button is hidden when there is nothing to break down: no discount, voucher,
        // selected option or fee.
        if (!hasExtraCostOrDeductions(bookingPrice, currentVoucher, selectedOptions)) {
            getView().hideShowPriceDetailsButton();
        }
    }

    /**
     * Builds the breakdown rows in display order: the total header, trip price, fee, options,
     * discount, then voucher. Only the header row passes true as CostItem's third argument.
     */
    private List<CostItem> compileCosts(final BookingPrice bookingPrice, final Voucher voucher, final List<Option> options) {
        String currency = bookingPrice.getCurrency();
        final List<CostItem> costItems = new ArrayList<>();
        final String cleintCurrency = clientConfigUseCase.requireClientConfig().getDefaultCurrency();
        StringKey estimatedKey = getTotalPriceStringKey();
        costItems.add(new CostItem(
                estimatedKey,
                BookingPriceFormatter.formatPrice(calculateTotalPrice(bookingPrice, voucher), currency, cleintCurrency, true), true
        ));
        // The trip row is the base price without the product, plus the product price held on the
        // booking order.
        costItems.add(new CostItem(
                StringKey.fromId(R.string.booking_payment_trip),
                BookingPriceFormatter.formatPrice(bookingPrice.getBaseExcludingProduct()+ FORM.instance().getProductPrice(), currency, cleintCurrency, true), false
        ));

        double fees = bookingPrice.getFeeAmount();

        // Fee and discount rows appear only when non-zero; the discount is negated so it reads as
        // a deduction.
        if (fees != 0) {
            costItems.add(new CostItem(
                    StringKey.fromId(R.string.booking_payment_invoicefee),
                    BookingPriceFormatter.formatPrice(fees, currency, cleintCurrency, true), false
            ));
        }

        // Sorted on a copy, so the caller's list keeps its order; a lower sortOrder comes first.
        final List<Option> sortedOptions = new ArrayList<>(options);
        Collections.sort(sortedOptions, (o1, o2) -> Integer.compare(o1.getSortOrder(), o2.getSortOrder()));

        for (final Option option : sortedOptions) {
            final String formattedOptionPrice = BookingPriceFormatter.formatPrice(
                    option.calculatePrice(bookingPrice.toBasePriceExcludingProduct()),
                    currency, cleintCurrency, true
            );
            costItems.add(
                    new CostItem(StringKey.fromId(OptionType.valueOf(option.getId()).getTitle()), formattedOptionPrice, false)
            );
        }
        if (bookingPrice.getDiscountAmount() != 0) {
            costItems.add(new CostItem(
                    StringKey.fromId(R.string.booking_payment_discount),
                    BookingPriceFormatter.formatPrice(-bookingPrice.getDiscountAmount(), currency, cleintCurrency, true), false
            ));
        }

        if (voucher != null) {
            // The voucher row is capped at the total. With total 100 and voucher 30 the row is
            // -30; with total 20 and voucher 30, 20 - 30 < 0, so the row is -20. This matches
            // calculateTotalPrice, which floors at 0. The row is formatted in the voucher's own
            // currency.
            final double diff = (bookingPrice.getTotalAmount() - voucher.getAmount() < 0 ? bookingPrice.getTotalAmount() : voucher.getAmount()) * -1;
            costItems.add(new CostItem(
                    StringKey.fromId(R.string.voucher_title),
                    BookingPriceFormatter.formatPrice(diff, voucher.getCurrency(),cleintCurrency, true), false
            ));
        }
        return costItems;
    }

    private StringKey getTotalPriceStringKey(){
        // Fixed-price clients see a total label; all others see an estimated-price label.
        if(clientConfigUseCase.requireClientConfig().getFixedPriceEnabled()){
            return StringKey.fromId(R.string.booking_payment_total);
        }

        return StringKey.fromId(R.string.estimated_price);
    }


    private boolean hasExtraCostOrDeductions(final BookingPrice bookingPrice, final Voucher voucher, final List<String> selectedOptions) {
        return bookingPrice.getDiscountAmount() != 0 || voucher != null || !selectedOptions.isEmpty() || bookingPrice.getFeeAmount() != 0;
    }

    private double calculateTotalPrice(final BookingPrice bookingPrice, final Voucher voucher) {
        return voucher == null ? bookingPrice.getTotalAmount() : Math.max(0, bookingPrice.getTotalAmount() - voucher.getAmount());
    }

    private List<PaymentDisplayModel> toPaymentDisplayModels(final List<Payment> payments) {
        return new PaymentDisplayModelList(payments);
    }

    @Override
    protected void onCleared() {
        // userDisposable was subscribed directly rather than through addLifeCycleAwareSource, so
        // it is disposed here before the base class clears.
        userDisposable.dispose();
        super.onCleared();
    }

    @Override
    public void onDeleteExpiredCardClicked(final int paymentId) {
        // Goes through the same one-at-a-time guard as a direct delete, yet the analytics event is
        // tracked even when that guard drops the call.
        onDeletePaymentConfirmed(paymentId);
        AnalyticsManager.track(AnalyticsKey.PAYMENT_DELETE_EXPIRED);
    }

    public void onClickShowPriceDetails() {
        final BookingPrice bookingPrice = FORM.instance().getBookingPrice();
        final Voucher voucher = FORM.instance().getSelectedVoucher();
        // initPrice only needs the selected option ids, but the breakdown needs full Option
        // objects looked up against the fleets to read prices and sort orders.
        final List<Option> options = FORM.instance().getSelectedOptions(FORM.fleets.getFleets());

        final List<CostItem> costItems = compileCosts(bookingPrice, voucher, options);
        // The details button is hidden and the total view is swapped for the full list, so the
        // breakdown is built once per tap.
        getView().hideShowPriceDetailsButton();
        getView().hideTotalPriceViewAndShowFullCostDetails();
        getView().updateCosts(costItems);
    }

    @AssistedFactory
    public interface Factory extends AssistedSavedStateViewModelFactory<SelectPaymentPresenter> {}

    public interface View extends MVPView {
        void updateAvailablePayments(final List<PaymentDisplayModel> displayModels);
        void showLoader();
        void hideLoader();
        void navigateToCreateAccount();
        void navigateToAddEmail();
        void showDeletePaymentDialog(final PaymentDisplayModel displayModel);
        void presentError(final int resId);
        void closeView();
        void updateTotalCostHeader(final StringKey estimatedPriceHeaderStringKey, final String currencyString);
        void hideShowPriceDetailsButton();
        void showAddPayment();
        void onPaymentModelSelected(final Payment payment);
        void updateCosts(final List<CostItem> costItems);
        void hideTotalPriceViewAndShowFullCostDetails();
    }
}

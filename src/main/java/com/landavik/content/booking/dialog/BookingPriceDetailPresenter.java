/*
 * Turns a cached booking into the cost rows and payment details that the price dialog shows. init
 * looks up the booking by trip id, reads the client's default currency, builds the cost rows and
 * then the payment section, and pushes each result to the attached View. Before attach and after
 * detach the view is a no-op implementation, so calls made with no dialog attached are dropped
 * instead of failing. Most prices are formatted with the order currency and the client default
 * currency, but the voucher row uses the voucher's own currency.
 */
package com.landavik.content.booking.dialog;

import com.landavik.R;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.OrderOption;
import com.landavik.booking.models.OrderProduct;
import com.landavik.booking.models.OrderSubProduct;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.fleet.OptionType;
import com.landavik.payment.Payment;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.resource.StringKey;
import com.landavik.trips.TripUseCase;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class BookingPriceDetailPresenter {

    private final Translate translate;
    private final TripUseCase tripUseCase;
    private final ClientConfigUseCase clientConfigUseCase;

    public interface View {
        void updateCosts(List<CostItem> costs);

        void updatePaymentTitle(String title);

        void updatePaymentSubTitle(String description);

        void updatePaymentIcon(int icon);

        void displaySubtitle(boolean display);
    }

    /**
     * A null-object view. It lets the presenter call view methods without null checks when no
     * dialog is attached.
     */
    private static final View EMPTY_VIEW = new View() {
        @Override
        public void updateCosts(List<CostItem> costs) {
            //empty
        }

        @Override
        public void updatePaymentTitle(String title) {
            //empty
        }

        @Override
        public void updatePaymentSubTitle(String description) {
            //empty
        }

        @Override
        public void updatePaymentIcon(int icon) {
            //empty
        }

        @Override
        public void displaySubtitle(boolean display) {
            //empty
        }
    };

    private View view = EMPTY_VIEW;

    @Inject
    public BookingPriceDetailPresenter(Translate translate, TripUseCase tripUseCase, ClientConfigUseCase clientConfigUseCase) {
        this.translate = translate;
        this.tripUseCase = tripUseCase;
        this.clientConfigUseCase = clientConfigUseCase;
    }

    public void attach(View view) {
        this.view = view;
    }

    public void detach() {
        this.view = EMPTY_VIEW;
    }

    /**
     * Needs a booking cached under this id. The cost rows are pushed before the payment details,
     * and both reach only the view attached at that moment.
     */
    public void init(String tripId) {
        Booking booking = tripUseCase.getCachedBooking(TripId.create(tripId));

        String clientDefaultCurrency = clientConfigUseCase.requireClientConfig().getDefaultCurrency();

        updateCostsDetails(booking, clientDefaultCurrency, booking.price().getCurrency());
        updatePaymentDetails(booking.paymentData());
    }

    /**
     * Rows come in a fixed order: bold total, trip, an optional invoice fee, one row per
     * recognised option, an optional discount and an optional voucher. Only the total row is bold.
     */
    private void updateCostsDetails(Booking booking, String clientDefaultCurrency, String orderCurrency) {
        List<CostItem> costItems = new ArrayList<>();

        TripPrice price = booking.price();
        costItems.add(new CostItem(StringKey.fromId(R.string.booking_payment_total), BookingPriceFormatter.formatPrice(price.getPrice().doubleValue(), orderCurrency, clientDefaultCurrency, true), true));

        double productTotalPrice = 0;
        if (booking.product() != null) {
            OrderProduct product = booking.product().getProduct();
            OrderSubProduct subProduct = booking.product().getSubProduct();

            // Example: a base price excluding product of 100, a product price of 20 and a
            // sub-product price of 5 give a trip row of 125. Without a product, the trip row is
            // just the base price.
            productTotalPrice = product.getPrice() + subProduct.getPrice();
        }

        costItems.add(new CostItem(StringKey.fromId(R.string.booking_payment_trip), BookingPriceFormatter.formatPrice(price.getBasePriceExcludingProduct().doubleValue() + productTotalPrice, orderCurrency, clientDefaultCurrency, true), false));

        // The fee row appears only when the fee is present and not exactly zero; the discount row
        // below follows the same rule.
        if (price.getFeeAmount() != null && price.getFeeAmount().doubleValue() != 0) {
            costItems.add(new CostItem(StringKey.fromId(R.string.booking_payment_invoicefee), BookingPriceFormatter.formatPrice(price.getFeeAmount().doubleValue(), orderCurrency, clientDefaultCurrency, true), false));
        }

        if (booking.product() != null) {
            for (OrderOption option : booking.product().getOptions()) {
                OptionType optionType;
                // valueOf throws IllegalArgumentException for an id that is not an OptionType
                // constant name. Such options are skipped, and the remaining options are still
                // listed.
                try {
                    optionType = OptionType.valueOf(option.getId());
                } catch (IllegalArgumentException e) {
                    continue;
                }
                costItems.add(new CostItem(StringKey.fromId(optionType.getTitle()), BookingPriceFormatter.formatPrice(option.getPrice(), orderCurrency, clientDefaultCurrency, true), false));
            }
        }

        if (price.getDiscount() != null && price.getDiscount().doubleValue() != 0) {
            // The discount is negated before formatting, so a discount of 15 is formatted from -15
            // and reads as a deduction. The voucher amount below is negated the same way.
            costItems.add(new CostItem(StringKey.fromId(R.string.booking_payment_discount), BookingPriceFormatter.formatPrice(-price.getDiscount().doubleValue(), orderCurrency, clientDefaultCurrency, true), false));
        }

        if (booking.hasVoucher()) {
            costItems.add(new CostItem(StringKey.fromId(R.string.voucher_title), BookingPriceFormatter.formatPrice(-booking.voucher().getAmount(), booking.voucher().getCurrency(), clientDefaultCurrency, true), false));
        }

        view.updateCosts(costItems);
    }

    /**
     * The subtitle is shown only when it is non-empty; isNotEmpty treats null and a zero-length
     * string alike, so both hide it. Visibility is set before the text.
     */
    private void updatePaymentDetails(Payment payment) {
        PaymentDisplayModel displayModel = new PaymentDisplayModel(payment);

        view.updatePaymentIcon(displayModel.getImageResource());
        view.updatePaymentTitle(displayModel.getTitle(translate));

        String paymentSubtitle = displayModel.getSubTitle(translate);
        if (StringUtils.isNotEmpty(paymentSubtitle)) {
            view.displaySubtitle(true);
            view.updatePaymentSubTitle(paymentSubtitle);
        } else {
            view.displaySubtitle(false);
        }
    }
}

/*
 * Builds, in call order, the rows of a booking confirmation list from one BookingOrder. Each add
 * method reads parts of the booking, sometimes with config, payment or voucher data the caller
 * passes in, and appends zero or one DetailListItem to a shared list. Because each add method
 * returns this, calls can be chained, and create() hands back the list at any point. Some rows are
 * built directly here, and others come from the injected BookingCardConfirmListItemViewFactory.
 * Several rows are skipped when the booking or config does not call for them.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.R;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Discount;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.form.FORM;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.fleet.SubProduct;
import com.landavik.fleet.SubProductType;
import com.landavik.nullability.Nullability;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;

public class ConfirmBookingListItemFactory {
    private final BookingOrder booking;

    private static final int SHORT_TRAVEL_TIME_DEFAULT = 4;

    /**
     * Rows accumulate here in the exact order the add methods are called; nothing reorders or
     * removes them.
     */
    private List<DetailListItem> listItems;
    private BookingCardConfirmListItemViewFactory viewFactory;

    protected ConfirmBookingListItemFactory(final BookingCardConfirmListItemViewFactory viewFactory, final BookingOrder booking) {
        this.viewFactory = viewFactory;
        this.booking = booking;
        this.listItems = new ArrayList<>();
    }

    public static ConfirmBookingListItemFactory with(final BookingCardConfirmListItemViewFactory viewFactory, final BookingOrder booking) {
        return new ConfirmBookingListItemFactory(viewFactory, booking);
    }

    /**
     * Returns the same list instance the builder keeps appending to, not a copy, so rows added
     * after this call also show up in it.
     */
    public List<DetailListItem> create() {
        return listItems;
    }

    /**
     * Convenience overload: both ends are locked and the general address listener is null, so each
     * address only gets its own per-address listener.
     */
    public ConfirmBookingListItemFactory addConfirmRoute(final BookingLocationResourceFactory bookingLocationFactory, final DetailListItem.OnClickedListener onFromAddressClickedListener, final DetailListItem.OnClickedListener onViaAddressClickedListener, final DetailListItem.OnClickedListener onToAddressClickedListener) {
        return addConfirmRoute(bookingLocationFactory, true,true, null, onFromAddressClickedListener, onViaAddressClickedListener, onToAddressClickedListener);
    }

    /**
     * Adds one route row even if all three addresses are null, in which case the row holds no
     * addresses. Addresses go in from, via, to order. The per-address listener becomes the
     * AddressItem's click action, while onAddressClickedListener becomes its location-detail
     * action only for an unlocked end; the via address never gets one.
     */
    public ConfirmBookingListItemFactory addConfirmRoute(final BookingLocationResourceFactory bookingLocationFactory, final boolean lockFrom, final boolean lockTo, final DetailListItem.OnClickedListener onAddressClickedListener, final DetailListItem.OnClickedListener onFromAddressClickedListener, final DetailListItem.OnClickedListener onViaAddressClickedListener, final DetailListItem.OnClickedListener onToAddressClickedListener) {
        final BookingLocation fromAddress = booking.getFromAddress();
        final BookingLocation viaAddress = booking.getViaAddress();
        final BookingLocation toAddress = booking.getToAddress();

        DetailRouteListItem item = new DetailRouteListItem(bookingLocationFactory);

        if (fromAddress != null) {
            item.addConfirmItem(fromAddress, onFromAddressClickedListener, lockFrom ? null : onAddressClickedListener);
        }

        if (viaAddress != null) {
            item.addConfirmItem(viaAddress, onViaAddressClickedListener, null);
        }

        if (toAddress != null) {
            item.addConfirmItem(toAddress, onToAddressClickedListener, lockTo ? null : onAddressClickedListener);
        }

        listItems.add(item);

        return this;
    }

    public ConfirmBookingListItemFactory addDetailWhen(Translate translate, final DetailListItem.OnClickedListener onClickedListener) {
        final DateTime pickup = booking.getPickupTime();
        final DateTime arrival = booking.getArrivalTime();
        // Note the local flag holds the negation of booking.isPreBooking(); the ride-duration and
        // flagging logic below all use this local value.
        final boolean isPreBooking = !booking.isPreBooking();
        boolean showTimeZoneBanner = false;

        String estimatedArrivalString = "";
        String pickupString = "";
        String rideDuration = null;

        if (pickup != null) {
            pickupString = DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.ExtendedFullDate, pickup).toString(translate);

            final DateTimeZone defaultTz = DateTimeZone.getDefault();
            DateTimeZone tz = pickup.getZone();
            // The banner is shown when the device's default zone and the pickup's own zone give
            // different offsets at the pickup instant.
            showTimeZoneBanner = DateUtil.haveDifferentTimeZoneOffset(pickup.getMillis(), defaultTz, tz);
        }

        if (arrival != null) {
            estimatedArrivalString = translate.fromId(R.string.booking_active_estimatedarrival_format, JodaDateTimeFormatter.formatTimeDefaultLocale(arrival));
        }

        // Ride duration is shown only when both times exist, e.g. pickup 10:00 and arrival 10:25
        // give "25" passed to the format string.
        if (isPreBooking && pickup != null && arrival != null){
            int rideMinutes = Minutes.minutesBetween(pickup, arrival).getMinutes();
            rideDuration = translate.fromId(R.string.booking_estimated_ride_duration_format, String.valueOf(rideMinutes));
        }

        // A pickup at least SHORT_TRAVEL_TIME_DEFAULT minutes away is never flagged
        boolean isPrebookingWhen = false;
        // Worked cases: with the local flag true, a pickup 3 minutes ahead, a past pickup
        // (negative minutes) or a missing pickup flags the row, while 10 minutes ahead does not.
        // With the local flag false the row is never flagged.
        if(isPreBooking == true){
            if(pickup != null){
                int minutesFromNow = Minutes.minutesBetween(DateUtil.now(), pickup).getMinutes();
                if(minutesFromNow >= SHORT_TRAVEL_TIME_DEFAULT){
                    isPrebookingWhen = false;
                }
                else{
                    isPrebookingWhen = true;
                }
            }
            else{
                isPrebookingWhen = true;
            }
        }
        else{
            isPrebookingWhen = isPreBooking;
        }

        listItems.add(new DetailWhenListItem(isPrebookingWhen, pickupString, estimatedArrivalString, showTimeZoneBanner, rideDuration, onClickedListener));
        return this;
    }

    /**
     * Adds no row at all when the booking carries the NO_BOOKING_PRICE sentinel. The payment is
     * looked up by the booking's payment method id, falling back to a fresh Payment when nothing
     * is cached.
     */
    public ConfirmBookingListItemFactory addPrice(PaymentsProvider paymentsProvider, @Nullable Voucher voucher, DetailListItem.OnClickedListener onClickedListener, DetailListItem.OnClickedListener onEmptyClickedListener, ClientConfigEntity clientConfigEntity) {
        final BookingPrice bookingPrice = booking.getBookingPrice();

        if (!bookingPrice.equals(BookingPrice.NO_BOOKING_PRICE)) {
            Payment payment = paymentsProvider.getCachedPayment(booking.getPaymentMethodId());

            if (payment == null) {
                payment = new Payment();
            }

            boolean emptyPayment = false;
            // An id of -1 means one of two things here: with no cached payments at all the row is
            // "empty" (null payment model, empty-click listener), otherwise the id is rewritten to
            // -2 and the payment is shown with the normal listener.
            if (payment.getId() == -1) {
                if (paymentsProvider.getCachedPayments().isEmpty()) {
                    emptyPayment = true;
                } else {
                    payment.setId(-2);
                }
            }

            final String bookingCurrency = bookingPrice.getCurrency();
            final String defaultCurrency = clientConfigEntity.getDefaultCurrency();

            final Double bookingPriceValue = bookingPrice.getTotalAmount();
            // The price is marked estimated whenever fixed pricing is disabled in the client
            // config.
            final boolean estimatedFlag = !clientConfigEntity.getFixedPriceEnabled();
            if (voucher != null) {
                //Apply voucher amount
                double calculatedAmount = bookingPrice.getTotalAmount() - voucher.getAmount();

                if (calculatedAmount < 0) {
                    calculatedAmount = 0;
                }

                final String priceFormatter = BookingPriceFormatter.formatPrice(calculatedAmount, bookingCurrency, defaultCurrency, false);
                final String originalPrice = BookingPriceFormatter.formatPrice(bookingPrice.getTotalAmount(), bookingCurrency, defaultCurrency, false);

                listItems.add(DetailPriceListItem.create(priceFormatter, originalPrice, true, estimatedFlag, true, new PaymentDisplayModel(emptyPayment ? null : payment), emptyPayment ? onEmptyClickedListener : onClickedListener));
            } else {
                final String priceFormatter = BookingPriceFormatter.formatPrice(bookingPriceValue, bookingCurrency, defaultCurrency, false);

                listItems.add(DetailPriceListItem.create(priceFormatter, null, true, estimatedFlag, true,
                        new PaymentDisplayModel(emptyPayment ? null : payment), emptyPayment ? onEmptyClickedListener : onClickedListener));
            }
        }
        return this;
    }

    /**
     * Offers the "add via" action only while the booking has no via address.
     */
    public ConfirmBookingListItemFactory addViaAddressAction(@Nonnull final DetailListItem.OnClickedListener onClickedListener) {
        if (booking.getViaAddress() == null) {
            final DetailListItem newViaAddressActionListItem = viewFactory.getNewViaAddressActionListItem(onClickedListener);

            listItems.add(newViaAddressActionListItem);
        }

        return this;
    }

    /**
     * Always appends the voucher row; the view factory decides how a null voucher is shown.
     */
    public ConfirmBookingListItemFactory addVoucherAction(@Nonnull final DetailListItem.OnClickedListener onClickedListener, @Nullable Voucher voucher, ClientConfigEntity clientConfigEntity) {
        listItems.add(viewFactory.getVoucherListItem(onClickedListener, voucher, clientConfigEntity));

        return this;
    }

    public ConfirmBookingListItemFactory addTravellerAction(DetailListItem.OnClickedListener onClickedListener) {
        final DetailListItem travellerFormData = viewFactory.getTravellerActionListItem(booking.getContactInfo(), onClickedListener);

        listItems.add(travellerFormData);

        return this;
    }

    /**
     * Adds the invoice row only when the use case says the booking's payment, or a fresh Payment
     * if none is cached, needs extra data.
     */
    public ConfirmBookingListItemFactory addRequiresInvoiceAction(final CustomFieldsUseCase paymentUseCase, final PaymentsProvider paymentsProvider, final DetailListItem.OnClickedListener onClickedListener) {
        final Payment cachedPayment = paymentsProvider.getCachedPayment(booking.getPaymentMethodId());
        final Payment payment = cachedPayment == null ? new Payment() : cachedPayment;
        if(paymentUseCase.requiresPaymentDataFrom(payment)) {
            listItems.add(viewFactory.getRequiredInvoiceListOption(onClickedListener));
        }
        return this;
    }

    /**
     * Only for bookings that require a passenger option. The name is that of the first configured
     * option whose value matches the booking's, and it stays null when nothing is set or nothing
     * matches; the row is still added.
     */
    public ConfirmBookingListItemFactory addPassengerOptionAction(final ClientConfigEntity clientConfigEntity, DetailListItem.OnClickedListener onClickedListener) {
        if (booking.isPassengerOptionRequired()) {
            DetailPassengersListItem listItem;

            String passengerName = null;
            if (booking.getPassengerOption() != null) {
                for (PassengerOption passengerOption : clientConfigEntity.getPassengerOptions()) {
                    if (booking.getPassengerOption() == passengerOption.getValue()) {
                        passengerName = passengerOption.getName();
                        break;
                    }
                }
            }

            listItem = DetailPassengersListItem.createWith(passengerName, onClickedListener);
            listItems.add(listItem);
        }

        return this;
    }

    public ConfirmBookingListItemFactory addFlightDataAction(Translate translate, StringDataAction onClickedListener) {
        // The display text is null for a blank or missing flight number, but the click callback
        // still receives the raw value, which may be null or blank.
        if (booking.requireFlightData()){
            String flightNumber = booking.getFlightData();

            String flightNumberText = null;
            if (StringUtils.isNotBlank(flightNumber)) {
                flightNumberText = translate.fromId(R.string.booking_confirm_flight_format, flightNumber);
            }

            listItems.add(new DetailIconOptionListItem(R.drawable.booking_card_flight,
                                                R.string.booking_card_cell_flightnumber,
                                                flightNumberText, onClickedListener != null ? () -> onClickedListener.onClicked(flightNumber) : null));

        }

        return this;
    }

    public ConfirmBookingListItemFactory addOptionsActions(DetailListItem.OnClickedListener onClickedListener) {
        listItems.add(viewFactory.getOptionsItem(booking.getSelectedOptions(), onClickedListener));
        return this;
    }

    public ConfirmBookingListItemFactory addCarOptionsActions(DetailListItem.OnClickedListener onClickedListener) {
        listItems.add(viewFactory.getCarOptionsItem(booking.getSelectedOrderAttributes(), onClickedListener));
        return this;
    }

    public ConfirmBookingListItemFactory addMessageDriverAction(StringDataAction onClickedListener) {
        // Newlines are flattened to spaces only for the displayed text; the callback receives the
        // unaltered message, or "" when there is none.
        final String rawMessage = booking.getMessageToDriver();
        String messageText = rawMessage == null ? null : rawMessage.replace("\n", " ");
        String message = Nullability.valueOrDefault(booking.getMessageToDriver(), "");

        listItems.add(new DetailIconOptionListItem(R.drawable.booking_card_message,
                            R.string.booking_confirm_messagetodriver,
                            messageText, onClickedListener != null ? () -> onClickedListener.onClicked(message) : null));
        return this;
    }

    public ConfirmBookingListItemFactory addEditBookingTitle(){
        listItems.add(new DetailEditBookingListItem());
        return this;
    }

    /**
     * Reads sub-product state from the shared FORM singletons rather than the booking. A row is
     * added if several sub-products exist or one is already selected; name and description stay
     * empty when nothing is selected, and the arrow and click listener are present only when there
     * is a choice to make.
     */
    public ConfirmBookingListItemFactory addSubProducts(Translate translate, DetailListItem.OnClickedListener onClickedListener){
        boolean canSelectSubProduct = FORM.fleets.hasMultipleSubProducts();
        SubProduct selectedProduct = FORM.instance().getSubProduct();

        String name = "";
        String description = "";
        if(canSelectSubProduct || selectedProduct != null){
            if(selectedProduct!=null){
                final SubProductType subProductType = SubProductType.valueOf(selectedProduct.getId());
                name = translate.fromId(subProductType.getTitle());
                description = translate.fromId(subProductType.getDescription());
            }

            listItems.add(new DetailOrderProductOptionItem(name, description, canSelectSubProduct, canSelectSubProduct ? onClickedListener : null));
        }

        return this;
    }

    /**
     * Adds the campaign row only when campaigns are enabled; without a discount the code text is
     * null.
     */
    public ConfirmBookingListItemFactory addCampaignAction(DetailListItem.OnClickedListener onClickedListener, Translate translate, Discount discount, ClientConfigEntity clientConfigEntity){
        if(clientConfigEntity.getCampaignsEnabled()){
            String campaignCode = discount != null ? translate.fromId(R.string.booking_campaign_code_format, discount.getName()) : null;

            listItems.add(new DetailDiscountListItem(R.string.booking_confirm_add_campaign_code, campaignCode, onClickedListener));
        }

        return this;
    }

    /**
     * Click callback that receives a string captured from the booking when the row was built.
     */
    public interface StringDataAction {
        void onClicked(final String data);
    }
}

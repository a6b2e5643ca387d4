/*
 * Describes a booking being assembled: addresses, times, product choice, payment, contact data,
 * options and the quoted price. Default methods derive values from those getters. The product
 * price and the chosen options both need a real quote and a chosen sub product, and the collision
 * token hashes the trip's identifying fields.
 */
package com.landavik.booking;

import android.text.TextUtils;

import com.landavik.api.entity.Promotion;
import com.landavik.fleet.BookingOption;
import com.landavik.fleet.BookingOptionCreator;
import com.landavik.fleet.Fleet;
import com.landavik.fleet.Option;
import com.landavik.fleet.Product;
import com.landavik.fleet.SubProduct;
import com.landavik.payment.Payment;
import com.landavik.util.StringUtil;
import com.landavik.vouchers.Voucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface BookingOrder {

    boolean isPreBooking();

    boolean isFixedPrice();

    boolean requiresPaymentInfo();

    boolean isPassengerOptionRequired();

    boolean hasPaymentMethod();

    boolean isContactInfoMissingName();

    boolean isContactInfoMissingPhoneNumber();

    boolean requireFlightData();

    boolean hasAvailableOrderAttributes();

    boolean isVoucherActive();

    boolean hasPassengerOption();

    boolean hasFlightData();

    boolean hasBookingPrice();

    boolean hasContactInfo();

    @Nonnull
    UUID getBuildInstance();

    @Nullable
    BookingLocation getFromAddress();

    @Nullable
    DateTime getPickupTime();

    @Nullable
    DateTime getArrivalTime();

    @Nullable
    BookingLocation getViaAddress();

    @Nullable
    BookingLocation getToAddress();

    @Nullable
    Product getProduct();

    @Nullable
    SubProduct getSubProduct();

    @Nonnull
    BookingTime getBookingTime();

    @Nonnull
    ContactInfo getContactInfo();

    @Nonnull
    Map<Integer, String> getRequiredPaymentInfo();

    @Nullable
    Integer getPassengerOption();

    @Nonnull
    List<String> getAvailableOrderAttributes();

    @Nonnull
    List<String> getSelectedOrderAttributes();

    int getPaymentMethodId();

    @Nonnull
    Payment getSelectedPayment();

    @Nonnull
    List<String> getSelectedOptions();

    @Nullable
    String getMessageToDriver();

    @Nullable
    String getFlightData();

    @Nullable
    Voucher getSelectedVoucher();

    @Nullable
    String getPaymentVerificationNonce();

    @Nonnull
    List<BookingLocation> getBookingLocations();

    @Nonnull
    List<Promotion> getPromotions();

    int getEtaInSeconds();

    @Nonnull
    BookingPrice getBookingPrice();

    default double getProductPrice(){
        // Without a quote there is nothing to base the product on, so 0 is returned instead of
        // computing with the sentinel's negative infinities.
        if (getBookingPrice().equals(BookingPrice.NO_BOOKING_PRICE)) {
            return 0;
        }

        if (getSubProduct() == null) {
            return 0;
        }

        // The sub product prices itself from the quote's currency and its base amount excluding
        // product.
        return getSubProduct().calculatePrice(getBookingPrice().toBasePriceExcludingProduct());
    }

    /**
     * Returns an empty, immutable list early when there is no quote, no product, no sub product or
     * no selected option id.
     */
    default List<Option> getSelectedOptions(List<Fleet> fleets) {
        if (getBookingPrice().equals(BookingPrice.NO_BOOKING_PRICE)) {
            return Collections.emptyList();
        }

        if (getProduct() == null) {
            return Collections.emptyList();
        }

        if (getSubProduct() == null) {
            return Collections.emptyList();
        }

        if(getSelectedOptions().isEmpty()) {
            return Collections.emptyList();
        }

        BookingOptionCreator creator = new BookingOptionCreator(fleets, getBookingPrice().toBasePriceExcludingProduct());

        // The creator turns the fleets and the quote into candidate options for the chosen product
        // and sub product; only candidates whose id is among the selected ids are kept.
        List<BookingOption> options = creator.mapFleetsToCheapestOption(getProduct().getId(), getSubProduct().getId());
        List<Option> selectedOptions = new ArrayList<>();

        for (BookingOption bookingOption : options) {
            // The break stops at the first matching id, so a repeated id in the selection cannot
            // add the same option twice; the result follows the creator's order, not the selection
            // order.
            for(String selectedOption : getSelectedOptions()) {
                if(bookingOption.getOption().getId().equals(selectedOption)) {
                    selectedOptions.add(bookingOption.getOption());
                    break;
                }
            }
        }

        return Collections.unmodifiableList(selectedOptions);
    }

    default String calculateCollisionToken() {
        // Concatenates, with no separator, the build instance UUID, the from and to descriptions,
        // the pickup time when pre-booking, the arrival time and the via description, using empty
        // text for absent parts, and hashes the result. Equal inputs yield the same token, and a
        // change to any part almost always changes it.
        return StringUtil.md5Hash(TextUtils.concat(getBuildInstance().toString(),
                getFromAddress() != null ? getFromAddress().getAddressDescription() : "",
                getToAddress() != null ? getToAddress().getAddressDescription() : "",
                isPreBooking() ? getPickupTime().toString() : "",
                getArrivalTime() != null ? getArrivalTime().toString() : "",
                getViaAddress() != null ? getViaAddress().getAddressDescription() : ""
        ).toString());
    }
}

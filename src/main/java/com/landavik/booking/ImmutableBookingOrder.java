/*
 * Holds every choice and computed value of a booking as one immutable AutoValue object. You create
 * it with builder(), or copy and change it through toBuilder(). builder() presets the non-null
 * properties to neutral values: fixed price, not pre-booked, booking for now, empty contact info,
 * empty lists and map, a fresh Payment, the NO_BOOKING_PRICE sentinel and an ETA of 0. This lets
 * build() succeed before the user picks anything. The has, is and require methods derive their
 * answers only from these stored properties and from the ContactInfo, Payment and BookingLocation
 * objects they hold.
 */
package com.landavik.booking;

import com.landavik.api.entity.Promotion;
import com.landavik.fleet.Product;
import com.landavik.fleet.SubProduct;
import com.landavik.payment.Payment;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.vouchers.Voucher;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Immutable collection of all booking options that have been selected & computed.
 * To start a new {@link ImmutableBookingOrder} instance, use {@link ImmutableBookingOrder#builder()}
 */
@AutoValue
public abstract class ImmutableBookingOrder implements BookingOrder {

    public static Builder builder() {
        return new AutoValue_ImmutableBookingOrder.Builder()
                .setFixedPrice(true)
                .setPreBooking(false)
                .setPassengerOptionRequired(false)
                .setBookingTime(BookingTime.NOW)
                .setContactInfo(ContactInfo.EMPTY)
                .setSelectedOrderAttributes(new ArrayList<String>())
                .setProduct(null)
                .setSubProduct(null)
                .setSelectedOptions(Collections.<String>emptyList())
                .setRequiredPaymentInfo(new HashMap<Integer, String>())
                .setSelectedPayment(new Payment())
                .setBookingPrice(BookingPrice.NO_BOOKING_PRICE)
                .setAvailableOrderAttributes(new ArrayList<String>())
                .setPromotions(new ArrayList<Promotion>())
                .setEtaInSeconds(0);
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder {

        // Every new builder gets its own random build instance id
        Builder() {
            // The id is set in the constructor, so two orders started from separate builder()
            // calls carry different ids even when every selection is the same.
            setBuildInstance(UUID.randomUUID());
        }

        protected abstract Builder setBuildInstance(UUID buildInstance);

        public abstract Builder setPreBooking(boolean preBooking);

        public abstract Builder setPickupTime(@Nullable DateTime pickupTime);

        public abstract Builder setArrivalTime(@Nullable DateTime arrivalTime);

        public abstract Builder setFromAddress(@Nullable BookingLocation fromAddress);

        public abstract Builder setToAddress(@Nullable BookingLocation toAddress);

        public abstract Builder setViaAddress(@Nullable BookingLocation viaAddress);

        public abstract Builder setBookingTime(@Nonnull BookingTime bookingTime);

        public abstract Builder setPassengerOptionRequired(boolean passengerOptionRequired);

        /**
         * @param passengerOption selected passenger option, or null
         */
        public abstract Builder setPassengerOption(@Nullable Integer passengerOption);

        public abstract Builder setContactInfo(@Nonnull ContactInfo contactInfo);

        public abstract Builder setMessageToDriver(@Nullable String messageToDriver);

        public abstract Builder setSelectedOrderAttributes(@Nonnull List<String> selectedOrderAttributes);

        public abstract Builder setProduct(@Nullable Product product);

        public abstract Builder setSubProduct(@Nullable SubProduct subProduct);

        public abstract Builder setSelectedOptions(@Nonnull List<String> selectedOptionIds);

        /**
         * requiresPaymentInfo only checks whether this map is empty, never its contents.
         */
        public abstract Builder setRequiredPaymentInfo(@Nonnull Map<Integer, String> paymentVerificationIds);

        public abstract Builder setSelectedPayment(@Nonnull Payment selectedPayment);

        public abstract Builder setFixedPrice(boolean fixedPrice);

        public abstract Builder setBookingPrice(@Nonnull BookingPrice bookingPrice);

        public abstract Builder setPaymentVerificationNonce(@Nullable String verificationNonce);

        public abstract Builder setEtaInSeconds(int etaInSeconds);

        public abstract Builder setAvailableOrderAttributes(@Nonnull List<String> availableOrderAttributes);

        public abstract Builder setSelectedVoucher(@Nullable Voucher selectedVoucher);

        public abstract Builder setPromotions(@Nonnull List<Promotion> promotions);

        public abstract Builder setFlightData(@Nullable String flightData);

        public abstract ImmutableBookingOrder build();
    }

    @Override
    public boolean hasAvailableOrderAttributes() {
        return !getAvailableOrderAttributes().isEmpty();
    }

    @Override
    public boolean hasBookingPrice() {
        // Uses equals against the sentinel that builder() installs, so only a price equal to that
        // sentinel counts as no booking price.
        return !BookingPrice.NO_BOOKING_PRICE.equals(getBookingPrice());
    }

    @Override
    public boolean hasContactInfo() {
        return !getContactInfo().isEmpty();
    }

    @Override
    public boolean hasFlightData() {
        String flightData = getFlightData();
        // A null string and an empty string both count as no flight data.
        return flightData != null && !flightData.isEmpty();
    }

    @Override
    public boolean isVoucherActive() {
        return getSelectedVoucher() != null;
    }

    @Override
    public boolean hasPassengerOption() {
        return getPassengerOption() != null;
    }

    @Override
    public boolean hasPaymentMethod() {
        // A payment id of -1 is treated as no method chosen. getPaymentMethodId returns the same
        // id unfiltered, so callers can still receive -1 there.
        return getSelectedPayment().getId() != -1;
    }

    @Override
    public boolean isContactInfoMissingName() {
        // Both missing-field checks delegate to the stored ContactInfo. With TripContactInfo, a
        // name counts as present when either the first or the last name is non-empty.
        return !getContactInfo().hasName();
    }

    @Override
    public boolean isContactInfoMissingPhoneNumber() {
        return !getContactInfo().hasPhoneNumber();
    }

    @Override
    public boolean requireFlightData() {
        BookingLocation fromAddress = this.getFromAddress();
        // Only an airport pickup needs flight data; a missing pickup address needs none.
        return fromAddress != null && fromAddress.getLocation().isAirport();
    }

    @Override
    public boolean requiresPaymentInfo() {
        // True only when there are required payment entries and PaymentDisplayModel also reports
        // that the selected payment needs them. An empty map returns false before
        // PaymentDisplayModel is called.
        return !getRequiredPaymentInfo().isEmpty() && PaymentDisplayModel.requiresPaymentInfo(getSelectedPayment());
    }

    @Override
    public int getPaymentMethodId() {
        return getSelectedPayment().getId();
    }

    @Override
    @Nonnull
    public List<BookingLocation> getBookingLocations() {
        // Builds a new list on each call, in the fixed order from, to, via, skipping null legs, so
        // it holds zero to three entries. For example, with only from and via set it returns
        // [from, via]; via always comes after to, not between the two.
        List<BookingLocation> locations = new ArrayList<>();
        BookingLocation fromAddress = this.getFromAddress();
        if (fromAddress != null) {
            locations.add(fromAddress);
        }
        BookingLocation toAddress = this.getToAddress();
        if (toAddress != null) {
            locations.add(toAddress);
        }
        BookingLocation viaAddress = this.getViaAddress();
        if (viaAddress != null) {
            locations.add(viaAddress);
        }
        return locations;
    }
}

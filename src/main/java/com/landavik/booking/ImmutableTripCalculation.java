/*
 * Stores the result of a trip calculation as an immutable AutoValue implementation of
 * TripCalculation: price, addresses, times, promotions, order attributes, campaign region and
 * travel-now flag. builder() presets the price to the NO_BOOKING_PRICE sentinel and both lists to
 * empty ones. from() fills a new instance from another TripCalculation. Each with method goes
 * through toBuilder(), replaces one property and builds a new object, leaving the receiver
 * unchanged, so calls can be chained to apply several updates.
 */
package com.landavik.booking;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Promotion;
import com.landavik.network.booking.model.CampaignRegionTripModel;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

@AutoValue
public abstract class ImmutableTripCalculation implements TripCalculation {

    /**
     * Reads each value from the source through the TripCalculation getters and hands it to a
     * builder started from builder(). The source may be any implementation, including a mutable
     * one.
     */
    public static ImmutableTripCalculation from(final TripCalculation tripCalculation) {
        return builder().setArrivalTime(tripCalculation.getArrivalTime())
                .setBookingPrice(tripCalculation.getBookingPrice())
                .setOrderAttributes(tripCalculation.getOrderAttributes())
                .setPickupTime(tripCalculation.getPickupTime())
                .setPromotions(tripCalculation.getPromotions())
                .setCampaignRegionArea(tripCalculation.getCampaignRegionArea())
                .setIsTravelNow(tripCalculation.getIsTravelNow())
                .build();
    }

    /**
     * Without these defaults, build() would fail whenever a caller skipped the price or the lists,
     * because those properties are not nullable.
     */
    public static ImmutableTripCalculation.Builder builder() {
        return new AutoValue_ImmutableTripCalculation.Builder()
                .setBookingPrice(BookingPrice.NO_BOOKING_PRICE)
                .setOrderAttributes(new ArrayList<String>())
                .setPromotions(new ArrayList<Promotion>());
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract ImmutableTripCalculation.Builder setBookingPrice(@Nonnull BookingPrice bookingPrice);

        public abstract ImmutableTripCalculation.Builder setOrderAttributes(@Nonnull List<String> orderAttributes);

        public abstract ImmutableTripCalculation.Builder setFromAddress(final Address fromAddress);

        public abstract ImmutableTripCalculation.Builder setToAddress(final Address toAddress);

        public abstract ImmutableTripCalculation.Builder setViaAddress(final Address viaAddress);

        public abstract ImmutableTripCalculation.Builder setIsTravelNow(final Boolean isTravelNow);

        public abstract ImmutableTripCalculation.Builder setPickupTime(DateTime newPickupTime);

        public abstract ImmutableTripCalculation.Builder setArrivalTime(DateTime arrivalTime);

        public abstract ImmutableTripCalculation.Builder setPromotions(@Nonnull List<Promotion> promotions);

        public abstract ImmutableTripCalculation.Builder setCampaignRegionArea(final CampaignRegionTripModel regionArea);

        public abstract ImmutableTripCalculation build();

    }

    /**
     * Starts a builder prefilled with every property of this instance; each with method below
     * builds on it.
     */
    public abstract ImmutableTripCalculation.Builder toBuilder();

    /**
     * For example, calc.with(price).withPickupTime(t) builds two new objects in turn, while calc
     * itself keeps its old price and pickup time.
     */
    public ImmutableTripCalculation with(BookingPrice bookingPrice) {
        return this.toBuilder().setBookingPrice(bookingPrice).build();
    }

    public ImmutableTripCalculation withPickupTime(DateTime  pickupTime) {
        return this.toBuilder().setPickupTime(pickupTime).build();
    }

    public ImmutableTripCalculation withArrivalTime(DateTime  arrivalTime) {
        return this.toBuilder().setArrivalTime(arrivalTime).build();
    }

    public ImmutableTripCalculation withPromotions(List<Promotion> promotions) {
        return this.toBuilder().setPromotions(promotions).build();
    }

    public ImmutableTripCalculation withOrderAttributes(List<String> orderAttributes) {
        return this.toBuilder().setOrderAttributes(orderAttributes).build();
    }

    public ImmutableTripCalculation withCampaignRegionTripArea(CampaignRegionTripModel campaignRegionTripModel) {
        return this.toBuilder().setCampaignRegionArea(campaignRegionTripModel).build();
    }

    public ImmutableTripCalculation withFromAddress(final Address address) {
        return this.toBuilder().setFromAddress(address).build();
    }

    public ImmutableTripCalculation withToAddress(final Address address) {
        return this.toBuilder().setToAddress(address).build();
    }

    public ImmutableTripCalculation withViaAddress(final Address address) {
        return this.toBuilder().setViaAddress(address).build();
    }
}

/*
 * Declares the read-only view of a calculated trip. Price, from and to addresses, promotions and
 * order attributes are promised non-null. Via, pickup and arrival times and the campaign region
 * may be null, and getIsTravelNow carries no nullability annotation.
 */
package com.landavik.booking;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Promotion;
import com.landavik.network.booking.model.CampaignRegionTripModel;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface TripCalculation {

    @Nonnull
    BookingPrice getBookingPrice();

    @Nonnull
    Address getFromAddress();

    @Nullable
    Address getViaAddress();

    Boolean getIsTravelNow();

    @Nonnull
    Address getToAddress();

    @Nullable
    DateTime getPickupTime();

    @Nullable
    DateTime getArrivalTime();

    @Nonnull
    List<Promotion> getPromotions();

    @Nonnull
    List<String> getOrderAttributes();

    @Nullable
    CampaignRegionTripModel getCampaignRegionArea();

}

/*
 * Immutable value holding a trip's price type, amount and currency, plus its base, discount and
 * fee parts, any of which may be null. The three-argument constructor fills base, discount and fee
 * with 0.0 and delegates to the full constructor. NONE is a shared instance with empty strings and
 * zero amounts.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripPrice;

import javax.annotation.Nullable;

public class ImmutableTripPrice implements TripPrice {

    /**
     * Test for NONE by reference. The class defines no equals, so a new instance built with the
     * same values is a different object.
     */
    public static final TripPrice NONE = new ImmutableTripPrice("", 0.0, "", 0.0, 0.0, 0.0);

    @Nullable
    private final String priceType;
    @Nullable
    private final Double price;
    @Nullable
    private final String currency;
    @Nullable
    private final Double basePriceExcludingProduct;
    @Nullable
    private final Double discountAmount;
    @Nullable
    private final Double feeAmount;

    public ImmutableTripPrice(@Nullable final String priceType, @Nullable final Double price,
                              @Nullable final String currency) {
        this(priceType, price, currency, 0.0, 0.0, 0.0);
    }

    public ImmutableTripPrice(@Nullable final String priceType, @Nullable final Double price,
                              @Nullable final String currency, @Nullable final Double basePriceExcludingProduct,
                              @Nullable final Double discountAmount, @Nullable final Double feeAmount) {
        this.priceType = priceType;
        this.price = price;
        this.currency = currency;
        this.basePriceExcludingProduct = basePriceExcludingProduct;
        this.discountAmount = discountAmount;
        this.feeAmount = feeAmount;
    }

    @Override
    public String getPriceType() {
        return priceType;
    }

    @Override
    public Double getPrice() {
        return price;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public Double getBasePriceExcludingProduct() {
        return basePriceExcludingProduct;
    }

    @Override
    public Double getFeeAmount() {
        return feeAmount;
    }

    /**
     * Named getDiscount by the interface, but backed by the discountAmount field.
     */
    @Override
    public Double getDiscount() {
        return discountAmount;
    }

}

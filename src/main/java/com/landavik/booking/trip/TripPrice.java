/*
 * Describes a trip's price parts, currency and price type, with an EMPTY instance of zeros and
 * empty strings. It derives a fixed-price flag and a BasePriceExcludingProduct from those getters.
 */
package com.landavik.booking.trip;

import com.landavik.booking.BasePriceExcludingProduct;

import org.apache.commons.lang.StringUtils;

public interface TripPrice {
    TripPrice EMPTY =
            new TripPrice() {
                @Override
                public Double getPrice() {
                    return 0D;
                }

                @Override
                public Double getBasePriceExcludingProduct() {
                    return 0D;
                }

                @Override
                public Double getFeeAmount() {
                    return 0D;
                }

                @Override
                public Double getDiscount() {
                    return 0D;
                }

                @Override
                public String getCurrency() {
                    return "";
                }

                @Override
                public String getPriceType() {
                    return "";
                }
            };

    Double getPrice();

    Double getBasePriceExcludingProduct();

    Double getFeeAmount();

    Double getDiscount();

    String getCurrency();

    String getPriceType();
    default boolean isFixedPrice() {
        // StringUtils.isEmpty is null-safe, so a null or empty type yields false instead of a
        // NullPointerException on the next line.
        if (StringUtils.isEmpty(getPriceType())){
            return false;
        }
        // The match ignores case, so "FIXED" and "Fixed" both count as fixed; any other text gives
        // false.
        return getPriceType().equalsIgnoreCase("fixed");
    }

    default BasePriceExcludingProduct toBasePriceExcludingProduct() {
        // Pairs getCurrency with getBasePriceExcludingProduct; on EMPTY this gives a zero amount.
        return new BasePriceExcludingProduct(getCurrency(), getBasePriceExcludingProduct());
    }
}

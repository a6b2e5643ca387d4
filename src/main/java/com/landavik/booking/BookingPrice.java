/*
 * Read-only view of a quoted booking price as boxed amounts plus a currency, with NO_BOOKING_PRICE
 * standing for the absence of a quote.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;

public interface BookingPrice {

    @Nonnull
    Double getBaseAmount();

    @Nonnull
    String getCurrency();

    @Nonnull
    Double getBaseExcludingProduct();

    @Nonnull
    Double getTotalAmount();

    @Nonnull
    Double getVatAmount();

    @Nonnull
    Double getVatPercentage();

    @Nonnull
    Double getDiscountAmount();

    @Nonnull
    Double getFeeAmount();

    /**
     * Packs the currency and the base amount excluding product into the form that product price
     * calculations take.
     */
    default BasePriceExcludingProduct toBasePriceExcludingProduct() {
        return new BasePriceExcludingProduct(getCurrency(), getBaseExcludingProduct());
    }

    // Empty implementation

    BookingPrice NO_BOOKING_PRICE = new BookingPrice() {

        // Every amount in this sentinel is negative infinity and its currency is NONE. Callers
        // detect it with equals, as BookingOrder does, and stray arithmetic stays visibly wrong:
        // -inf + 10 is -inf and -inf * 0 is NaN.
        static final String NO_CURRENCY = "NONE";

        @Nonnull
        @Override
        public Double getBaseAmount() {
            return Double.NEGATIVE_INFINITY;
        }

        @Nonnull
        @Override
        public String getCurrency() {
            return NO_CURRENCY;
        }

        @Nonnull
        @Override
        public Double getBaseExcludingProduct() {
            return Double.NEGATIVE_INFINITY;
        }

        @Nonnull
        @Override
        public Double getTotalAmount() {
            return Double.NEGATIVE_INFINITY;
        }

        @Nonnull
        @Override
        public Double getVatAmount() {
            return Double.NEGATIVE_INFINITY;
        }

        @Nonnull
        @Override
        public Double getVatPercentage() {
            return Double.NEGATIVE_INFINITY;
        }

        @Nonnull
        @Override
        public Double getDiscountAmount() {
            return Double.NEGATIVE_INFINITY;
        }

        @Nonnull
        @Override
        public Double getFeeAmount() {
            return Double.NEGATIVE_INFINITY;
        }
    };
}

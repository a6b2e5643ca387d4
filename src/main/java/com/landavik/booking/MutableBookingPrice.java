/*
 * Holds the parts of a booking price in fields that can change after construction: base, base
 * excluding product, total, VAT amount and percentage, discount, fee and currency.
 * withUpdatedTotalPrice copies any BookingPrice into a new instance with only the total replaced.
 * The setters then let callers adjust individual parts in place. No part is recomputed from
 * another, so a changed total leaves VAT, discount and fee as they were.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;

public class MutableBookingPrice implements BookingPrice {

    /**
     * Reads all eight values from the source through the interface and swaps in the new total. For
     * example, a price with total 100.0 and VAT 20.0 becomes total 120.0 with VAT still 20.0. The
     * source object is not modified.
     */
    public static MutableBookingPrice withUpdatedTotalPrice(final BookingPrice bookingPrice, final double updatedTotal) {
        return new MutableBookingPrice(bookingPrice.getBaseAmount(), bookingPrice.getBaseExcludingProduct(), updatedTotal,
            bookingPrice.getVatAmount(), bookingPrice.getVatPercentage(), bookingPrice.getDiscountAmount(),
            bookingPrice.getFeeAmount(), bookingPrice.getCurrency());
    }

    private Double baseAmount;
    /**
     * The only field without a setter, so it keeps its constructor value for the object's
     * lifetime.
     */
    private Double baseExcludingProduct;
    private Double totalAmount;
    private Double vatAmount;
    private Double vatPercentage;
    private Double discountAmount;
    private Double feeAmount;
    private String currency;

    public MutableBookingPrice(final Double baseAmount,
            final Double baseExcludingProduct,
            final Double totalAmount,
            final Double vatAmount,
            final Double vatPercentage,
            final Double discountAmount,
            final Double feeAmount,
            final String currency) {
        this.baseAmount = baseAmount;
        this.baseExcludingProduct = baseExcludingProduct;
        this.totalAmount = totalAmount;
        this.vatAmount = vatAmount;
        this.vatPercentage = vatPercentage;
        this.discountAmount = discountAmount;
        this.feeAmount = feeAmount;
        this.currency = currency;
    }

    @Override
    @Nonnull
    public Double getBaseAmount() {
        return baseAmount;
    }

    @Override
    @Nonnull
    public Double getBaseExcludingProduct() {
        return baseExcludingProduct;
    }

    @Override
    @Nonnull
    public Double getTotalAmount() {
        return totalAmount;
    }

    @Override
    @Nonnull
    public Double getVatAmount() {
        return vatAmount;
    }

    @Override
    @Nonnull
    public Double getVatPercentage() {
        return vatPercentage;
    }

    @Override
    @Nonnull
    public Double getDiscountAmount() {
        return discountAmount;
    }

    @Override
    @Nonnull
    public Double getFeeAmount() {
        return feeAmount;
    }

    @Override
    @Nonnull
    public String getCurrency() {
        return currency;
    }

    /**
     * Each setter changes this object in place, so every holder of the same reference sees the new
     * value.
     */
    public void setBaseAmount(final Double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setTotalAmount(final Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVatAmount(final Double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setVatPercentage(final Double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public void setDiscountAmount(final Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeAmount(final Double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }
}

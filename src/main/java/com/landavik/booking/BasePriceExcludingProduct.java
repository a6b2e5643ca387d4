/*
 * Immutable pairing of a currency code with a boxed price, either of which may be null.
 */
package com.landavik.booking;

public class BasePriceExcludingProduct {

    public final String currencyCode;
    public final Double price;

    public BasePriceExcludingProduct(String currencyCode, Double price) {
        this.currencyCode = currencyCode;
        this.price = price;
    }
}

/*
 * An immutable amount with a currency code, compared by value.
 */
package com.landavik.fleet;

import java.util.Objects;

/**
 * A fee added to a price, in the given currency.
 */
public class Fee {

    private final double amount;
    private final String currencyCode;

    public Fee(double amount, String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Double.compare makes 0.0 and -0.0 unequal and NaN equal to itself; hashCode hashes the boxed
     * double, so equal fees hash alike, and a null currency code is allowed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Fee)) return false;
        Fee fee = (Fee) o;
        return Double.compare(fee.amount, amount) == 0 && Objects.equals(currencyCode, fee.currencyCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(amount, currencyCode);
    }
}

/*
 * Supplies payments for selection through asynchronous Single and Maybe lookups and synchronous
 * helpers over a cached list. getPaymentOrDefault falls back to the default payment when the id
 * lookup completes empty, and the cached lookups scan getCachedPayments in order.
 */
package com.landavik.payment;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface PaymentsProvider {

    Single<List<Payment>> getAvailablePayments();

    @Nonnull
    default Single<Payment> getPaymentOrDefault(final int paymentId) {
        return getPayment(paymentId)
                .switchIfEmpty(getDefaultPaymentSingle());
    }

    Single<Payment> getDefaultPaymentSingle();

    Maybe<Payment> getPayment(int id);

    List<Payment> getCachedPayments();

    default Payment getDefaultPayment() {
        return getDefaultPayment(getCachedPayments());
    }

    /**
     * Returns the first payment flagged default. When there is none, or the list is empty, it
     * returns a new Payment with EMPTY_ID rather than null.
     */
    static Payment getDefaultPayment(List<Payment> payments) {
        for (Payment payment : payments) {
            if(payment.isDefault()) {
                return payment;
            }
        }
        return new Payment();
    }

    @Nullable
    default Payment getCachedPayment(final int paymentId) {
        for (Payment payment : getCachedPayments()) {
            if (payment.getId() == paymentId)
                return payment;
        }
        return null;
    }

    int getDefaultPaymentId();
}

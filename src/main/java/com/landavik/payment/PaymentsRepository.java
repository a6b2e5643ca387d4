package com.landavik.payment;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/** Contract for retrieving and managing Payment preferences */
public interface PaymentsRepository {

    /** @return any Payments in the cache. */
    Single<List<Payment>> getPayments();

    /** @return stream of Payments in the cache. */
    Flowable<List<Payment>> getPaymentsStream();

    /**
     * Write a payment to the repository.
     *
     * @param payment the payment to insert.
     */
    Completable addPayment(final Payment payment);

    /**
     * Updates the stored email and default flag for the payment with this id.
     */
    Completable updatePayment(int id, String email, boolean isDefault);

    /**
     * Delete a payment.
     *
     * @param id the payment id.
     * @return Completable
     */
    Completable removePayment(int id);

    /**
     * Get the Payment with the {@code id}.
     *
     * @param id the id of the payment.
     * @return maybe a Payment.
     */
    Maybe<Payment> getPayment(int id);

    /**
     * Delete all payments from the local repository.
     *
     * @return Completable
     */
    Completable removeAllPayments();

    /**
     * Replace the entire list of payments with {@code payments}.
     *
     * @param payments the new list of payments
     * @return Completable notifying of operation success or failure
     */
    Completable replaceAllPaymentsWith(List<Payment> payments);
}

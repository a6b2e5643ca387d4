package com.landavik.payment;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;

/** Use case interface for selecting Payment. */
public interface SelectPaymentUseCase {

    /** @return an {@link Observable} of the selected Payment. */
    @Nonnull
    Observable<Payment> selectedPaymentStream();

    /**
     * All payments the user can choose from.
     */
    @Nonnull
    Single<List<Payment>> getAllPayments();

    /**
     * Makes this payment the current selection.
     */
    void selectPayment(@Nonnull Payment payment);

    /**
     * Switches the selection to the default payment.
     */
    Completable selectDefaultPayment();

}

/*
 * Declares payment operations as RxJava types. Add, update and delete return Completable;
 * refreshPayments and deleteAllPayments act on the whole set; the list is offered both as a
 * Flowable stream and as a one-shot Single, and the default id is read synchronously.
 */
package com.landavik.payment;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface PaymentUseCase {
    Completable add(@Nonnull String type,
                    @Nonnull String brand,
                    @Nonnull String number,
                    @Nonnull String deviceData,
                    @Nullable String email);

    Completable update(int id,
                       @Nullable String email,
                       boolean isDefault);

    Completable delete(int id);

    Completable refreshPayments();

    Completable deleteAllPayments();

    int getDefaultPaymentId();

    Flowable<List<Payment>> getPayments();

    Single<List<Payment>> getPaymentsSingle();
}

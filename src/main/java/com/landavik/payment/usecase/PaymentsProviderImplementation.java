/*
 * Serves payment reads to callers from the repository and from an in-memory copy of the latest
 * payment list. The constructor subscribes to the repository's payment stream for the object's
 * lifetime and pushes every emission into a BehaviorProcessor on the main thread.
 * getCachedPayments and getDefaultPayment therefore answer synchronously from the last list seen.
 */
package com.landavik.payment.usecase;

import com.landavik.application.AppRepository;
import com.landavik.error.Inform;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.PaymentsRepository;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.BehaviorProcessor;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class PaymentsProviderImplementation implements PaymentsProvider  {
  @Nonnull
  private final BehaviorProcessor<List<Payment>> paymentsSubject;
  @Nonnull
  private final PaymentsRepository repository;
  @Nonnull
  private final AppRepository appRepository;

  public PaymentsProviderImplementation(
    @Nonnull PaymentsRepository paymentsRepository,
    @Nonnull AppRepository appRepository
  ) {
    this.paymentsSubject = BehaviorProcessor.create();
    this.repository = paymentsRepository;
    this.appRepository = appRepository;

    // An error ends this subscription and goes to Inform.ignoreError; the processor is not
    // terminated, so the cache keeps its last value.
    paymentsRepository.getPaymentsStream()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        paymentsSubject::onNext,
        Inform::ignoreError
      );
  }

  @Nonnull
  @Override
  public Single<List<Payment>> getAvailablePayments() {
    return repository.getPayments();
  }

  @Nonnull
  @Override
  public Maybe<Payment> getPayment(int id) {
    return repository.getPayment(id);
  }

  @Nonnull
  @Override
  public Single<Payment> getDefaultPaymentSingle() {
    // If no payment has the stored default id, a blank new Payment is emitted instead of an error.
    return getPayment(appRepository.getDefaultPaymentId())
      .toSingle(new Payment());
  }

  @Override
  public Payment getDefaultPayment() {
    return PaymentsProvider.getDefaultPayment(getCachedPayments());
  }

  @Override
  public int getDefaultPaymentId() {
    return appRepository.getDefaultPaymentId();
  }

  @Override
  public List<Payment> getCachedPayments() {
    List<Payment> cachedPayments = paymentsSubject.getValue();
    // Before the first emission arrives the processor holds no value, so an empty list is returned
    // rather than null.
    return cachedPayments == null ? Collections.emptyList() : cachedPayments;
  }
}

/*
 * Coordinates payment changes between the server API, the local payments repository and the
 * default payment id kept in AppRepository. Each change goes to the server first and is then
 * mirrored locally, so the local list reflects it before a full refresh. refreshPayments then
 * replaces the local table with the server's list and default id; after add and delete its errors
 * are swallowed. The default flag lives in two places, the stored default id and each Payment's
 * isDefault, and updatePaymentInRepository keeps them in step by clearing the old default row
 * before marking a new one.
 */
package com.landavik.payment.usecase;

import com.landavik.api.entity.PaymentType;
import com.landavik.application.AppRepository;
import com.landavik.network.ClientApi;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Singleton;

@Singleton
public class PaymentUseCaseImplementation implements PaymentUseCase {
  @Nonnull
  private final ClientApi clientApi;
  @Nonnull
  private final PaymentsRepository paymentsRepository;
  @Nonnull
  private final AppRepository appRepository;

  public PaymentUseCaseImplementation(
    @Nonnull ClientApi clientApi,
    @Nonnull PaymentsRepository paymentsRepository,
    @Nonnull AppRepository appRepository
  ) {
    this.clientApi = clientApi;
    this.paymentsRepository = paymentsRepository;
    this.appRepository = appRepository;
  }

  @Override
  public Flowable<List<Payment>> getPayments() {
    return paymentsRepository.getPaymentsStream();
  }

  @Override
  public Single<List<Payment>> getPaymentsSingle() {
    return paymentsRepository.getPayments();
  }

  @Override
  public Completable add(
    @Nonnull String number,
    @Nonnull String expiryDate,
    @Nonnull String securityCode,
    @Nonnull String holderName,
    @Nullable String label
  ) {
    // The server call always asks for a non-default payment; whether the new payment becomes
    // default is decided locally from the existing list.
    final boolean isDefaultPayment = false;
    // The current local list is read once, so later table changes do not re-run the server add.
    return paymentsRepository.getPayments()
      .flatMapCompletable(payments -> clientApi.addPayment(
        number,
        expiryDate,
        securityCode,
        isDefaultPayment,
        holderName,
        label
      ).flatMapCompletable((PaymentType paymentType) -> {
        // insert payment locally before refreshing from the server
        Completable localCompletable = Completable.complete();
        Payment payment = new Payment(paymentType);

        // With no stored payments the new one becomes default; with exactly one whose id is 0 it
        // also becomes default and the old row is marked non-default; with one valid payment, or
        // two or more, it stays non-default.
        if (payments.isEmpty()) {
          // if there are no existing payments, the first will be default payment
          payment.setIsDefault(true);
        }
        else if (payments.size() == 1) {
          // if the user already had a payment, then set his new payment to be default payment if his old one had no id (invalid local payment)
          Payment existingPayment = payments.get(0);
          payment.setIsDefault(isDefaultPayment || existingPayment.getId() == 0);

          if (payment.isDefault()) {
            localCompletable = updatePaymentInRepository(existingPayment.getId(), existingPayment.getLabel(), !payment.isDefault());
          }
        }

        // addPaymentToRepository runs while this chain is built, so the stored default id is set
        // to the new payment's id before localCompletable is subscribed.
        return localCompletable.andThen(addPaymentToRepository(payment));
      })
      // updated payments in the background
      .andThen(refreshPayments().onErrorComplete()));
  }

  @Override
  public Completable delete(int id) {
    return clientApi.deletePayment(id)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnComplete(() -> {
        // Runs on the main thread only after the server confirms the delete, and clears the stored
        // default id only when the deleted payment was the default.
        if (appRepository.getDefaultPaymentId() == id)
          appRepository.clearDefaultPayment();
      })
      // removed payment locally before the update comes back from server
      .andThen(removePaymentFromRepository(id))
      // updated payments in the background
      .andThen(refreshPayments().onErrorComplete());
  }

  @Override
  public Completable update(int id, @Nullable String label, boolean isDefault) {
    return clientApi.updatePayment(id, label, isDefault)
      // updated locally before the update comes back from server
      .andThen(updatePaymentInRepository(id, label, isDefault));
  }

  @Override
  public Completable deleteAllPayments() {
    return paymentsRepository.removeAllPayments();
  }

  @Override
  public Completable refreshPayments() {
    return clientApi.getPayments()
      .observeOn(AndroidSchedulers.mainThread())
      .flatMapCompletable(response -> {
        // The server's default id is stored first, and toPaymentList uses the same value to set
        // isDefault, so both places agree after a refresh.
        appRepository.setDefaultPaymentId(response.defaultPaymentId);
        return replaceAllPaymentsInRepository(toPaymentList(response.payments, response.defaultPaymentId));
      });
  }

  @Override
  public int getDefaultPaymentId() {
    return appRepository.getDefaultPaymentId();
  }

  private Completable replaceAllPaymentsInRepository(List<Payment> payments) {
    return paymentsRepository.replaceAllPaymentsWith(payments);
  }

  private Completable addPaymentToRepository(Payment payment) {
    // The stored default id changes as soon as this method is called, not when the returned
    // Completable is subscribed.
    if (payment.isDefault())
      appRepository.setDefaultPaymentId(payment.getId());
    return paymentsRepository.addPayment(payment);
  }

  private Completable updatePaymentInRepository(int id, @Nullable String label, boolean isDefault) {
    // update repository
    return Completable.defer(() -> {
      Completable updateDefaultPaymentCompletable = Completable.complete();
      if (isDefault) {
        // If a default id is stored, the old default row is set non-default first; toSingle makes
        // the stream fail with NoSuchElementException if that row is not in the local table.
        if (appRepository.getDefaultPaymentId() >= 0) {
          // clear old default payment, keeping its label
          updateDefaultPaymentCompletable = paymentsRepository.getPayment(appRepository.getDefaultPaymentId()).toSingle()
            .flatMapCompletable(oldDefault -> paymentsRepository.updatePayment(oldDefault.getId(), oldDefault.getLabel(), false));
        }

        appRepository.setDefaultPaymentId(id);
      } else {
        if (appRepository.getDefaultPaymentId() == id) {
          appRepository.clearDefaultPayment();
        }
      }
      return updateDefaultPaymentCompletable;
    })
    .subscribeOn(AndroidSchedulers.mainThread())
    .andThen(paymentsRepository.updatePayment(id, label, isDefault));
  }

  private Completable removePaymentFromRepository(int id) {
    return paymentsRepository.removePayment(id);
  }

  private List<Payment> toPaymentList(List<PaymentType> paymentTypeList, int defaultPaymentId) {
    // initialize list
    List<Payment> payments = new ArrayList<>();

    // A null server list yields an empty list, which replaceAllPaymentsWith turns into an empty
    // table.
    if (paymentTypeList == null) {
      return payments;
    }

    // create list of payments
    for (PaymentType paymentType: paymentTypeList) {
      Payment payment = new Payment(paymentType);
      // For example, with default id 7 and server ids 3 and 7, only the second Payment is marked
      // default.
      if (payment.getId() == defaultPaymentId)
        payment.setIsDefault(true);
      payments.add(payment);
    }

    return payments;
  }
}

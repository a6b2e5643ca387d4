/*
 * Holds the user's payment choice as a stream: selectPayment and selectDefaultPayment push a
 * Payment into a subject that selectedPaymentStream exposes, while the list of choices comes from
 * PaymentsProvider.
 */
package com.landavik.payment.usecase;

import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.SelectPaymentUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

import javax.annotation.Nonnull;

public class SelectPaymentUseCaseImplementation implements SelectPaymentUseCase {
  @Nonnull
  private final PaymentsProvider paymentsProvider;
  @Nonnull
  private final Subject<Payment> selectedPaymentSubject = PublishSubject.<Payment>create().toSerialized();

  public SelectPaymentUseCaseImplementation(@Nonnull PaymentsProvider paymentsProvider) {
    this.paymentsProvider = paymentsProvider;
  }

  @Nonnull
  @Override
  public Single<List<Payment>> getAllPayments() {
    return paymentsProvider.getAvailablePayments();
  }

  @Nonnull
  @Override
  public Observable<Payment> selectedPaymentStream() {
    return selectedPaymentSubject;
  }

  @Override
  public void selectPayment(@Nonnull Payment payment) {
    selectedPaymentSubject.onNext(payment);
  }

  @Override
  public Completable selectDefaultPayment() {
    // Pushes the default payment, or the blank Payment the provider returns when nothing is stored
    // under the default id.
    return paymentsProvider.getDefaultPaymentSingle()
      .doOnSuccess(this::selectPayment)
      .ignoreElement();
  }
}

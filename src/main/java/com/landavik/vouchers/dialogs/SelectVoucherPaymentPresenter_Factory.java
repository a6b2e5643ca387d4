/*
 * Creates SelectVoucherPaymentPresenter objects by pairing a PaymentUseCase from the graph with a
 * SavedStateHandle that the caller provides. get resolves the use case anew on each call, and
 * newInstance just forwards both arguments to the constructor.
 */
package com.landavik.vouchers.dialogs;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.payment.PaymentUseCase;

import javax.inject.Provider;

public final class SelectVoucherPaymentPresenter_Factory {
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public SelectVoucherPaymentPresenter_Factory(Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  /**
   * Each call pulls from the provider again, so two presenters share a PaymentUseCase only if that
   * binding supplies one.
   */
  public SelectVoucherPaymentPresenter get(SavedStateHandle handle) {
    return newInstance(paymentUseCaseProvider.get(), handle);
  }

  public static SelectVoucherPaymentPresenter_Factory create(
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new SelectVoucherPaymentPresenter_Factory(paymentUseCaseProvider);
  }

  public static SelectVoucherPaymentPresenter newInstance(PaymentUseCase paymentUseCase,
      SavedStateHandle handle) {
    return new SelectVoucherPaymentPresenter(paymentUseCase, handle);
  }
}

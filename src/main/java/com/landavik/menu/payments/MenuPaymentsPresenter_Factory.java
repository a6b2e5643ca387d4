/*
 * Builds MenuPaymentsPresenter instances from three injected use cases plus a caller-supplied
 * SavedStateHandle. The constructor and create only store the providers. On each call, get reads
 * the payment, user and voucher use cases in that order and passes them with the handle to
 * newInstance. newInstance calls the presenter constructor with the same four arguments in the
 * same order.
 */
package com.landavik.menu.payments;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.payment.PaymentUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import javax.inject.Provider;

public final class MenuPaymentsPresenter_Factory {
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public MenuPaymentsPresenter_Factory(Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  public MenuPaymentsPresenter get(SavedStateHandle savedStateHandle) {
    return newInstance(paymentUseCaseProvider.get(), userUseCaseProvider.get(), voucherUseCaseProvider.get(), savedStateHandle);
  }

  public static MenuPaymentsPresenter_Factory create(
      Provider<PaymentUseCase> paymentUseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new MenuPaymentsPresenter_Factory(paymentUseCaseProvider, userUseCaseProvider, voucherUseCaseProvider);
  }

  /**
   * It is static and uses no providers, so code that already holds the three use cases can build a
   * presenter without a factory instance.
   */
  public static MenuPaymentsPresenter newInstance(PaymentUseCase paymentUseCase,
      UserUseCase userUseCase, VoucherUseCase voucherUseCase, SavedStateHandle savedStateHandle) {
    return new MenuPaymentsPresenter(paymentUseCase, userUseCase, voucherUseCase, savedStateHandle);
  }
}

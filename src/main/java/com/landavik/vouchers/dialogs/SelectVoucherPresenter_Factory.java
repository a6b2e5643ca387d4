/*
 * Builds SelectVoucherPresenter objects from a UserUseCase and a VoucherUseCase resolved from the
 * graph, together with a SavedStateHandle passed by the caller. get fetches both use cases on
 * every call and hands all three values to newInstance. newInstance only calls the constructor, in
 * the order user use case, voucher use case, handle.
 */
package com.landavik.vouchers.dialogs;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import javax.inject.Provider;

public final class SelectVoucherPresenter_Factory {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public SelectVoucherPresenter_Factory(Provider<UserUseCase> userUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  public SelectVoucherPresenter get(SavedStateHandle handle) {
    // Arguments are evaluated left to right, so the user use case is resolved before the voucher
    // use case on each call.
    return newInstance(userUseCaseProvider.get(), voucherUseCaseProvider.get(), handle);
  }

  public static SelectVoucherPresenter_Factory create(Provider<UserUseCase> userUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new SelectVoucherPresenter_Factory(userUseCaseProvider, voucherUseCaseProvider);
  }

  /**
   * Static and free of providers, so a presenter can be built from ready values without a factory
   * instance.
   */
  public static SelectVoucherPresenter newInstance(UserUseCase userUseCase,
      VoucherUseCase voucherUseCase, SavedStateHandle handle) {
    return new SelectVoucherPresenter(userUseCase, voucherUseCase, handle);
  }
}

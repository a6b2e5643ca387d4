/*
 * Builds AddVoucherPresenter objects from two inputs: a VoucherUseCase taken from the dependency
 * graph and a SavedStateHandle supplied by the caller. get resolves the use case on each call and
 * passes both to newInstance, which only runs the constructor.
 */
package com.landavik.vouchers.dialogs;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.vouchers.usecase.VoucherUseCase;

import javax.inject.Provider;

public final class AddVoucherPresenter_Factory {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public AddVoucherPresenter_Factory(Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  /**
   * The handle is not held by any provider here, so whoever asks for a presenter must pass it in
   * on every call.
   */
  public AddVoucherPresenter get(SavedStateHandle handle) {
    return newInstance(voucherUseCaseProvider.get(), handle);
  }

  public static AddVoucherPresenter_Factory create(
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new AddVoucherPresenter_Factory(voucherUseCaseProvider);
  }

  public static AddVoucherPresenter newInstance(VoucherUseCase voucherUseCase,
      SavedStateHandle handle) {
    return new AddVoucherPresenter(voucherUseCase, handle);
  }
}

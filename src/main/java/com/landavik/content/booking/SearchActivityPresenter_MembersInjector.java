/*
 * Fills the presenter's package-visible voucherUseCase field. The value comes either from the
 * stored provider, in injectMembers, or from a value passed to the static injectVoucherUseCase,
 * which the factory calls right after construction.
 */
package com.landavik.content.booking;

import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityPresenter_MembersInjector implements MembersInjector<SearchActivityPresenter> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public SearchActivityPresenter_MembersInjector(Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  public static MembersInjector<SearchActivityPresenter> create(
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new SearchActivityPresenter_MembersInjector(voucherUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchActivityPresenter instance) {
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());
  }

  public static void injectVoucherUseCase(SearchActivityPresenter instance,
      VoucherUseCase voucherUseCase) {
    // A plain field write that replaces any earlier value.
    instance.voucherUseCase = voucherUseCase;
  }
}

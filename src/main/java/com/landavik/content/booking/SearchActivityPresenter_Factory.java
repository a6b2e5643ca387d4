/*
 * Builds SearchActivityPresenter for Dagger in two steps: the constructor takes the search and
 * trip use cases, and then the voucher use case is written into its field. get asks each of the
 * three providers for a value on every call, so how instances are shared depends on the providers
 * passed to create.
 */
package com.landavik.content.booking;

import com.landavik.trips.TripUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchActivityPresenter_Factory implements Factory<SearchActivityPresenter> {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public SearchActivityPresenter_Factory(
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  @Override
  public SearchActivityPresenter get() {
    // The constructor runs first and field injection second, so the voucher field is null between
    // these two lines.
    SearchActivityPresenter instance = newInstance(searchUseCaseProvider.get(), tripUseCaseProvider.get());
    SearchActivityPresenter_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    return instance;
  }

  public static SearchActivityPresenter_Factory create(
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new SearchActivityPresenter_Factory(searchUseCaseProvider, tripUseCaseProvider, voucherUseCaseProvider);
  }

  public static SearchActivityPresenter newInstance(SearchUseCase searchUseCase,
      TripUseCase tripUseCase) {
    return new SearchActivityPresenter(searchUseCase, tripUseCase);
  }
}

/*
 * Creates AddCampaignCodeDialog.Presenter objects for the dependency graph, taking a
 * DiscountUseCase from its provider each time get is called.
 */
package com.landavik.discount;

import com.landavik.discount.usecase.DiscountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCampaignCodeDialog_Presenter_Factory implements Factory<AddCampaignCodeDialog.Presenter> {
  private final Provider<DiscountUseCase> discountUseCaseProvider;

  public AddCampaignCodeDialog_Presenter_Factory(
      Provider<DiscountUseCase> discountUseCaseProvider) {
    this.discountUseCaseProvider = discountUseCaseProvider;
  }

  @Override
  public AddCampaignCodeDialog.Presenter get() {
    // Every get call builds a new Presenter, so no two dialogs share one unless the caller caches
    // it.
    return newInstance(discountUseCaseProvider.get());
  }

  public static AddCampaignCodeDialog_Presenter_Factory create(
      Provider<DiscountUseCase> discountUseCaseProvider) {
    return new AddCampaignCodeDialog_Presenter_Factory(discountUseCaseProvider);
  }

  /**
   * Lets a caller that already holds a DiscountUseCase build a Presenter without going through a
   * provider.
   */
  public static AddCampaignCodeDialog.Presenter newInstance(DiscountUseCase discountUseCase) {
    return new AddCampaignCodeDialog.Presenter(discountUseCase);
  }
}

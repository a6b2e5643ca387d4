/*
 * Builds LicensesListPresenter instances from one AssetsProvider and a caller-supplied
 * SavedStateHandle. get(handle) resolves the stored Provider and passes both values to
 * newInstance, which calls the presenter constructor.
 */
package com.landavik.menu.licenses;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.tools.AssetsProvider;

import javax.inject.Provider;

public final class LicensesListPresenter_Factory {
  /**
   * Holds a Provider of AssetsProvider rather than an AssetsProvider itself, so get must call it
   * to obtain the object for each presenter.
   */
  private final Provider<AssetsProvider> assetsProvider;

  public LicensesListPresenter_Factory(Provider<AssetsProvider> assetsProvider) {
    this.assetsProvider = assetsProvider;
  }

  public LicensesListPresenter get(SavedStateHandle handle) {
    return newInstance(assetsProvider.get(), handle);
  }

  public static LicensesListPresenter_Factory create(
      Provider<AssetsProvider> assetsProvider) {
    return new LicensesListPresenter_Factory(assetsProvider);
  }

  public static LicensesListPresenter newInstance(AssetsProvider assetsProvider,
      SavedStateHandle handle) {
    return new LicensesListPresenter(assetsProvider, handle);
  }
}

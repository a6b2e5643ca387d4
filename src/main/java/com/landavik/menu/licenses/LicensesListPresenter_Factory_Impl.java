/*
 * Adapts LicensesListPresenter_Factory to the LicensesListPresenter.Factory interface by
 * forwarding create(handle) to get(handle). The constructor is package-private, so the static
 * create is the entry point from outside the package; it wraps one adapter in a Dagger
 * InstanceFactory and returns that as a Provider.
 */
package com.landavik.menu.licenses;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LicensesListPresenter_Factory_Impl implements LicensesListPresenter.Factory {
  private final LicensesListPresenter_Factory delegateFactory;

  LicensesListPresenter_Factory_Impl(LicensesListPresenter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LicensesListPresenter create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<LicensesListPresenter.Factory> create(
      LicensesListPresenter_Factory delegateFactory) {
    return InstanceFactory.create(new LicensesListPresenter_Factory_Impl(delegateFactory));
  }
}

/*
 * Fills the injected fields of a FlightNumberDialog. injectMembers first sets the default
 * view-model factory through the base dialog's injector, then assigns a presenter obtained from
 * its provider. Each call asks the providers again, so whether dialogs share a presenter depends
 * on how those providers are bound.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightNumberDialog_MembersInjector implements MembersInjector<FlightNumberDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<FlightNumberDialog.FightNumberPresenter> presenterProvider;

  public FlightNumberDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<FlightNumberDialog.FightNumberPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FlightNumberDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<FlightNumberDialog.FightNumberPresenter> presenterProvider) {
    return new FlightNumberDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FlightNumberDialog instance) {
    // The base-class field is filled before the dialog's own presenter, following the inheritance
    // order.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FlightNumberDialog instance,
      FlightNumberDialog.FightNumberPresenter presenter) {
    // Assigns the package-private field directly, which works only because this class sits in the
    // dialog's package.
    instance.presenter = presenter;
  }
}

/*
 * Fills a CarOptionsDialog's injected fields from two providers. injectMembers first passes a
 * view-model factory to the base dialog's injector, then sets the presenter field directly. Both
 * providers are asked again on every call, so the dialog gets whatever presenter instance the
 * provider supplies at that time. The constructor and create only store the providers.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarOptionsDialog_MembersInjector implements MembersInjector<CarOptionsDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<CarOptionsPresenter> presenterProvider;

  public CarOptionsDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<CarOptionsPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarOptionsDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<CarOptionsPresenter> presenterProvider) {
    return new CarOptionsDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CarOptionsDialog instance) {
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    // The presenter is set after the base member, the same order CarOptionsDialog.onInject
    // follows.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CarOptionsDialog instance, CarOptionsPresenter presenter) {
    instance.presenter = presenter;
  }
}

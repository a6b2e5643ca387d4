/*
 * Fills a CallCustomerServiceDialog's injected fields from two providers. injectMembers first
 * fetches a view-model factory and hands it to the base dialog's injector, then fetches a
 * Navigator and writes it into the dialog's package-visible field. Each injectMembers call asks
 * both providers again, so the dialog gets whatever they return at that moment. The constructor
 * and create only store the providers.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallCustomerServiceDialog_MembersInjector implements MembersInjector<CallCustomerServiceDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public CallCustomerServiceDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<CallCustomerServiceDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new CallCustomerServiceDialog_MembersInjector(defaultViewModelFactoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(CallCustomerServiceDialog instance) {
    // The base-class member is set before the subclass field, the same order onInject uses.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Static so a Navigator can be set directly, without going through a provider.
   */
  public static void injectNavigator(CallCustomerServiceDialog instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

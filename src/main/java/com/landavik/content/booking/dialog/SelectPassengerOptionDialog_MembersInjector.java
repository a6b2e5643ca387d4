/*
 * Dagger members injector for SelectPassengerOptionDialog. injectMembers takes one value from each
 * provider on every call. It sets the view-model factory through the base dialog's injector and
 * then sets clientConfig directly.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPassengerOptionDialog_MembersInjector implements MembersInjector<SelectPassengerOptionDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigProvider;

  public SelectPassengerOptionDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  public static MembersInjector<SelectPassengerOptionDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigProvider) {
    return new SelectPassengerOptionDialog_MembersInjector(defaultViewModelFactoryProvider, clientConfigProvider);
  }

  @Override
  public void injectMembers(SelectPassengerOptionDialog instance) {
    // The base-class field is set first, then this class's own field. Each call asks its provider
    // again, so whether values are shared depends on the providers.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectClientConfig(instance, clientConfigProvider.get());
  }

  public static void injectClientConfig(SelectPassengerOptionDialog instance,
      ClientConfigUseCase clientConfig) {
    // A direct field write, which works because clientConfig is package-private and both classes
    // share a package.
    instance.clientConfig = clientConfig;
  }
}

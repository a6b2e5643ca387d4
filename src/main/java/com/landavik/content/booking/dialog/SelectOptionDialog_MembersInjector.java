/*
 * Fills the injected fields of SelectOptionDialog, first the base dialog's default view-model
 * factory and then the ClientConfigUseCase. injectMembers takes a value from each Provider on
 * every call. Injection has to happen before the dialog's onCreate, because onCreate passes
 * clientConfigUseCase into the presenter it builds.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectOptionDialog_MembersInjector implements MembersInjector<SelectOptionDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public SelectOptionDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  public static MembersInjector<SelectOptionDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new SelectOptionDialog_MembersInjector(defaultViewModelFactoryProvider, clientConfigUseCaseProvider);
  }

  @Override
  public void injectMembers(SelectOptionDialog instance) {
    // The base class's field is filled before this class's own field.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
  }

  public static void injectClientConfigUseCase(SelectOptionDialog instance,
      ClientConfigUseCase clientConfigUseCase) {
    // Writes the dialog's package-private field directly, which is why that field cannot be
    // private.
    instance.clientConfigUseCase = clientConfigUseCase;
  }
}

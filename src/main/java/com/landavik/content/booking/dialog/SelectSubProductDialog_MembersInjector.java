/*
 * Dagger members injector for SelectSubProductDialog. Each injectMembers call takes one value from
 * each provider, sets the inherited view model factory through the base dialog's injector, then
 * sets the clientConfigUseCase field.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectSubProductDialog_MembersInjector implements MembersInjector<SelectSubProductDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public SelectSubProductDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  public static MembersInjector<SelectSubProductDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new SelectSubProductDialog_MembersInjector(defaultViewModelFactoryProvider, clientConfigUseCaseProvider);
  }

  @Override
  public void injectMembers(SelectSubProductDialog instance) {
    // The base-class field is set before this class's own field.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so it has to stay visible to this package. The dialog reads it in
   * onCreate to build its presenter, so this must run before then.
   */
  public static void injectClientConfigUseCase(SelectSubProductDialog instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }
}

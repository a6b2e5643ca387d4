/*
 * Sets the single clientConfigUseCase field of a StartTermsDialog from its provider. Unlike the
 * other injectors here, it passes nothing to a base-class injector, so this dialog receives no
 * default view-model factory.
 */
package com.landavik.start;

import com.landavik.booking.ClientConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartTermsDialog_MembersInjector implements MembersInjector<StartTermsDialog> {
  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public StartTermsDialog_MembersInjector(
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  public static MembersInjector<StartTermsDialog> create(
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new StartTermsDialog_MembersInjector(clientConfigUseCaseProvider);
  }

  @Override
  public void injectMembers(StartTermsDialog instance) {
    // The provider is called once per injectMembers call, so injecting the same dialog again
    // overwrites the field with whatever the provider returns then.
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
  }

  public static void injectClientConfigUseCase(StartTermsDialog instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }
}

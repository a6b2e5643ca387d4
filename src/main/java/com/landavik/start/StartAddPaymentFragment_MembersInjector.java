/*
 * Sets StartAddPaymentFragment's injected fields after the fragment exists. The base-fragment
 * view-model factory goes in as a lazy handle through BaseFragment_MembersInjector, then the
 * client-config use case is fetched at once from its provider.
 */
package com.landavik.start;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StartAddPaymentFragment_MembersInjector implements MembersInjector<StartAddPaymentFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public StartAddPaymentFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  public static MembersInjector<StartAddPaymentFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new StartAddPaymentFragment_MembersInjector(defaultViewModelFactoryProvider, clientConfigUseCaseProvider);
  }

  @Override
  public void injectMembers(StartAddPaymentFragment instance) {
    // The lazy wrapper resolves the factory only on first use and keeps that result for the
    // fragment.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
  }

  /**
   * Writes the field directly, so clientConfigUseCase must not be private; it can be called alone
   * to set only this field.
   */
  public static void injectClientConfigUseCase(StartAddPaymentFragment instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }
}

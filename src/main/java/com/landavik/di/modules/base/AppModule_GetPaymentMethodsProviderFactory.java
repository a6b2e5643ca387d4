/*
 * Adapts AppModule.getPaymentMethodsProvider to a Factory: each get() asks the repository and app
 * repository providers for instances, then calls the module method through the static helper,
 * which rejects a null result.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.PaymentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPaymentMethodsProviderFactory
    implements Factory<PaymentsProvider> {
  private final AppModule module;

  private final Provider<PaymentsRepository> repositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public AppModule_GetPaymentMethodsProviderFactory(
      AppModule module,
      Provider<PaymentsRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  /**
   * The repository provider is read before the app repository provider; each call yields a new
   * PaymentsProviderImplementation.
   */
  @Override
  public PaymentsProvider get() {
    return getPaymentMethodsProvider(
        module, repositoryProvider.get(), appRepositoryProvider.get());
  }

  /**
   * Providers are kept, not called, until the first get().
   */
  public static AppModule_GetPaymentMethodsProviderFactory create(
      AppModule module,
      Provider<PaymentsRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new AppModule_GetPaymentMethodsProviderFactory(
        module, repositoryProvider, appRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold both dependencies; a null from the module method
   * becomes a NullPointerException.
   */
  public static PaymentsProvider getPaymentMethodsProvider(
      AppModule instance, PaymentsRepository repository, AppRepository appRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.getPaymentMethodsProvider(repository, appRepository));
  }
}

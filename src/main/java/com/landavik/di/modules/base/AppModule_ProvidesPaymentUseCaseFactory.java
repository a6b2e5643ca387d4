/*
 * Supplies a PaymentUseCase built by AppModule.providesPaymentUseCase from a ClientApi, a
 * PaymentsRepository and an AppRepository. get() pulls all three from their providers in that
 * order and passes them on; the static variant takes them already resolved. PaymentUseCase is also
 * an input of the login factory in this package, so a failure here would surface there when the
 * two are wired together.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.network.ClientApi;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPaymentUseCaseFactory implements Factory<PaymentUseCase> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  /**
   * Supplies the PaymentsRepository that fills the module's second argument.
   */
  private final Provider<PaymentsRepository> repositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public AppModule_ProvidesPaymentUseCaseFactory(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<PaymentsRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public PaymentUseCase get() {
    return providesPaymentUseCase(module, clientApiProvider.get(), repositoryProvider.get(), appRepositoryProvider.get());
  }

  public static AppModule_ProvidesPaymentUseCaseFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<PaymentsRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new AppModule_ProvidesPaymentUseCaseFactory(module, clientApiProvider, repositoryProvider, appRepositoryProvider);
  }

  public static PaymentUseCase providesPaymentUseCase(AppModule instance, ClientApi clientApi,
      PaymentsRepository repository, AppRepository appRepository) {
    // A null from the module is turned into a NullPointerException before the caller sees it.
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentUseCase(clientApi, repository, appRepository));
  }
}

/*
 * Supplies a SelectPaymentUseCase by passing a PaymentsProvider, taken from the Provider stored as
 * paymentMethodsProvider, to AppModule.providesSelectPaymentMethodUseCase. get() performs that
 * lookup on every call, and the static method makes the module call with the null check.
 */
package com.landavik.di.modules.base;

import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.SelectPaymentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSelectPaymentMethodUseCaseFactory implements Factory<SelectPaymentUseCase> {
  private final AppModule module;

  /**
   * The outer Provider is the injection handle, and calling get() on it yields the
   * PaymentsProvider object passed to the module.
   */
  private final Provider<PaymentsProvider> paymentMethodsProvider;

  public AppModule_ProvidesSelectPaymentMethodUseCaseFactory(AppModule module,
      Provider<PaymentsProvider> paymentMethodsProvider) {
    this.module = module;
    this.paymentMethodsProvider = paymentMethodsProvider;
  }

  @Override
  public SelectPaymentUseCase get() {
    return providesSelectPaymentMethodUseCase(module, paymentMethodsProvider.get());
  }

  public static AppModule_ProvidesSelectPaymentMethodUseCaseFactory create(AppModule module,
      Provider<PaymentsProvider> paymentMethodsProvider) {
    return new AppModule_ProvidesSelectPaymentMethodUseCaseFactory(module, paymentMethodsProvider);
  }

  public static SelectPaymentUseCase providesSelectPaymentMethodUseCase(AppModule instance,
      PaymentsProvider paymentMethods) {
    return Preconditions.checkNotNullFromProvides(instance.providesSelectPaymentMethodUseCase(paymentMethods));
  }
}

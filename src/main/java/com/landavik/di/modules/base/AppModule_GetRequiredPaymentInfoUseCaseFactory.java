/*
 * Factory for CustomFieldsUseCase that hands AppModule a Lazy view of UserUseCase instead of an
 * instance, so getting the custom fields object does not build the user use case.
 */
package com.landavik.di.modules.base;

import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.user.UserUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetRequiredPaymentInfoUseCaseFactory
    implements Factory<CustomFieldsUseCase> {
  private final AppModule module;

  private final Provider<UserUseCase> userUseCaseProvider;

  public AppModule_GetRequiredPaymentInfoUseCaseFactory (
          AppModule module, Provider<UserUseCase> userUseCaseProvider) {
    this.module = module;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * Each call wraps the provider in a new DoubleCheck; that Lazy builds UserUseCase on its first
   * get() and returns the same value afterwards, but separate calls here get separate Lazies.
   */
  @Override
  public CustomFieldsUseCase get() {
    return getRequiredPaymentInfoUseCase(
        module, DoubleCheck.lazy(userUseCaseProvider));
  }

  public static AppModule_GetRequiredPaymentInfoUseCaseFactory create(
      AppModule module, Provider<UserUseCase> userUseCaseProvider) {
    return new AppModule_GetRequiredPaymentInfoUseCaseFactory(module, userUseCaseProvider);
  }

  /**
   * Takes an already wrapped Lazy; a null module result throws NullPointerException.
   */
  public static CustomFieldsUseCase getRequiredPaymentInfoUseCase(
      AppModule instance, Lazy<UserUseCase> userUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.getRequiredPaymentInfoUseCase(userUseCase));
  }
}

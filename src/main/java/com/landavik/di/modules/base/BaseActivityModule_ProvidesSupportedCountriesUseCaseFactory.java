/*
 * Supplies a SupportedCountriesUseCase by passing a Context from the stored provider to
 * BaseActivityModule.providesSupportedCountriesUseCase. The Context comes from the graph rather
 * than from the module's activity, so which Context is used depends on the component's Context
 * binding.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.content.booking.dialog.SupportedCountriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory implements Factory<SupportedCountriesUseCase> {
  private final BaseActivityModule module;

  private final Provider<Context> contextProvider;

  public BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory(BaseActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SupportedCountriesUseCase get() {
    // The Context is looked up on each call, and a new use case is built from it every time.
    return providesSupportedCountriesUseCase(module, contextProvider.get());
  }

  public static BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory create(
      BaseActivityModule module, Provider<Context> contextProvider) {
    return new BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory(module, contextProvider);
  }

  public static SupportedCountriesUseCase providesSupportedCountriesUseCase(
      BaseActivityModule module, Context context) {
    // A null result from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providesSupportedCountriesUseCase(context));
  }
}

/*
 * Hands out CarOptionsUseCase objects by delegating to AppModule.providesCarOptionsUseCase. The
 * factory holds only the module and adds a null check on the result.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.CarOptionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesCarOptionsUseCaseFactory implements Factory<CarOptionsUseCase> {
  private final AppModule module;

  public AppModule_ProvidesCarOptionsUseCaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CarOptionsUseCase get() {
    // No result is stored, so each get() call invokes the module method again.
    return providesCarOptionsUseCase(module);
  }

  public static AppModule_ProvidesCarOptionsUseCaseFactory create(AppModule module) {
    return new AppModule_ProvidesCarOptionsUseCaseFactory(module);
  }

  public static CarOptionsUseCase providesCarOptionsUseCase(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCarOptionsUseCase());
  }
}

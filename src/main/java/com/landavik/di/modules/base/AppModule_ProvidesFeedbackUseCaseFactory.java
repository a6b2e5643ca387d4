/*
 * Supplies a FeedbackUseCase that AppModule.providesFeedbackUseCase builds from a TripUseCase.
 * get() first asks the stored provider for the TripUseCase and then calls the module.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.FeedbackUseCase;
import com.landavik.trips.TripUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFeedbackUseCaseFactory implements Factory<FeedbackUseCase> {
  private final AppModule module;

  private final Provider<TripUseCase> tripUseCaseProvider;

  public AppModule_ProvidesFeedbackUseCaseFactory(AppModule module,
      Provider<TripUseCase> tripUseCaseProvider) {
    this.module = module;
    this.tripUseCaseProvider = tripUseCaseProvider;
  }

  @Override
  public FeedbackUseCase get() {
    // If the TripUseCase provider throws, the module method is never reached and the exception
    // propagates unchanged to whoever called get().
    return providesFeedbackUseCase(module, tripUseCaseProvider.get());
  }

  public static AppModule_ProvidesFeedbackUseCaseFactory create(AppModule module,
      Provider<TripUseCase> tripUseCaseProvider) {
    return new AppModule_ProvidesFeedbackUseCaseFactory(module, tripUseCaseProvider);
  }

  public static FeedbackUseCase providesFeedbackUseCase(AppModule instance,
      TripUseCase tripUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.providesFeedbackUseCase(tripUseCase));
  }
}

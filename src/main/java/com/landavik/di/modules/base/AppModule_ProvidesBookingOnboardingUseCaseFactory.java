/*
 * Supplies BookingOnboardingUseCase instances on request by pulling an AppRepository and a
 * UserUseCase from their providers and handing both to AppModule.providesBookingOnboardingUseCase.
 * The instance method get() does the pulling. The static providesBookingOnboardingUseCase takes
 * already-resolved values, so both routes end in the same null-checked module call.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.booking.onboarding.BookingOnboardingUseCase;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesBookingOnboardingUseCaseFactory implements Factory<BookingOnboardingUseCase> {
  private final AppModule module;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public AppModule_ProvidesBookingOnboardingUseCaseFactory(AppModule module,
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public BookingOnboardingUseCase get() {
    // Java evaluates arguments left to right, so the AppRepository provider is queried before the
    // UserUseCase provider. Nothing is cached here, so every get() reaches the module again.
    return providesBookingOnboardingUseCase(module, appRepositoryProvider.get(), userUseCaseProvider.get());
  }

  public static AppModule_ProvidesBookingOnboardingUseCaseFactory create(AppModule module,
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new AppModule_ProvidesBookingOnboardingUseCaseFactory(module, appRepositoryProvider, userUseCaseProvider);
  }

  public static BookingOnboardingUseCase providesBookingOnboardingUseCase(AppModule instance,
      AppRepository appRepository, UserUseCase userUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.providesBookingOnboardingUseCase(appRepository, userUseCase));
  }
}

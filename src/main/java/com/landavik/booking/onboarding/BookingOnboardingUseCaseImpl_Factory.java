/*
 * Supplies BookingOnboardingUseCaseImpl through Dagger's Factory interface from an app repository
 * provider and a user use case provider. Each get pulls both dependencies again and calls
 * newInstance, which runs the constructor, so every call yields a new object. Whether the
 * repository or use case is shared between calls depends on how those providers are scoped. The
 * static newInstance lets callers skip the providers.
 */
package com.landavik.booking.onboarding;

import com.landavik.application.AppRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingOnboardingUseCaseImpl_Factory implements Factory<BookingOnboardingUseCaseImpl> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public BookingOnboardingUseCaseImpl_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public BookingOnboardingUseCaseImpl get() {
    return newInstance(appRepositoryProvider.get(), userUseCaseProvider.get());
  }

  public static BookingOnboardingUseCaseImpl_Factory create(
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new BookingOnboardingUseCaseImpl_Factory(appRepositoryProvider, userUseCaseProvider);
  }

  public static BookingOnboardingUseCaseImpl newInstance(AppRepository appRepository,
      UserUseCase userUseCase) {
    return new BookingOnboardingUseCaseImpl(appRepository, userUseCase);
  }
}

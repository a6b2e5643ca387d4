/*
 * Builds MenuTripsPresenter instances that combine four injected dependencies with a
 * SavedStateHandle for each presenter. The constructor and create only store the providers. On
 * each call, get resolves trip, translate, client config and user in that order and hands them
 * with the handle to newInstance, which calls the presenter constructor with the same five
 * arguments.
 */
package com.landavik.menu.trips;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import javax.inject.Provider;

public final class MenuTripsPresenter_Factory {
  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<Translate> translateProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public MenuTripsPresenter_Factory(Provider<TripUseCase> tripUseCaseProvider,
      Provider<Translate> translateProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.translateProvider = translateProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public MenuTripsPresenter get(SavedStateHandle savedStateHandle) {
    // Every call queries each provider again. Two presenters share a dependency only if that
    // provider returns the same object each time.
    return newInstance(tripUseCaseProvider.get(), translateProvider.get(), clientConfigUseCaseProvider.get(), userUseCaseProvider.get(), savedStateHandle);
  }

  public static MenuTripsPresenter_Factory create(Provider<TripUseCase> tripUseCaseProvider,
      Provider<Translate> translateProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new MenuTripsPresenter_Factory(tripUseCaseProvider, translateProvider, clientConfigUseCaseProvider, userUseCaseProvider);
  }

  /**
   * It is static, so it needs no factory instance or providers, only the four dependencies and the
   * handle.
   */
  public static MenuTripsPresenter newInstance(TripUseCase tripUseCase, Translate translate,
      ClientConfigUseCase clientConfigUseCase, UserUseCase userUseCase,
      SavedStateHandle savedStateHandle) {
    return new MenuTripsPresenter(tripUseCase, translate, clientConfigUseCase, userUseCase, savedStateHandle);
  }
}

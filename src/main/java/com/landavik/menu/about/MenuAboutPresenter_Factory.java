/*
 * Builds MenuAboutPresenter instances from four injected services plus a SavedStateHandle supplied
 * by the caller. Providers are stored by the constructor or the static create method. get(handle)
 * asks each Provider for a value and passes the values, with the handle, to newInstance, which
 * calls the presenter constructor. MenuAboutPresenter_Factory_Impl forwards the presenter's
 * Factory interface to get.
 */
package com.landavik.menu.about;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import javax.inject.Provider;

public final class MenuAboutPresenter_Factory {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<Translate> translateProvider;

  public MenuAboutPresenter_Factory(Provider<AppRepository> appRepositoryProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Translate> translateProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.translateProvider = translateProvider;
  }

  /**
   * Each call resolves the four Providers again, so any dependency bound without a scope may
   * differ between presenters.
   */
  public MenuAboutPresenter get(SavedStateHandle handle) {
    return newInstance(appRepositoryProvider.get(), userUseCaseProvider.get(), clientConfigUseCaseProvider.get(), translateProvider.get(), handle);
  }

  public static MenuAboutPresenter_Factory create(Provider<AppRepository> appRepositoryProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Translate> translateProvider) {
    return new MenuAboutPresenter_Factory(appRepositoryProvider, userUseCaseProvider, clientConfigUseCaseProvider, translateProvider);
  }

  /**
   * Usable without Providers when the caller already holds the dependencies; arguments go to the
   * constructor in the same order.
   */
  public static MenuAboutPresenter newInstance(AppRepository appRepository, UserUseCase userUseCase,
      ClientConfigUseCase clientConfigUseCase, Translate translate, SavedStateHandle handle) {
    return new MenuAboutPresenter(appRepository, userUseCase, clientConfigUseCase, translate, handle);
  }
}

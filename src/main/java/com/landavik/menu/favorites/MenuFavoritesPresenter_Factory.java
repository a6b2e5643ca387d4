/*
 * Builds MenuFavoritesPresenter instances from a search use case, a Translate service, a user use
 * case and a caller-supplied SavedStateHandle. Providers are stored by the constructor or the
 * static create. get(handle) resolves each Provider and hands the values, with the handle, to
 * newInstance, which calls the presenter constructor.
 */
package com.landavik.menu.favorites;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import javax.inject.Provider;

public final class MenuFavoritesPresenter_Factory {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<Translate> translateProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public MenuFavoritesPresenter_Factory(Provider<SearchUseCase> searchUseCaseProvider,
      Provider<Translate> translateProvider, Provider<UserUseCase> userUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.translateProvider = translateProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * Resolves the Providers in constructor order (search, translate, then user) on every call; the
   * handle is passed through as given.
   */
  public MenuFavoritesPresenter get(SavedStateHandle handle) {
    return newInstance(searchUseCaseProvider.get(), translateProvider.get(), userUseCaseProvider.get(), handle);
  }

  public static MenuFavoritesPresenter_Factory create(
      Provider<SearchUseCase> searchUseCaseProvider, Provider<Translate> translateProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new MenuFavoritesPresenter_Factory(searchUseCaseProvider, translateProvider, userUseCaseProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies, bypassing the Providers.
   */
  public static MenuFavoritesPresenter newInstance(SearchUseCase searchUseCase, Translate translate,
      UserUseCase userUseCase, SavedStateHandle handle) {
    return new MenuFavoritesPresenter(searchUseCase, translate, userUseCase, handle);
  }
}

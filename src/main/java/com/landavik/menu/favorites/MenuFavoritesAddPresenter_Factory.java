/*
 * Builds MenuFavoritesAddPresenter instances from a search use case, a location use case and a
 * caller-supplied SavedStateHandle. The two Providers are stored at construction. get(handle)
 * resolves both and passes them, with the handle, to newInstance, which calls the presenter
 * constructor.
 */
package com.landavik.menu.favorites;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.location.LocationUseCase;

import javax.inject.Provider;

public final class MenuFavoritesAddPresenter_Factory {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<LocationUseCase> locationsUseCaseProvider;

  public MenuFavoritesAddPresenter_Factory(Provider<SearchUseCase> searchUseCaseProvider,
      Provider<LocationUseCase> locationsUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.locationsUseCaseProvider = locationsUseCaseProvider;
  }

  /**
   * Both Providers are resolved on every call, in the order the presenter constructor expects:
   * search first, then location.
   */
  public MenuFavoritesAddPresenter get(SavedStateHandle handle) {
    return newInstance(searchUseCaseProvider.get(), locationsUseCaseProvider.get(), handle);
  }

  public static MenuFavoritesAddPresenter_Factory create(
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<LocationUseCase> locationsUseCaseProvider) {
    return new MenuFavoritesAddPresenter_Factory(searchUseCaseProvider, locationsUseCaseProvider);
  }

  public static MenuFavoritesAddPresenter newInstance(SearchUseCase searchUseCase,
      LocationUseCase locationsUseCase, SavedStateHandle handle) {
    return new MenuFavoritesAddPresenter(searchUseCase, locationsUseCase, handle);
  }
}

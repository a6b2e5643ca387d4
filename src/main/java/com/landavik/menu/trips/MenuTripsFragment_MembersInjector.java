/*
 * Fills a MenuTripsFragment's two dependencies from providers stored at construction.
 * injectMembers first gives the base-fragment setter a DoubleCheck lazy wrapper around the
 * view-model factory provider, which is queried at most once and only when the Lazy is first read.
 * It then writes a Translate taken from its provider through injectTranslate.
 */
package com.landavik.menu.trips;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MenuTripsFragment_MembersInjector implements MembersInjector<MenuTripsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translateProvider;

  public MenuTripsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<MenuTripsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new MenuTripsFragment_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(MenuTripsFragment instance) {
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Assigns the field directly. It can be called alone to replace only the translator.
   */
  public static void injectTranslate(MenuTripsFragment instance, Translate translate) {
    instance.translate = translate;
  }
}

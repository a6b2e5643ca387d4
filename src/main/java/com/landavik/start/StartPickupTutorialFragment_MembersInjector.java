/*
 * Sets StartPickupTutorialFragment's injected fields on an existing fragment. The base-fragment
 * view-model factory goes in as a DoubleCheck.lazy handle, resolved on first use and reused
 * afterwards, and the app repository is fetched at once from its provider.
 */
package com.landavik.start;

import com.landavik.application.AppRepository;
import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StartPickupTutorialFragment_MembersInjector implements MembersInjector<StartPickupTutorialFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public StartPickupTutorialFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  public static MembersInjector<StartPickupTutorialFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new StartPickupTutorialFragment_MembersInjector(defaultViewModelFactoryProvider, appRepositoryProvider);
  }

  @Override
  public void injectMembers(StartPickupTutorialFragment instance) {
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // Runs after the base-class setter, though neither assignment reads the other.
    injectAppRepository(instance, appRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so appRepository must be reachable from this
   * package; it can be used alone to set only this dependency.
   */
  public static void injectAppRepository(StartPickupTutorialFragment instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }
}

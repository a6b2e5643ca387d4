/*
 * Fills the injectable fields of a CampaignAddEmailFragment. injectMembers first passes the
 * inherited default view-model factory to the base fragment injector as a lazy handle, then sets
 * appRepository from its provider.
 */
package com.landavik.campaign;

import com.landavik.application.AppRepository;
import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CampaignAddEmailFragment_MembersInjector implements MembersInjector<CampaignAddEmailFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public CampaignAddEmailFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  public static MembersInjector<CampaignAddEmailFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new CampaignAddEmailFragment_MembersInjector(defaultViewModelFactoryProvider, appRepositoryProvider);
  }

  @Override
  public void injectMembers(CampaignAddEmailFragment instance) {
    // DoubleCheck.lazy defers creating the factory until its first use and then returns the same
    // object for this fragment.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // The repository is resolved at once, so the field is set by the time injectMembers returns.
    injectAppRepository(instance, appRepositoryProvider.get());
  }

  // Static setter on the package-visible field, usable with an already resolved repository and no
  // injector instance.
  public static void injectAppRepository(CampaignAddEmailFragment instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }
}

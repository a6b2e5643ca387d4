/*
 * Fills the injectable fields of a CampaignFlowActivity. The inherited default view-model factory
 * goes through the base activity injector, then userUseCase and appRepository are set from their
 * providers. The two static inject methods write the package-visible fields directly and accept
 * values resolved elsewhere.
 */
package com.landavik.campaign;

import com.landavik.application.AppRepository;
import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CampaignFlowActivity_MembersInjector implements MembersInjector<CampaignFlowActivity> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public CampaignFlowActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AppRepository> appRepositoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  public static MembersInjector<CampaignFlowActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AppRepository> appRepositoryProvider) {
    return new CampaignFlowActivity_MembersInjector(defaultViewModelFactoryProvider, userUseCaseProvider, appRepositoryProvider);
  }

  @Override
  public void injectMembers(CampaignFlowActivity instance) {
    // Wrapped with DoubleCheck.lazy, so the factory is created only on first use and then reused
    // for this activity.
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // Both use cases are resolved with get() right away, so they are set when injectMembers
    // returns. Each injection asks the providers again.
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
  }

  public static void injectUserUseCase(CampaignFlowActivity instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectAppRepository(CampaignFlowActivity instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }
}

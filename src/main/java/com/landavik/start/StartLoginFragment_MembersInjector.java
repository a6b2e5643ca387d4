/*
 * Sets StartLoginFragment's injected fields once the fragment exists. A lazily resolved view-model
 * factory goes through the base-fragment setter, then the user use case is fetched at once from
 * its provider.
 */
package com.landavik.start;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StartLoginFragment_MembersInjector implements MembersInjector<StartLoginFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public StartLoginFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public static MembersInjector<StartLoginFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new StartLoginFragment_MembersInjector(defaultViewModelFactoryProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(StartLoginFragment instance) {
    // DoubleCheck.lazy defers the factory lookup to first use and returns the cached result
    // afterwards.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  /**
   * Direct assignment with no checks, so the field must be visible to this package; it can also be
   * called alone.
   */
  public static void injectUserUseCase(StartLoginFragment instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}

/*
 * Injects a lazily resolved view-model factory into a BaseActivity. The injector keeps only a
 * Provider, and each injectMembers call wraps it in a DoubleCheck Lazy and stores that on the
 * activity's defaultViewModelFactory field.
 */
package com.landavik.arch;

import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  public BaseActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(defaultViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A new Lazy is built for each injected activity, so that activity fetches the factory from
    // the provider at most once, and only when it first asks for it.
    injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
  }

  public static void injectDefaultViewModelFactory(BaseActivity instance,
      Lazy<InjectingSavedStateViewModelFactory> defaultViewModelFactory) {
    instance.defaultViewModelFactory = defaultViewModelFactory;
  }
}

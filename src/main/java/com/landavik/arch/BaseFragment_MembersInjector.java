/*
 * Does the same job as the activity injector, but for a BaseFragment. It keeps a Provider and
 * hands the fragment a DoubleCheck Lazy through its defaultViewModelFactory field, so the factory
 * is not built during injection.
 */
package com.landavik.arch;

import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  public BaseFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider) {
    return new BaseFragment_MembersInjector(defaultViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Each fragment gets its own Lazy, which caches the first value it obtains, so repeated get
    // calls on one fragment return the same factory.
    injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
  }

  public static void injectDefaultViewModelFactory(BaseFragment instance,
      Lazy<InjectingSavedStateViewModelFactory> defaultViewModelFactory) {
    instance.defaultViewModelFactory = defaultViewModelFactory;
  }
}

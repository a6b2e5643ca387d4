/*
 * Injects RatingActivity's fields from providers. The base activity's default view-model factory
 * is injected first, through BaseActivity's injector, and then the presenter. The two providers
 * are held for the injector's lifetime and queried on each injectMembers call.
 */
package com.landavik.rating;

import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RatingActivity_MembersInjector implements MembersInjector<RatingActivity> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<RatingPresenter> presenterProvider;

  public RatingActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<RatingPresenter> presenterProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RatingActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<RatingPresenter> presenterProvider) {
    return new RatingActivity_MembersInjector(defaultViewModelFactoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RatingActivity instance) {
    // DoubleCheck.lazy wraps the factory provider, so the factory is fetched only when first used
    // and at most once per injection.
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // A presenter is taken from its provider on each injection. Whether that yields a new or a
    // shared instance depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RatingActivity instance, RatingPresenter presenter) {
    // Writes straight to the package-private field, which is why the presenter in RatingActivity
    // cannot be private.
    instance.presenter = presenter;
  }
}

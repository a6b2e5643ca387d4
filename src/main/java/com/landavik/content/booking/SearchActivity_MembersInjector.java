/*
 * Fills a SearchActivity's injected fields: the base activity's view model factory, the presenter
 * and the translation helper. injectMembers runs the base class step first and then the two fields
 * of this class. Each field is set through a static method that only assigns it.
 */
package com.landavik.content.booking;

import com.landavik.arch.BaseActivity_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<SearchActivityPresenter> presenterProvider;

  private final Provider<Translate> translateProvider;

  public SearchActivity_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<SearchActivityPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<SearchActivityPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    return new SearchActivity_MembersInjector(defaultViewModelFactoryProvider, presenterProvider, translateProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // DoubleCheck.lazy waits until first use to ask the provider and then returns the same factory
    // each time. The presenter and translator, by contrast, are fetched right away.
    BaseActivity_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // The injected presenter still needs its setup call before any other method uses the view.
    injectPresenter(instance, presenterProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectPresenter(SearchActivity instance, SearchActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslate(SearchActivity instance, Translate translate) {
    instance.translate = translate;
  }
}

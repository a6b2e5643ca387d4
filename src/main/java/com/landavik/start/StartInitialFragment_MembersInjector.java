/*
 * Sets StartInitialFragment's injected fields after the fragment is created. injectMembers passes
 * a lazy view-model factory to the base-fragment setter, then assigns translate and navigator with
 * values fetched at once from their providers. The static setters write the fields directly and
 * can each be called on their own.
 */
package com.landavik.start;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.navigation.Navigator;
import com.landavik.util.Translate;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StartInitialFragment_MembersInjector implements MembersInjector<StartInitialFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translateProvider;

  private final Provider<Navigator> navigatorProvider;

  public StartInitialFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider, Provider<Navigator> navigatorProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<StartInitialFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider, Provider<Navigator> navigatorProvider) {
    return new StartInitialFragment_MembersInjector(defaultViewModelFactoryProvider, translateProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(StartInitialFragment instance) {
    // The base-class field gets a DoubleCheck.lazy wrapper, so the factory is resolved on first
    // use and that result is reused afterwards.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // The order of these calls only sets when each provider is queried; none of the assignments
    // reads another field.
    injectTranslate(instance, translateProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectTranslate(StartInitialFragment instance, Translate translate) {
    instance.translate = translate;
  }

  public static void injectNavigator(StartInitialFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

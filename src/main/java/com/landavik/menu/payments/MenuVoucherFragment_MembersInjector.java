/*
 * Fills a MenuVoucherFragment's dependencies from three providers held since construction.
 * injectMembers works in a fixed order. First it sets the base-fragment view-model factory as a
 * DoubleCheck lazy wrapper, whose provider is queried at most once and only on first read. Then it
 * sets the client config use case and the translator, each taken from its provider at injection
 * time and written by its static setter.
 */
package com.landavik.menu.payments;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MenuVoucherFragment_MembersInjector implements MembersInjector<MenuVoucherFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<Translate> translateProvider;

  public MenuVoucherFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<MenuVoucherFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Translate> translateProvider) {
    return new MenuVoucherFragment_MembersInjector(defaultViewModelFactoryProvider, clientConfigUseCaseProvider, translateProvider);
  }

  @Override
  public void injectMembers(MenuVoucherFragment instance) {
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // Unlike the view-model factory, these two are resolved eagerly. If the client config provider
    // throws, injectTranslate never runs and the translate field stays unset.
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectClientConfigUseCase(MenuVoucherFragment instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }

  /**
   * Assigns the package-visible field directly. It can be called alone to replace only the
   * translator.
   */
  public static void injectTranslate(MenuVoucherFragment instance, Translate translate) {
    instance.translate = translate;
  }
}

/*
 * Fills the injectable fields of a StartRegisterUserFragment from three providers. injectMembers
 * passes the view-model factory to the base-fragment injector as a lazy value, then sets presenter
 * and clientConfigUseCase directly. The static inject methods write the package-visible fields and
 * can be called on their own.
 */
package com.landavik.start;

import com.landavik.arch.BaseFragment_MembersInjector;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.di.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StartRegisterUserFragment_MembersInjector implements MembersInjector<StartRegisterUserFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<StartRegisterUserPresenter> presenterProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public StartRegisterUserFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<StartRegisterUserPresenter> presenterProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  public static MembersInjector<StartRegisterUserFragment> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<StartRegisterUserPresenter> presenterProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new StartRegisterUserFragment_MembersInjector(defaultViewModelFactoryProvider, presenterProvider, clientConfigUseCaseProvider);
  }

  @Override
  public void injectMembers(StartRegisterUserFragment instance) {
    // DoubleCheck.lazy defers the factory lookup until first use and then caches the result, so
    // the provider is called at most once for each fragment however often the base class reads the
    // value.
    BaseFragment_MembersInjector.injectDefaultViewModelFactory(instance, DoubleCheck.lazy(defaultViewModelFactoryProvider));
    // The presenter and config use case are fetched eagerly, with one provider call each per
    // injection. A fragment injected twice receives whatever fresh or scoped instances the
    // providers return at that time.
    injectPresenter(instance, presenterProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
  }

  public static void injectPresenter(StartRegisterUserFragment instance,
      StartRegisterUserPresenter presenter) {
    // Assigns straight to the field, so a provider that returns null leaves presenter null.
    instance.presenter = presenter;
  }

  public static void injectClientConfigUseCase(StartRegisterUserFragment instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }
}

/*
 * Fills the injectable fields of a CancellationReasonDialog: first the base dialog's default
 * view-model factory, then clientConfigUseCase and translate. The factory is resolved at once with
 * get() instead of being wrapped in DoubleCheck.lazy, so it is created during injection.
 */
package com.landavik.cancellationreason;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancellationReasonDialog_MembersInjector implements MembersInjector<CancellationReasonDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<Translate> translateProvider;

  public CancellationReasonDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<CancellationReasonDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Translate> translateProvider) {
    return new CancellationReasonDialog_MembersInjector(defaultViewModelFactoryProvider, clientConfigUseCaseProvider, translateProvider);
  }

  @Override
  public void injectMembers(CancellationReasonDialog instance) {
    // All three fields are set before injectMembers returns. The dialog reads clientConfigUseCase
    // in onViewCreated and translate when it shows the check-mark view, so injection has to happen
    // before those calls.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  // Static setters write the package-visible fields directly and accept values resolved elsewhere,
  // without an injector instance.
  public static void injectClientConfigUseCase(CancellationReasonDialog instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }

  public static void injectTranslate(CancellationReasonDialog instance, Translate translate) {
    instance.translate = translate;
  }
}

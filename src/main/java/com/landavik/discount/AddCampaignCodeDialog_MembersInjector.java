/*
 * Fills an AddCampaignCodeDialog's injected fields from three providers. The view-model factory is
 * set through the base dialog's injector, and the presenter and translator are assigned directly
 * to the dialog's non-private fields. Each injectMembers call asks every provider for a value, so
 * whether instances are shared or fresh depends on each provider's scope.
 */
package com.landavik.discount;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCampaignCodeDialog_MembersInjector implements MembersInjector<AddCampaignCodeDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<AddCampaignCodeDialog.Presenter> presenterProvider;

  private final Provider<Translate> translatorProvider;

  public AddCampaignCodeDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<AddCampaignCodeDialog.Presenter> presenterProvider, Provider<Translate> translatorProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.translatorProvider = translatorProvider;
  }

  public static MembersInjector<AddCampaignCodeDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<AddCampaignCodeDialog.Presenter> presenterProvider, Provider<Translate> translatorProvider) {
    return new AddCampaignCodeDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider, translatorProvider);
  }

  @Override
  public void injectMembers(AddCampaignCodeDialog instance) {
    // The base dialog's field is set first, followed by this class's own two fields.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTranslator(instance, translatorProvider.get());
  }

  /**
   * Static so the field can be set for an existing instance without building a whole injector;
   * this works because the field is package-visible.
   */
  public static void injectPresenter(AddCampaignCodeDialog instance, AddCampaignCodeDialog.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslator(AddCampaignCodeDialog instance, Translate translator) {
    instance.translator = translator;
  }
}

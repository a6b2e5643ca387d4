/*
 * Fills a TripDetailsDialog's injected fields for Dagger. It takes a new value from each provider
 * on every injectMembers call. The view model factory is set through the base dialog's injector,
 * and then the presenter and the translate helper are assigned straight into the dialog's fields.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailsDialog_MembersInjector implements MembersInjector<TripDetailsDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TripDetailsPresenter> presenterProvider;

  private final Provider<Translate> translateProvider;

  public TripDetailsDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TripDetailsPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<TripDetailsDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TripDetailsPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    return new TripDetailsDialog_MembersInjector(defaultViewModelFactoryProvider, presenterProvider, translateProvider);
  }

  @Override
  public void injectMembers(TripDetailsDialog instance) {
    // The base-class field is filled first, then this class's own fields.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Static, so the field can be set without building an injector; the dialog's field must be
   * visible from this package.
   */
  public static void injectPresenter(TripDetailsDialog instance, TripDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslate(TripDetailsDialog instance, Translate translate) {
    instance.translate = translate;
  }
}

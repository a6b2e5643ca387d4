/*
 * Dagger members injector that fills the injected fields of an EditFavoriteDialog. It holds one
 * provider per dependency. injectMembers calls get() on each provider when it runs. It first sets
 * the base dialog's view-model factory through the base class's injector, then assigns the
 * translate field.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFavoriteDialog_MembersInjector implements MembersInjector<EditFavoriteDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<Translate> translateProvider;

  public EditFavoriteDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<EditFavoriteDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<Translate> translateProvider) {
    return new EditFavoriteDialog_MembersInjector(defaultViewModelFactoryProvider, translateProvider);
  }

  @Override
  public void injectMembers(EditFavoriteDialog instance) {
    // Superclass fields are set before the subclass's own field, so translate is assigned last.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Assigns the field directly, which requires translate to be visible from this package.
   */
  public static void injectTranslate(EditFavoriteDialog instance, Translate translate) {
    instance.translate = translate;
  }
}

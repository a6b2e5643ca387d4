/*
 * Supplies a BookingCardConfirmListItemViewFactory by taking a Translate from its provider and
 * passing it to AppModule.providesConfirmBookingListItemViewFactory. get() resolves the Translate
 * each time it runs, while the static method accepts one directly for callers that already hold
 * it.
 */
package com.landavik.di.modules.base;

import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.util.Translate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesConfirmBookingListItemViewFactoryFactory implements Factory<BookingCardConfirmListItemViewFactory> {
  private final AppModule module;

  private final Provider<Translate> translateProvider;

  public AppModule_ProvidesConfirmBookingListItemViewFactoryFactory(AppModule module,
      Provider<Translate> translateProvider) {
    this.module = module;
    this.translateProvider = translateProvider;
  }

  @Override
  public BookingCardConfirmListItemViewFactory get() {
    // Translate is fetched on each call rather than at construction, so every get() uses whatever
    // instance the provider yields at that moment.
    return providesConfirmBookingListItemViewFactory(module, translateProvider.get());
  }

  public static AppModule_ProvidesConfirmBookingListItemViewFactoryFactory create(AppModule module,
      Provider<Translate> translateProvider) {
    return new AppModule_ProvidesConfirmBookingListItemViewFactoryFactory(module, translateProvider);
  }

  public static BookingCardConfirmListItemViewFactory providesConfirmBookingListItemViewFactory(
      AppModule instance, Translate translate) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfirmBookingListItemViewFactory(translate));
  }
}

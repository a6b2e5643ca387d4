/*
 * Supplies a BookingCardDetailsListItemViewFactory through
 * AppModule.providesDetailsListItemViewFactory. Unlike the confirm-item factory beside it, this
 * one needs no Translate or other input.
 */
package com.landavik.di.modules.base;

import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDetailsListItemViewFactoryFactory implements Factory<BookingCardDetailsListItemViewFactory> {
  private final AppModule module;

  public AppModule_ProvidesDetailsListItemViewFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BookingCardDetailsListItemViewFactory get() {
    return providesDetailsListItemViewFactory(module);
  }

  public static AppModule_ProvidesDetailsListItemViewFactoryFactory create(AppModule module) {
    return new AppModule_ProvidesDetailsListItemViewFactoryFactory(module);
  }

  public static BookingCardDetailsListItemViewFactory providesDetailsListItemViewFactory(
      AppModule instance) {
    // If the module is null, the call itself throws NullPointerException. If the module returns
    // null, checkNotNullFromProvides throws one instead.
    return Preconditions.checkNotNullFromProvides(instance.providesDetailsListItemViewFactory());
  }
}

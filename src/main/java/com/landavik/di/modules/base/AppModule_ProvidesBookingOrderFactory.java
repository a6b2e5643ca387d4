/*
 * Supplies a BookingOrder by calling AppModule.providesBookingOrder with no other inputs, and
 * get() and the static helper share that path.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.BookingOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesBookingOrderFactory implements Factory<BookingOrder> {
  private final AppModule module;

  public AppModule_ProvidesBookingOrderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BookingOrder get() {
    return providesBookingOrder(module);
  }

  public static AppModule_ProvidesBookingOrderFactory create(AppModule module) {
    return new AppModule_ProvidesBookingOrderFactory(module);
  }

  public static BookingOrder providesBookingOrder(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null BookingOrder.
    return Preconditions.checkNotNullFromProvides(instance.providesBookingOrder());
  }
}

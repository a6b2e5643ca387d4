/*
 * Supplies BookingLocationResourceFactory instances to Dagger from a Context provider. create
 * wraps the provider, get builds a new instance on each call from the provider's current Context,
 * and newInstance calls the constructor directly with a given Context.
 */
package com.landavik.content.booking.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingLocationResourceFactory_Factory implements Factory<BookingLocationResourceFactory> {
  private final Provider<Context> contextProvider;

  public BookingLocationResourceFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BookingLocationResourceFactory get() {
    // The Context is fetched from the provider on each call.
    return newInstance(contextProvider.get());
  }

  public static BookingLocationResourceFactory_Factory create(Provider<Context> contextProvider) {
    return new BookingLocationResourceFactory_Factory(contextProvider);
  }

  public static BookingLocationResourceFactory newInstance(Context context) {
    return new BookingLocationResourceFactory(context);
  }
}

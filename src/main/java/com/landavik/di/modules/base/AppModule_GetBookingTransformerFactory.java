/*
 * Wraps AppModule.getBookingTransformer as a Factory: get() pulls a Gson and a CustomFieldsUseCase
 * from their providers on every call and passes them to the module method, whose result must not
 * be null.
 */
package com.landavik.di.modules.base;

import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.payment.CustomFieldsUseCase;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetBookingTransformerFactory implements Factory<BookingTransformer> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  public AppModule_GetBookingTransformerFactory(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
  }

  /**
   * Holds no cache, so each call reaches the module method and builds a new BookingTransformer.
   */
  @Override
  public BookingTransformer get() {
    return getBookingTransformer(
        module, gsonProvider.get(), customFieldsUseCaseProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is resolved until get().
   */
  public static AppModule_GetBookingTransformerFactory create(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    return new AppModule_GetBookingTransformerFactory(
        module, gsonProvider, customFieldsUseCaseProvider);
  }

  public static BookingTransformer getBookingTransformer(
      AppModule instance, Gson gson, CustomFieldsUseCase customFieldsUseCase) {
    // A null return from the module method throws NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.getBookingTransformer(gson, customFieldsUseCase));
  }
}

/*
 * Builds a SelectOptionPresenter for injection from four Providers: client config, option list,
 * selected ids and booking price. Each get draws every argument fresh from its provider and
 * constructs a new presenter, so no instance is reused. The static newInstance does the same from
 * values the caller already holds, and create wraps the providers in a new factory.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.BookingPrice;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.fleet.BookingOption;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class SelectOptionPresenter_Factory implements Factory<SelectOptionPresenter> {
  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  /**
   * The presenter sorts this list in place when it updates, so a provider that hands out a shared
   * list will see that list reordered.
   */
  private final Provider<List<BookingOption>> bookingOptionsProvider;

  private final Provider<List<String>> selectedOptionsIdProvider;

  private final Provider<BookingPrice> bookingPriceProvider;

  public SelectOptionPresenter_Factory(
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<List<BookingOption>> bookingOptionsProvider,
      Provider<List<String>> selectedOptionsIdProvider,
      Provider<BookingPrice> bookingPriceProvider) {
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.bookingOptionsProvider = bookingOptionsProvider;
    this.selectedOptionsIdProvider = selectedOptionsIdProvider;
    this.bookingPriceProvider = bookingPriceProvider;
  }

  @Override
  public SelectOptionPresenter get() {
    // The arguments are passed in constructor order: config, options, selected ids, price. The
    // selected ids are resolved against the options inside the constructor.
    return newInstance(clientConfigUseCaseProvider.get(), bookingOptionsProvider.get(), selectedOptionsIdProvider.get(), bookingPriceProvider.get());
  }

  public static SelectOptionPresenter_Factory create(
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<List<BookingOption>> bookingOptionsProvider,
      Provider<List<String>> selectedOptionsIdProvider,
      Provider<BookingPrice> bookingPriceProvider) {
    return new SelectOptionPresenter_Factory(clientConfigUseCaseProvider, bookingOptionsProvider, selectedOptionsIdProvider, bookingPriceProvider);
  }

  public static SelectOptionPresenter newInstance(ClientConfigUseCase clientConfigUseCase,
      List<BookingOption> bookingOptions, List<String> selectedOptionsId, BookingPrice bookingPrice) {
    return new SelectOptionPresenter(clientConfigUseCase, bookingOptions, selectedOptionsId, bookingPrice);
  }
}

/*
 * Creates BookingPriceDetailPresenter instances for the injector from three providers. get fetches
 * one value from each provider and passes them to newInstance, which calls the presenter
 * constructor with Translate, TripUseCase and ClientConfigUseCase in that order. create only
 * stores the providers and builds no presenter.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.trips.TripUseCase;
import com.landavik.util.Translate;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingPriceDetailPresenter_Factory implements Factory<BookingPriceDetailPresenter> {
  private final Provider<Translate> translateProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public BookingPriceDetailPresenter_Factory(Provider<Translate> translateProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.translateProvider = translateProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  @Override
  public BookingPriceDetailPresenter get() {
    // Each call to get constructs a new presenter and asks every provider again for its value.
    return newInstance(translateProvider.get(), tripUseCaseProvider.get(), clientConfigUseCaseProvider.get());
  }

  public static BookingPriceDetailPresenter_Factory create(
      Provider<Translate> translateProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new BookingPriceDetailPresenter_Factory(translateProvider, tripUseCaseProvider, clientConfigUseCaseProvider);
  }

  // Builds a presenter from plain values, with no providers involved.
  public static BookingPriceDetailPresenter newInstance(Translate translate,
      TripUseCase tripUseCase, ClientConfigUseCase clientConfigUseCase) {
    return new BookingPriceDetailPresenter(translate, tripUseCase, clientConfigUseCase);
  }
}

/*
 * Dagger factory that builds a TripDetailsPresenter from four providers. get asks every provider
 * for a value and passes the values to the constructor. Each call therefore yields a new
 * presenter, holding whatever instances the providers hand out at that moment. create builds the
 * factory, and the static newInstance lets callers that already hold the four dependencies
 * construct a presenter directly.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.trips.TripUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripDetailsPresenter_Factory implements Factory<TripDetailsPresenter> {
  /**
   * The providers themselves are stored, not their values, so nothing is resolved until get runs.
   */
  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<BookingLocationResourceFactory> bookingResourceFactoryProvider;

  private final Provider<BookingCardDetailsListItemViewFactory> bookingCardViewFactoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public TripDetailsPresenter_Factory(Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> bookingResourceFactoryProvider,
      Provider<BookingCardDetailsListItemViewFactory> bookingCardViewFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.bookingResourceFactoryProvider = bookingResourceFactoryProvider;
    this.bookingCardViewFactoryProvider = bookingCardViewFactoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  @Override
  public TripDetailsPresenter get() {
    // Provider order must match the constructor's parameters: trip use case, location resource
    // factory, card list item factory, then client config use case.
    return newInstance(tripUseCaseProvider.get(), bookingResourceFactoryProvider.get(), bookingCardViewFactoryProvider.get(), clientConfigUseCaseProvider.get());
  }

  public static TripDetailsPresenter_Factory create(Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> bookingResourceFactoryProvider,
      Provider<BookingCardDetailsListItemViewFactory> bookingCardViewFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new TripDetailsPresenter_Factory(tripUseCaseProvider, bookingResourceFactoryProvider, bookingCardViewFactoryProvider, clientConfigUseCaseProvider);
  }

  /**
   * No caching here: each call runs the constructor once and returns the new object.
   */
  public static TripDetailsPresenter newInstance(TripUseCase tripUseCase,
      BookingLocationResourceFactory bookingResourceFactory,
      BookingCardDetailsListItemViewFactory bookingCardViewFactory,
      ClientConfigUseCase clientConfigUseCase) {
    return new TripDetailsPresenter(tripUseCase, bookingResourceFactory, bookingCardViewFactory, clientConfigUseCase);
  }
}

/*
 * Supplies TripUseCase instances to the dagger graph by pulling a BookingRepository and a
 * ClientApi from the two providers it holds.
 */
package com.landavik.trips;

import com.landavik.booking.repository.BookingRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripUseCase_Factory implements Factory<TripUseCase> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  public TripUseCase_Factory(Provider<BookingRepository> bookingRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public TripUseCase get() {
    return newInstance(
        bookingRepositoryProvider.get(), clientApiProvider.get());
  }

  public static TripUseCase_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new TripUseCase_Factory(bookingRepositoryProvider, clientApiProvider);
  }

  /**
   * Builds a TripUseCase directly from the given dependencies, without going through providers.
   */
  public static TripUseCase newInstance(BookingRepository bookingRepository, ClientApi clientApi) {
    return new TripUseCase(bookingRepository, clientApi);
  }
}

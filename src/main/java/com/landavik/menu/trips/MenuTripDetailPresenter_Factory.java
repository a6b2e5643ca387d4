/*
 * Builds MenuTripDetailPresenter instances from six injected dependencies plus a SavedStateHandle
 * that the caller supplies for each presenter. The constructor and create only keep the providers,
 * and nothing is resolved until get. get reads each provider once per call and passes the results
 * and the handle to newInstance. newInstance is static and calls the presenter constructor
 * directly with its seven arguments in the same order.
 */
package com.landavik.menu.trips;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import javax.inject.Provider;

public final class MenuTripDetailPresenter_Factory {
  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<Translate> translateProvider;

  /**
   * Supplies the factory for booking card detail list items. It is passed on as the
   * bookingCardViewFactory argument of newInstance.
   */
  private final Provider<BookingCardDetailsListItemViewFactory> bookingCardViewFactoryProvider;

  private final Provider<BookingLocationResourceFactory> bookingResourceFactoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public MenuTripDetailPresenter_Factory(Provider<TripUseCase> tripUseCaseProvider,
      Provider<Translate> translateProvider,
      Provider<BookingCardDetailsListItemViewFactory> bookingCardViewFactoryProvider,
      Provider<BookingLocationResourceFactory> bookingResourceFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.translateProvider = translateProvider;
    this.bookingCardViewFactoryProvider = bookingCardViewFactoryProvider;
    this.bookingResourceFactoryProvider = bookingResourceFactoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  public MenuTripDetailPresenter get(SavedStateHandle savedStateHandle) {
    // Providers are read left to right: trip, translate, card view factory, location resource
    // factory, client config, then user. If one throws, the later ones are not queried and no
    // presenter is returned.
    return newInstance(tripUseCaseProvider.get(), translateProvider.get(), bookingCardViewFactoryProvider.get(), bookingResourceFactoryProvider.get(), clientConfigUseCaseProvider.get(), userUseCaseProvider.get(), savedStateHandle);
  }

  public static MenuTripDetailPresenter_Factory create(
      Provider<TripUseCase> tripUseCaseProvider, Provider<Translate> translateProvider,
      Provider<BookingCardDetailsListItemViewFactory> bookingCardViewFactoryProvider,
      Provider<BookingLocationResourceFactory> bookingResourceFactoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new MenuTripDetailPresenter_Factory(tripUseCaseProvider, translateProvider, bookingCardViewFactoryProvider, bookingResourceFactoryProvider, clientConfigUseCaseProvider, userUseCaseProvider);
  }

  /**
   * It needs no providers, so a presenter can be built from ready-made objects. The
   * SavedStateHandle reference is handed to the presenter constructor as given.
   */
  public static MenuTripDetailPresenter newInstance(TripUseCase tripUseCase, Translate translate,
      BookingCardDetailsListItemViewFactory bookingCardViewFactory,
      BookingLocationResourceFactory bookingResourceFactory,
      ClientConfigUseCase clientConfigUseCase, UserUseCase userUseCase,
      SavedStateHandle savedStateHandle) {
    return new MenuTripDetailPresenter(tripUseCase, translate, bookingCardViewFactory, bookingResourceFactory, clientConfigUseCase, userUseCase, savedStateHandle);
  }
}

/*
 * Adapts the module's provideBookingPriceDetailPresenter method to Dagger's Factory interface. The
 * constructor, or create, stores the module and three providers. Each get() resolves Translate,
 * TripUseCase and ClientConfigUseCase in that order and passes them to the static method. That
 * method calls the module and rejects a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.booking.dialog.BookingPriceDetailPresenter;
import com.landavik.trips.TripUseCase;
import com.landavik.util.Translate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvideBookingPriceDetailPresenterFactory implements Factory<BookingPriceDetailPresenter> {
  private final RealAppModule module;

  private final Provider<Translate> translateProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public RealAppModule_ProvideBookingPriceDetailPresenterFactory(RealAppModule module, Provider<Translate> translateProvider, Provider<TripUseCase> tripUseCaseProvider, Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.module = module;
    this.translateProvider = translateProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  @Override
  public BookingPriceDetailPresenter get() {
    // get() keeps nothing between calls: each call resolves all three providers, and the module
    // builds a new presenter.
    return provideBookingPriceDetailPresenter(module, translateProvider.get(), tripUseCaseProvider.get(), clientConfigUseCaseProvider.get());
  }

  public static RealAppModule_ProvideBookingPriceDetailPresenterFactory create(RealAppModule module, Provider<Translate> translateProvider, Provider<TripUseCase> tripUseCaseProvider, Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new RealAppModule_ProvideBookingPriceDetailPresenterFactory(module, translateProvider, tripUseCaseProvider, clientConfigUseCaseProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build the presenter without a factory
   * object. The null check throws NullPointerException if the module method returns null.
   */
  public static BookingPriceDetailPresenter provideBookingPriceDetailPresenter(RealAppModule instance, Translate translate, TripUseCase tuc, ClientConfigUseCase ccuc) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookingPriceDetailPresenter(translate, tuc, ccuc));
  }
}

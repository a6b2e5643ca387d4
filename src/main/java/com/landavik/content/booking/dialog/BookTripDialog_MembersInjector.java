/*
 * Dagger MembersInjector that fills BookTripDialog's injected fields from three providers.
 * injectMembers first sets the base dialog's view-model factory through
 * BaseDialogFragment_MembersInjector, then the trip use case and the location resource factory. It
 * calls get() on each provider once per injection. The static inject methods assign the fields
 * directly, so the dialog's @Inject fields must stay non-private and in this package.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.dialog.BaseDialogFragment_MembersInjector;
import com.landavik.di.InjectingSavedStateViewModelFactory;
import com.landavik.trips.TripUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookTripDialog_MembersInjector implements MembersInjector<BookTripDialog> {
  private final Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider;

  public BookTripDialog_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider) {
    this.defaultViewModelFactoryProvider = defaultViewModelFactoryProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.bookingLocationResourceFactoryProvider = bookingLocationResourceFactoryProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<BookTripDialog> create(
      Provider<InjectingSavedStateViewModelFactory> defaultViewModelFactoryProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider) {
    return new BookTripDialog_MembersInjector(defaultViewModelFactoryProvider, tripUseCaseProvider, bookingLocationResourceFactoryProvider);
  }

  @Override
  public void injectMembers(BookTripDialog instance) {
    // The base-class field is injected before the subclass fields, so base-class setup completes
    // first.
    BaseDialogFragment_MembersInjector.injectDefaultViewModelFactory(instance, defaultViewModelFactoryProvider.get());
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectBookingLocationResourceFactory(instance, bookingLocationResourceFactoryProvider.get());
  }

  /**
   * Direct field assignment, also usable on its own to inject a single dependency.
   */
  public static void injectTripUseCase(BookTripDialog instance, TripUseCase tripUseCase) {
    instance.tripUseCase = tripUseCase;
  }

  public static void injectBookingLocationResourceFactory(BookTripDialog instance,
      BookingLocationResourceFactory bookingLocationResourceFactory) {
    instance.bookingLocationResourceFactory = bookingLocationResourceFactory;
  }
}

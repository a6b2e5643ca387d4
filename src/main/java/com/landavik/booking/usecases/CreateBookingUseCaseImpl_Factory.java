/*
 * Creates CreateBookingUseCaseImpl objects for Dagger from seven dependency providers. The
 * constructor and create only store the providers, and nothing is resolved until get(). get() asks
 * each provider for one value, in the order of the impl constructor's parameters, and hands the
 * values to newInstance, which calls that constructor. Whether repeated get() calls share
 * dependency objects depends on how each provider is bound, not on this class.
 */
package com.landavik.booking.usecases;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.braintree.BraintreeUseCase;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateBookingUseCaseImpl_Factory implements Factory<CreateBookingUseCaseImpl> {
  // Providers are kept instead of resolved values, so dependencies are fetched only when an impl
  // is built, once per get() call.
  private final Provider<ClientApi> clientApiProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<BraintreeUseCase> braintreeUseCaseProvider;

  // Stores the seven providers as given, without null checks, so a null provider fails only later,
  // when get() calls it.
  public CreateBookingUseCaseImpl_Factory(Provider<ClientApi> clientApiProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<BraintreeUseCase> braintreeUseCaseProvider) {
    this.clientApiProvider = clientApiProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.braintreeUseCaseProvider = braintreeUseCaseProvider;
  }

  @Override
  public CreateBookingUseCaseImpl get() {
    // Every call builds a new impl and calls each provider once. With unscoped bindings, two get()
    // calls give two impls with separate dependency objects.
    return newInstance(clientApiProvider.get(), paymentUseCaseProvider.get(), customFieldsUseCaseProvider.get(), tripUseCaseProvider.get(), clientConfigUseCaseProvider.get(), userUseCaseProvider.get(), braintreeUseCaseProvider.get());
  }

  // Static entry point that only calls the constructor with the same seven providers.
  public static CreateBookingUseCaseImpl_Factory create(Provider<ClientApi> clientApiProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<BraintreeUseCase> braintreeUseCaseProvider) {
    return new CreateBookingUseCaseImpl_Factory(clientApiProvider, paymentUseCaseProvider, customFieldsUseCaseProvider, tripUseCaseProvider, clientConfigUseCaseProvider, userUseCaseProvider, braintreeUseCaseProvider);
  }

  // Direct construction path for callers that already hold all seven dependencies, with no
  // provider involved.
  public static CreateBookingUseCaseImpl newInstance(ClientApi clientApi,
      PaymentUseCase paymentUseCase, CustomFieldsUseCase customFieldsUseCase,
      TripUseCase tripUseCase, ClientConfigUseCase clientConfigUseCase, UserUseCase userUseCase,
      BraintreeUseCase braintreeUseCase) {
    return new CreateBookingUseCaseImpl(clientApi, paymentUseCase, customFieldsUseCase, tripUseCase, clientConfigUseCase, userUseCase, braintreeUseCase);
  }
}

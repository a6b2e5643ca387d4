/*
 * Supplies a CreateBookingUseCase by collecting seven dependencies, each from its own Provider,
 * and passing them to BaseActivityModule.providesCreateBookingUseCase. The constructor and
 * create() only store the module and the providers, so no dependency is resolved until get() runs.
 * The static helper takes already-resolved values, which lets a caller build the use case without
 * going through providers. The argument order is the same across the fields, constructor,
 * create(), get() and the helper, and it must stay that way, because several parameters share
 * supertypes only through the graph and a swapped pair of providers would not be caught by Java.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.braintree.BraintreeUseCase;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ProvidesCreateBookingUseCaseFactory implements Factory<CreateBookingUseCase> {
  private final BaseActivityModule module;

  /**
   * There is one provider per dependency of the module method, and each provider is held without
   * being invoked until get().
   */
  private final Provider<ClientApi> clientApiProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<BraintreeUseCase> braintreeUseCaseProvider;

  /**
   * Parameters are assigned to the field with the same name, in the order the module method
   * expects them.
   */
  public BaseActivityModule_ProvidesCreateBookingUseCaseFactory(BaseActivityModule module,
      Provider<ClientApi> clientApiProvider, Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<BraintreeUseCase> braintreeUseCaseProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.braintreeUseCaseProvider = braintreeUseCaseProvider;
  }

  @Override
  public CreateBookingUseCase get() {
    // Java evaluates arguments left to right, so the providers are queried in order from ClientApi
    // through BraintreeUseCase. If any provider throws, the later ones are not called and no use
    // case is built.
    return providesCreateBookingUseCase(module, clientApiProvider.get(), paymentUseCaseProvider.get(), customFieldsUseCaseProvider.get(), tripUseCaseProvider.get(), clientConfigUseCaseProvider.get(), userUseCaseProvider.get(), braintreeUseCaseProvider.get());
  }

  public static BaseActivityModule_ProvidesCreateBookingUseCaseFactory create(
      BaseActivityModule module, Provider<ClientApi> clientApiProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<BraintreeUseCase> braintreeUseCaseProvider) {
    // The static factory forwards all eight arguments unchanged, in constructor order.
    return new BaseActivityModule_ProvidesCreateBookingUseCaseFactory(module, clientApiProvider, paymentUseCaseProvider, customFieldsUseCaseProvider, tripUseCaseProvider, clientConfigUseCaseProvider, userUseCaseProvider, braintreeUseCaseProvider);
  }

  public static CreateBookingUseCase providesCreateBookingUseCase(BaseActivityModule module,
      ClientApi clientApi, PaymentUseCase paymentUseCase, CustomFieldsUseCase customFieldsUseCase,
      TripUseCase tripUseCase, ClientConfigUseCase clientConfigUseCase, UserUseCase userUseCase,
      BraintreeUseCase braintreeUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(module.providesCreateBookingUseCase(clientApi, paymentUseCase, customFieldsUseCase, tripUseCase, clientConfigUseCase, userUseCase, braintreeUseCase));
  }
}

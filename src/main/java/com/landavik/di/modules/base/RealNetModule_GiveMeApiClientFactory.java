/*
 * Adapts RealNetModule.giveMeApiClient to the Factory interface so the injection graph can produce
 * a ClientApi on demand. The constructor stores the module and six providers without calling them.
 * get resolves each provider in parameter order and forwards the values to the static
 * giveMeApiClient, which calls the module and rejects a null result. create is a static
 * alternative to the constructor.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ApiClientInterface;
import com.landavik.network.ApiTransformer;
import com.landavik.network.ClientApi;
import com.landavik.network.CoreApiClientInterface;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.pushnotifications.PushProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealNetModule_GiveMeApiClientFactory implements Factory<ClientApi> {
  private final RealNetModule module;

  private final Provider<ApiClientInterface> apiClientInterfaceProvider;

  private final Provider<CoreApiClientInterface> coreApiClientInterfaceProvider;

  private final Provider<ApiTransformer> apiTransformerProvider;

  private final Provider<BookingTransformer> bookingTransformerProvider;

  private final Provider<TripCalculationTransformer> tripCalculationTransformerProvider;

  /**
   * Unlike its siblings, this field name has no Provider suffix, but it still holds a provider of
   * PushProvider rather than a PushProvider itself.
   */
  private final Provider<PushProvider> pushProvider;

  /**
   * Only references are stored, so nothing is built until get runs.
   */
  public RealNetModule_GiveMeApiClientFactory(RealNetModule module,
      Provider<ApiClientInterface> apiClientInterfaceProvider,
      Provider<CoreApiClientInterface> coreApiClientInterfaceProvider,
      Provider<ApiTransformer> apiTransformerProvider,
      Provider<BookingTransformer> bookingTransformerProvider,
      Provider<TripCalculationTransformer> tripCalculationTransformerProvider,
      Provider<PushProvider> pushProvider) {
    this.module = module;
    this.apiClientInterfaceProvider = apiClientInterfaceProvider;
    this.coreApiClientInterfaceProvider = coreApiClientInterfaceProvider;
    this.apiTransformerProvider = apiTransformerProvider;
    this.bookingTransformerProvider = bookingTransformerProvider;
    this.tripCalculationTransformerProvider = tripCalculationTransformerProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public ClientApi get() {
    // All six providers are called before the module method runs, so a failure in any dependency
    // surfaces here before a RestClient exists. Each call to get also invokes the module again.
    return giveMeApiClient(module, apiClientInterfaceProvider.get(), coreApiClientInterfaceProvider.get(), apiTransformerProvider.get(), bookingTransformerProvider.get(), tripCalculationTransformerProvider.get(), pushProvider.get());
  }

  public static RealNetModule_GiveMeApiClientFactory create(RealNetModule module,
      Provider<ApiClientInterface> apiClientInterfaceProvider,
      Provider<CoreApiClientInterface> coreApiClientInterfaceProvider,
      Provider<ApiTransformer> apiTransformerProvider,
      Provider<BookingTransformer> bookingTransformerProvider,
      Provider<TripCalculationTransformer> tripCalculationTransformerProvider,
      Provider<PushProvider> pushProvider) {
    return new RealNetModule_GiveMeApiClientFactory(module, apiClientInterfaceProvider, coreApiClientInterfaceProvider, apiTransformerProvider, bookingTransformerProvider, tripCalculationTransformerProvider, pushProvider);
  }

  /**
   * The static form lets a caller that already holds the six dependencies get a null-checked
   * ClientApi without creating a factory.
   */
  public static ClientApi giveMeApiClient(RealNetModule module, ApiClientInterface clientInterface,
      CoreApiClientInterface coreApiClientInterface, ApiTransformer apiTransformer,
      BookingTransformer bookingTransformer,
      TripCalculationTransformer tripCalculationTransformer, PushProvider pushProvider) {
    // Throws if the module returns null, which keeps null out of the graph.
    return Preconditions.checkNotNullFromProvides(module.giveMeApiClient(clientInterface, coreApiClientInterface, apiTransformer, bookingTransformer, tripCalculationTransformer, pushProvider));
  }
}

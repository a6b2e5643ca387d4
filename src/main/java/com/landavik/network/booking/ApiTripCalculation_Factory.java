/*
 * Builds ApiTripCalculation instances for Dagger. Each get() call pulls a ClientApi from the
 * supplied Provider and passes it to newInstance, which calls the constructor; create just wraps a
 * provider in a new factory.
 */
package com.landavik.network.booking;

import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiTripCalculation_Factory implements Factory<ApiTripCalculation> {
  private final Provider<ClientApi> clientApiProvider;

  public ApiTripCalculation_Factory(Provider<ClientApi> clientApiProvider) {
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public ApiTripCalculation get() {
    return newInstance(clientApiProvider.get());
  }

  public static ApiTripCalculation_Factory create(Provider<ClientApi> clientApiProvider) {
    return new ApiTripCalculation_Factory(clientApiProvider);
  }

  public static ApiTripCalculation newInstance(ClientApi clientApi) {
    return new ApiTripCalculation(clientApi);
  }
}

/*
 * Lets Dagger construct CancellationReasonRepositoryImpl: get asks the ClientApi provider for an
 * instance on every call and passes it to newInstance, and the static create wraps a provider into
 * a factory. Whether the ClientApi is shared between repositories depends on that provider's own
 * scoping.
 */
package com.landavik.cancellationreason;

import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancellationReasonRepositoryImpl_Factory implements Factory<CancellationReasonRepositoryImpl> {
  private final Provider<ClientApi> restClientProvider;

  public CancellationReasonRepositoryImpl_Factory(Provider<ClientApi> restClientProvider) {
    this.restClientProvider = restClientProvider;
  }

  @Override
  public CancellationReasonRepositoryImpl get() {
    return newInstance(restClientProvider.get());
  }

  public static CancellationReasonRepositoryImpl_Factory create(
      Provider<ClientApi> restClientProvider) {
    return new CancellationReasonRepositoryImpl_Factory(restClientProvider);
  }

  public static CancellationReasonRepositoryImpl newInstance(ClientApi restClient) {
    return new CancellationReasonRepositoryImpl(restClient);
  }
}

/*
 * Supplies BackendBackedSearchUseCase instances for dependency injection from two providers, an
 * address repository and a client API.
 */
package com.landavik.booking;

import com.landavik.network.ClientApi;
import com.landavik.repositories.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackendBackedSearchUseCase_Factory implements Factory<BackendBackedSearchUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  public BackendBackedSearchUseCase_Factory(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
  }

  /**
   * Asks both providers on every call and builds a fresh use case each time; whether the
   * dependencies themselves are shared depends on the providers passed in.
   */
  @Override
  public BackendBackedSearchUseCase get() {
    return newInstance(addressRepositoryProvider.get(), clientApiProvider.get());
  }

  public static BackendBackedSearchUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new BackendBackedSearchUseCase_Factory(addressRepositoryProvider, clientApiProvider);
  }

  /**
   * Builds the use case straight from dependencies already in hand, and is what get() delegates
   * to.
   */
  public static BackendBackedSearchUseCase newInstance(AddressRepository addressRepository,
      ClientApi clientApi) {
    return new BackendBackedSearchUseCase(addressRepository, clientApi);
  }
}

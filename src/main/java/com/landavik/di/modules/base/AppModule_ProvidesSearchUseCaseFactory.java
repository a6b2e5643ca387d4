/*
 * Supplies a SearchUseCase by taking an AddressRepository and a ClientApi from their providers and
 * passing them to AppModule.providesSearchUseCase. AddressRepository is also an input of
 * LoginUseCase, so the same type serves both search and login.
 */
package com.landavik.di.modules.base;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.network.ClientApi;
import com.landavik.repositories.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSearchUseCaseFactory implements Factory<SearchUseCase> {
  private final AppModule module;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesSearchUseCaseFactory(AppModule module,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public SearchUseCase get() {
    // The AddressRepository provider is called before the ClientApi provider, and either one
    // throwing stops the call before the module method runs.
    return providesSearchUseCase(module, addressRepositoryProvider.get(), clientApiProvider.get());
  }

  public static AppModule_ProvidesSearchUseCaseFactory create(AppModule module,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesSearchUseCaseFactory(module, addressRepositoryProvider, clientApiProvider);
  }

  public static SearchUseCase providesSearchUseCase(AppModule instance,
      AddressRepository addressRepository, ClientApi clientApi) {
    // A null SearchUseCase from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchUseCase(addressRepository, clientApi));
  }
}

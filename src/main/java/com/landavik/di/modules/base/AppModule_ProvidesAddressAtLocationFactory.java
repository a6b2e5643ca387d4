/*
 * Factory for the address store: each get() calls AppModule.providesAddressAtLocation, which
 * creates a new InMemoryAddressRepository, so separate calls yield separate stores.
 */
package com.landavik.di.modules.base;

import com.landavik.repositories.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAddressAtLocationFactory implements Factory<AddressRepository> {
  private final AppModule module;

  public AppModule_ProvidesAddressAtLocationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AddressRepository get() {
    return providesAddressAtLocation(module);
  }

  public static AppModule_ProvidesAddressAtLocationFactory create(AppModule module) {
    return new AppModule_ProvidesAddressAtLocationFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static AddressRepository providesAddressAtLocation(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAddressAtLocation());
  }
}

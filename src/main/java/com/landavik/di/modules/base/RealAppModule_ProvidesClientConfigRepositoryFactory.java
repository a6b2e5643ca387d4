/*
 * Supplies a RealmClientConfigRepository by delegating to RealAppModule. Each get() pulls a
 * RealmSupplier from its provider and hands it to the module's providesClientConfigRepository. It
 * returns the result only if it is non-null. Nothing is cached in this class, so any reuse of one
 * repository depends on how the surrounding component wraps this factory.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.realm.RealmSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesClientConfigRepositoryFactory implements Factory<RealmClientConfigRepository> {
  private final RealAppModule module;

  private final Provider<RealmSupplier> realmSupplierProvider;

  public RealAppModule_ProvidesClientConfigRepositoryFactory(RealAppModule module,
      Provider<RealmSupplier> realmSupplierProvider) {
    this.module = module;
    this.realmSupplierProvider = realmSupplierProvider;
  }

  @Override
  public RealmClientConfigRepository get() {
    // The supplier is looked up only when a repository is requested, not when the factory is
    // constructed.
    return providesClientConfigRepository(module, realmSupplierProvider.get());
  }

  public static RealAppModule_ProvidesClientConfigRepositoryFactory create(RealAppModule module,
      Provider<RealmSupplier> realmSupplierProvider) {
    return new RealAppModule_ProvidesClientConfigRepositoryFactory(module, realmSupplierProvider);
  }

  public static RealmClientConfigRepository providesClientConfigRepository(RealAppModule instance,
      RealmSupplier realmSupplier) {
    return Preconditions.checkNotNullFromProvides(instance.providesClientConfigRepository(realmSupplier));
  }
}

/*
 * Produces the RealmSupplier for payment data by combining a RealmConfiguration and a
 * RealmSchedulerContainer through RealAppModule.providesPaymentRealmFactory. Both inputs come from
 * providers resolved on every get() call. Each call therefore asks the module for a new supplier,
 * built from whatever those providers return at that moment.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmSchedulerContainer;
import com.landavik.realm.RealmSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesPaymentRealmFactoryFactory implements Factory<RealmSupplier> {
  private final RealAppModule module;

  /**
   * Typed only as RealmConfiguration: whether it yields the payments configuration or another one
   * is fixed by how the component wires this factory, not by this class.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<RealmSchedulerContainer> realmSchedulerContainerProvider;

  public RealAppModule_ProvidesPaymentRealmFactoryFactory(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmSchedulerContainerProvider = realmSchedulerContainerProvider;
  }

  @Override
  public RealmSupplier get() {
    // Java evaluates arguments left to right, so the configuration is fetched before the scheduler
    // container; if the first provider throws, the second is never asked.
    return providesPaymentRealmFactory(module, realmConfigurationProvider.get(), realmSchedulerContainerProvider.get());
  }

  public static RealAppModule_ProvidesPaymentRealmFactoryFactory create(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
    return new RealAppModule_ProvidesPaymentRealmFactoryFactory(module, realmConfigurationProvider, realmSchedulerContainerProvider);
  }

  public static RealmSupplier providesPaymentRealmFactory(RealAppModule instance,
      RealmConfiguration configuration, RealmSchedulerContainer container) {
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentRealmFactory(configuration, container));
  }
}

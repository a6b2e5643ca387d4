/*
 * Produces the RealmSupplier for voucher data by passing a RealmConfiguration and a
 * RealmSchedulerContainer to RealAppModule.providesVoucherRealmFactory. Both inputs are resolved
 * on each get() call and nothing is cached here. Repeated calls therefore ask the module for a new
 * supplier each time.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmSchedulerContainer;
import com.landavik.realm.RealmSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesVoucherRealmFactoryFactory implements Factory<RealmSupplier> {
  private final RealAppModule module;

  /**
   * Typed only as RealmConfiguration, so this class cannot tell a voucher configuration from any
   * other; the component's wiring decides which one arrives.
   */
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<RealmSchedulerContainer> realmSchedulerContainerProvider;

  public RealAppModule_ProvidesVoucherRealmFactoryFactory(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmSchedulerContainerProvider = realmSchedulerContainerProvider;
  }

  @Override
  public RealmSupplier get() {
    // The configuration is fetched before the scheduler container; if its provider throws, the
    // container is never requested.
    return providesVoucherRealmFactory(module, realmConfigurationProvider.get(), realmSchedulerContainerProvider.get());
  }

  public static RealAppModule_ProvidesVoucherRealmFactoryFactory create(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
    return new RealAppModule_ProvidesVoucherRealmFactoryFactory(module, realmConfigurationProvider, realmSchedulerContainerProvider);
  }

  public static RealmSupplier providesVoucherRealmFactory(RealAppModule instance,
      RealmConfiguration configuration, RealmSchedulerContainer container) {
    // A null supplier from the module is turned into a NullPointerException here instead of
    // reaching dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesVoucherRealmFactory(configuration, container));
  }
}

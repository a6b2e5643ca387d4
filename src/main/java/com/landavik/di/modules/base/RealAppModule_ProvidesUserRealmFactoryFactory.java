/*
 * Produces the RealmSupplier for user data from a RealmConfiguration and a RealmSchedulerContainer
 * via RealAppModule.providesUserRealmFactory. It has the same shape as the payment and voucher
 * supplier factories, and only the module method it calls differs. The component must therefore
 * bind the matching configuration to realmConfigurationProvider.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmSchedulerContainer;
import com.landavik.realm.RealmSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesUserRealmFactoryFactory implements Factory<RealmSupplier> {
  private final RealAppModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<RealmSchedulerContainer> realmSchedulerContainerProvider;

  public RealAppModule_ProvidesUserRealmFactoryFactory(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmSchedulerContainerProvider = realmSchedulerContainerProvider;
  }

  @Override
  public RealmSupplier get() {
    // The configuration provider is queried before the scheduler container provider, following
    // Java's left-to-right argument order.
    return providesUserRealmFactory(module, realmConfigurationProvider.get(), realmSchedulerContainerProvider.get());
  }

  public static RealAppModule_ProvidesUserRealmFactoryFactory create(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
    return new RealAppModule_ProvidesUserRealmFactoryFactory(module, realmConfigurationProvider, realmSchedulerContainerProvider);
  }

  public static RealmSupplier providesUserRealmFactory(RealAppModule instance,
      RealmConfiguration configuration, RealmSchedulerContainer container) {
    // A null from the module raises NullPointerException rather than producing a null supplier.
    return Preconditions.checkNotNullFromProvides(instance.providesUserRealmFactory(configuration, container));
  }
}

/*
 * Builds the RealmConfiguration for client config data: get() obtains a RealmClientConfigModule
 * from moduleProvider and passes it to RealAppModule.providesClientRealmConfig. The static create
 * and providesClientRealmConfig methods let a component build the factory, or call the module
 * directly without one.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmClientConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesClientRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  private final Provider<RealmClientConfigModule> moduleProvider;

  public RealAppModule_ProvidesClientRealmConfigFactory(RealAppModule module,
      Provider<RealmClientConfigModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RealmConfiguration get() {
    return providesClientRealmConfig(module, moduleProvider.get());
  }

  public static RealAppModule_ProvidesClientRealmConfigFactory create(RealAppModule module,
      Provider<RealmClientConfigModule> moduleProvider) {
    return new RealAppModule_ProvidesClientRealmConfigFactory(module, moduleProvider);
  }

  public static RealmConfiguration providesClientRealmConfig(RealAppModule instance,
      RealmClientConfigModule realmConfigModule) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null configuration.
    return Preconditions.checkNotNullFromProvides(instance.providesClientRealmConfig(realmConfigModule));
  }
}

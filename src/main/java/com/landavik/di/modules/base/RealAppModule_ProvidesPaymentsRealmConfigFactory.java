/*
 * Turns a RealmPaymentsModule into the RealmConfiguration used for payments by calling
 * RealAppModule.providesPaymentsRealmConfig. get() fetches the schema module from moduleProvider
 * on each call and forwards it unchanged.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmPaymentsModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesPaymentsRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  private final Provider<RealmPaymentsModule> moduleProvider;

  public RealAppModule_ProvidesPaymentsRealmConfigFactory(RealAppModule module,
      Provider<RealmPaymentsModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RealmConfiguration get() {
    return providesPaymentsRealmConfig(module, moduleProvider.get());
  }

  public static RealAppModule_ProvidesPaymentsRealmConfigFactory create(RealAppModule module,
      Provider<RealmPaymentsModule> moduleProvider) {
    return new RealAppModule_ProvidesPaymentsRealmConfigFactory(module, moduleProvider);
  }

  public static RealmConfiguration providesPaymentsRealmConfig(RealAppModule instance,
      RealmPaymentsModule module) {
    // A null configuration from the module raises NullPointerException through
    // checkNotNullFromProvides instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentsRealmConfig(module));
  }
}

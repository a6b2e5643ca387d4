/*
 * Builds the RealmConfiguration for user data: get() fetches a RealmUserModule from moduleProvider
 * and hands it to RealAppModule.providesUserRealmConfig, returning the configuration only if it is
 * non-null.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmUserModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesUserRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  private final Provider<RealmUserModule> moduleProvider;

  public RealAppModule_ProvidesUserRealmConfigFactory(RealAppModule module,
      Provider<RealmUserModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RealmConfiguration get() {
    // The schema module is resolved on each call, so changing the binding behind moduleProvider
    // changes the configuration without touching this class.
    return providesUserRealmConfig(module, moduleProvider.get());
  }

  public static RealAppModule_ProvidesUserRealmConfigFactory create(RealAppModule module,
      Provider<RealmUserModule> moduleProvider) {
    return new RealAppModule_ProvidesUserRealmConfigFactory(module, moduleProvider);
  }

  public static RealmConfiguration providesUserRealmConfig(RealAppModule instance,
      RealmUserModule module) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserRealmConfig(module));
  }
}

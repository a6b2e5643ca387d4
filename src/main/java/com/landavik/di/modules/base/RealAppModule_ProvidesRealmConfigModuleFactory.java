/*
 * Exposes RealAppModule.providesRealmConfigModule as a Factory for RealmClientConfigModule, the
 * type the client Realm configuration factory asks for through its moduleProvider.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmClientConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesRealmConfigModuleFactory implements Factory<RealmClientConfigModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmConfigModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmClientConfigModule get() {
    return providesRealmConfigModule(module);
  }

  public static RealAppModule_ProvidesRealmConfigModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmConfigModuleFactory(module);
  }

  public static RealmClientConfigModule providesRealmConfigModule(RealAppModule instance) {
    // The static form lets a component call the module without building this factory; both paths
    // apply the same non-null check.
    return Preconditions.checkNotNullFromProvides(instance.providesRealmConfigModule());
  }
}

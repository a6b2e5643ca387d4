/*
 * Supplies the RealmUserModule through RealAppModule.providesRealmUserModule; it needs no
 * dependencies and is the input type of the user Realm configuration factory.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmUserModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesRealmUserModuleFactory implements Factory<RealmUserModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmUserModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmUserModule get() {
    return providesRealmUserModule(module);
  }

  public static RealAppModule_ProvidesRealmUserModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmUserModuleFactory(module);
  }

  public static RealmUserModule providesRealmUserModule(RealAppModule instance) {
    // A non-null result is enforced here, with a NullPointerException thrown otherwise.
    return Preconditions.checkNotNullFromProvides(instance.providesRealmUserModule());
  }
}

/*
 * Wraps RealAppModule.providesRealmPaymentsModule so the RealmPaymentsModule can be requested as a
 * Factory, matching the type the payments configuration factory takes as input.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmPaymentsModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesRealmPaymentsModuleFactory implements Factory<RealmPaymentsModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmPaymentsModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmPaymentsModule get() {
    return providesRealmPaymentsModule(module);
  }

  public static RealAppModule_ProvidesRealmPaymentsModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmPaymentsModuleFactory(module);
  }

  public static RealmPaymentsModule providesRealmPaymentsModule(RealAppModule instance) {
    // A null from the module stops here with NullPointerException, so no dependent ever sees a
    // null schema module.
    return Preconditions.checkNotNullFromProvides(instance.providesRealmPaymentsModule());
  }
}

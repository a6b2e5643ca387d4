/*
 * Supplies the RealmBookingModule from RealAppModule.providesRealmBookingModule, which takes no
 * dependencies, so the factory holds only the module instance.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmBookingModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesRealmBookingModuleFactory implements Factory<RealmBookingModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmBookingModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmBookingModule get() {
    return providesRealmBookingModule(module);
  }

  public static RealAppModule_ProvidesRealmBookingModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmBookingModuleFactory(module);
  }

  public static RealmBookingModule providesRealmBookingModule(RealAppModule instance) {
    // Each call invokes the module method again; the null check turns a null return into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRealmBookingModule());
  }
}

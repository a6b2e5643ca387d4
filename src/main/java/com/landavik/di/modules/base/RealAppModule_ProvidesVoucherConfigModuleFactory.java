/*
 * Supplies the RealmVoucherConfigModule from RealAppModule.providesVoucherConfigModule; it takes
 * no dependencies and is the input type the voucher Realm configuration factory requests.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmVoucherConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesVoucherConfigModuleFactory implements Factory<RealmVoucherConfigModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesVoucherConfigModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmVoucherConfigModule get() {
    return providesVoucherConfigModule(module);
  }

  public static RealAppModule_ProvidesVoucherConfigModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesVoucherConfigModuleFactory(module);
  }

  public static RealmVoucherConfigModule providesVoucherConfigModule(RealAppModule instance) {
    // The module method runs on every request, and a null return is rejected with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesVoucherConfigModule());
  }
}

/*
 * Builds the RealmConfiguration for voucher data: each get() takes a RealmVoucherConfigModule from
 * moduleProvider and passes it to RealAppModule.providesVoucherRealmConfig, returning the result
 * only when it is non-null.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmVoucherConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesVoucherRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  /**
   * Provider of the voucher schema module, resolved on every get() rather than once at
   * construction.
   */
  private final Provider<RealmVoucherConfigModule> moduleProvider;

  public RealAppModule_ProvidesVoucherRealmConfigFactory(RealAppModule module,
      Provider<RealmVoucherConfigModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RealmConfiguration get() {
    return providesVoucherRealmConfig(module, moduleProvider.get());
  }

  public static RealAppModule_ProvidesVoucherRealmConfigFactory create(RealAppModule module,
      Provider<RealmVoucherConfigModule> moduleProvider) {
    return new RealAppModule_ProvidesVoucherRealmConfigFactory(module, moduleProvider);
  }

  public static RealmConfiguration providesVoucherRealmConfig(RealAppModule instance,
      RealmVoucherConfigModule realmVoucherConfigModule) {
    // Shared by get() and by callers that bypass the factory, so both paths get the same null
    // check.
    return Preconditions.checkNotNullFromProvides(instance.providesVoucherRealmConfig(realmVoucherConfigModule));
  }
}

/*
 * Supplies a VoucherRepository to the injection graph by taking a RealmSupplier from its provider
 * and passing it to RealAppModule.providesVoucherRealmRepository. Each call to get asks the
 * provider again and calls the module again, so this factory caches nothing itself.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmSupplier;
import com.landavik.vouchers.repositoty.VoucherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesVoucherRealmRepositoryFactory implements Factory<VoucherRepository> {
  private final RealAppModule module;

  private final Provider<RealmSupplier> realmSupplierProvider;

  public RealAppModule_ProvidesVoucherRealmRepositoryFactory(RealAppModule module,
      Provider<RealmSupplier> realmSupplierProvider) {
    this.module = module;
    this.realmSupplierProvider = realmSupplierProvider;
  }

  @Override
  public VoucherRepository get() {
    return providesVoucherRealmRepository(module, realmSupplierProvider.get());
  }

  public static RealAppModule_ProvidesVoucherRealmRepositoryFactory create(RealAppModule module,
      Provider<RealmSupplier> realmSupplierProvider) {
    return new RealAppModule_ProvidesVoucherRealmRepositoryFactory(module, realmSupplierProvider);
  }

  public static VoucherRepository providesVoucherRealmRepository(RealAppModule module,
      RealmSupplier realmSupplier) {
    // A null from the module method becomes an immediate exception here, so it never reaches
    // consumers.
    return Preconditions.checkNotNullFromProvides(module.providesVoucherRealmRepository(realmSupplier));
  }
}

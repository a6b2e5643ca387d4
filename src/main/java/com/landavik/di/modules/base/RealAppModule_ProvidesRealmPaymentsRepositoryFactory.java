/*
 * Provides the PaymentsRepository by passing a RealmSupplier to
 * RealAppModule.providesRealmPaymentsRepository. The supplier comes from a provider queried on
 * every get(). The module's result is checked for null before it is returned.
 */
package com.landavik.di.modules.base;

import com.landavik.payment.PaymentsRepository;
import com.landavik.realm.RealmSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesRealmPaymentsRepositoryFactory implements Factory<PaymentsRepository> {
  private final RealAppModule module;

  /**
   * Holds a provider rather than a supplier, so the supplier is resolved only at the moment a
   * repository is requested, and again on each later request.
   */
  private final Provider<RealmSupplier> realmSupplierProvider;

  public RealAppModule_ProvidesRealmPaymentsRepositoryFactory(RealAppModule module,
      Provider<RealmSupplier> realmSupplierProvider) {
    this.module = module;
    this.realmSupplierProvider = realmSupplierProvider;
  }

  @Override
  public PaymentsRepository get() {
    return providesRealmPaymentsRepository(module, realmSupplierProvider.get());
  }

  public static RealAppModule_ProvidesRealmPaymentsRepositoryFactory create(RealAppModule module,
      Provider<RealmSupplier> realmSupplierProvider) {
    return new RealAppModule_ProvidesRealmPaymentsRepositoryFactory(module, realmSupplierProvider);
  }

  public static PaymentsRepository providesRealmPaymentsRepository(RealAppModule instance,
      RealmSupplier realmSupplier) {
    return Preconditions.checkNotNullFromProvides(instance.providesRealmPaymentsRepository(realmSupplier));
  }
}

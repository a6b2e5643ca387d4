/*
 * Builds the UserRepository by handing a RealmSupplier and an AppRepository to
 * RealAppModule.providesUserRepository. Both inputs are pulled from their providers on each get()
 * call, in that order. The module's result must pass a non-null check before it is returned.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.realm.RealmSupplier;
import com.landavik.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
  private final RealAppModule module;

  private final Provider<RealmSupplier> realmSupplierProvider;

  /**
   * This is the second module argument after the supplier; it is passed straight through without
   * being inspected here.
   */
  private final Provider<AppRepository> appRepositoryProvider;

  public RealAppModule_ProvidesUserRepositoryFactory(RealAppModule module,
      Provider<RealmSupplier> realmSupplierProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.realmSupplierProvider = realmSupplierProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    return providesUserRepository(module, realmSupplierProvider.get(), appRepositoryProvider.get());
  }

  public static RealAppModule_ProvidesUserRepositoryFactory create(RealAppModule module,
      Provider<RealmSupplier> realmSupplierProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RealAppModule_ProvidesUserRepositoryFactory(module, realmSupplierProvider, appRepositoryProvider);
  }

  public static UserRepository providesUserRepository(RealAppModule instance,
      RealmSupplier realmSupplier, AppRepository appRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserRepository(realmSupplier, appRepository));
  }
}

/*
 * Exposes the RealmSchedulerContainer from RealAppModule with no inputs. The payment, user and
 * voucher RealmSupplier factories each take this type through a provider.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmSchedulerContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesRealmSchedulerContainerFactory implements Factory<RealmSchedulerContainer> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmSchedulerContainerFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmSchedulerContainer get() {
    return providesRealmSchedulerContainer(module);
  }

  public static RealAppModule_ProvidesRealmSchedulerContainerFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmSchedulerContainerFactory(module);
  }

  public static RealmSchedulerContainer providesRealmSchedulerContainer(RealAppModule instance) {
    // Calls the module anew on every request; whether one container is shared across suppliers
    // depends on the component's wiring, not on this method.
    return Preconditions.checkNotNullFromProvides(instance.providesRealmSchedulerContainer());
  }
}

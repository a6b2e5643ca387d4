/*
 * Factory of RealmSupplier for the booking store. get() resolves a RealmConfiguration and the
 * RealmSchedulerContainer, and the static helper has the module wrap them into a RealmSupplier,
 * throwing if the module returns null. The configuration provider's type carries no @Named
 * qualifier, so whoever builds this factory decides which configuration it receives.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmSchedulerContainer;
import com.landavik.realm.RealmSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesBookingRealmFactoryFactory implements Factory<RealmSupplier> {
    private final RealAppModule module;

    /**
     * Must be the provider for the BookingRealmConfig binding. Any other RealmConfiguration
     * provider would compile and make the supplier open a different file.
     */
    private final Provider<RealmConfiguration> realmConfigurationProvider;

    private final Provider<RealmSchedulerContainer> realmSchedulerContainerProvider;

    public RealAppModule_ProvidesBookingRealmFactoryFactory(RealAppModule module,
                                                            Provider<RealmConfiguration> realmConfigurationProvider, Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
        this.module = module;
        this.realmConfigurationProvider = realmConfigurationProvider;
        this.realmSchedulerContainerProvider = realmSchedulerContainerProvider;
    }

    @Override
    public RealmSupplier get() {
        // Both providers are resolved on every call, and a new RealmSupplier is built each time.
        return providesBookingRealmFactory(module, realmConfigurationProvider.get(), realmSchedulerContainerProvider.get());
    }

    public static RealAppModule_ProvidesBookingRealmFactoryFactory create(RealAppModule module,
                                                                          Provider<RealmConfiguration> realmConfigurationProvider, Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
        return new RealAppModule_ProvidesBookingRealmFactoryFactory(module, realmConfigurationProvider, realmSchedulerContainerProvider);
    }

    public static RealmSupplier providesBookingRealmFactory(RealAppModule instance, RealmConfiguration realmConfiguration, RealmSchedulerContainer realmSchedulerContainer) {
        return Preconditions.checkNotNullFromProvides(instance.providesBookingRealmFactory(realmConfiguration, realmSchedulerContainer));
    }
}

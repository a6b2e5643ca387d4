/*
 * Factory of RealmSupplier for the client-config store. get() resolves a RealmConfiguration and
 * the RealmSchedulerContainer, and the static helper has the module combine them into a
 * RealmSupplier, throwing if the module returns null. Its shape and produced type match the other
 * supplier factories, so only the provider wired into realmConfigurationProvider ties it to
 * clientConfig.realm.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmSchedulerContainer;
import com.landavik.realm.RealmSupplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesClientConfigRealmFactoryFactory implements Factory<RealmSupplier> {
    private final RealAppModule module;

    /**
     * Must supply the ClientRealmConfig binding; a different configuration would leave
     * RealmClientConfigRepository backed by another file.
     */
    private final Provider<RealmConfiguration> realmConfigurationProvider;

    private final Provider<RealmSchedulerContainer> realmSchedulerContainerProvider;

    public RealAppModule_ProvidesClientConfigRealmFactoryFactory(RealAppModule module,
                                                                 Provider<RealmConfiguration> realmConfigurationProvider, Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
        this.module = module;
        this.realmConfigurationProvider = realmConfigurationProvider;
        this.realmSchedulerContainerProvider = realmSchedulerContainerProvider;
    }

    @Override
    public RealmSupplier get() {
        // Resolves both providers on every call and builds a new supplier each time; nothing is
        // cached.
        return providesClientConfigRealmFactory(module, realmConfigurationProvider.get(), realmSchedulerContainerProvider.get());
    }

    public static RealAppModule_ProvidesClientConfigRealmFactoryFactory create(RealAppModule module,
                                                                               Provider<RealmConfiguration> realmConfigurationProvider, Provider<RealmSchedulerContainer> realmSchedulerContainerProvider) {
        return new RealAppModule_ProvidesClientConfigRealmFactoryFactory(module, realmConfigurationProvider, realmSchedulerContainerProvider);
    }

    public static RealmSupplier providesClientConfigRealmFactory(RealAppModule instance,
                                                                 RealmConfiguration realmConfiguration, RealmSchedulerContainer realmSchedulerContainer) {
        return Preconditions.checkNotNullFromProvides(instance.providesClientConfigRealmFactory(realmConfiguration, realmSchedulerContainer));
    }
}

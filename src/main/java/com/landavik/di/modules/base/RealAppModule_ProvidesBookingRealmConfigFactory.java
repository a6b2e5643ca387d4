/*
 * Factory of RealmConfiguration for the booking store. get() resolves the RealmBookingModule, and
 * the static helper has the RealAppModule build the default.realm configuration, rejecting null.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmBookingModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesBookingRealmConfigFactory implements Factory<RealmConfiguration> {
    /**
     * The RealAppModule whose method is called, not to be confused with moduleProvider, which
     * yields the Realm schema module.
     */
    private final RealAppModule module;

    /**
     * Supplies the RealmBookingModule that the configuration passes to modules().
     */
    private final Provider<RealmBookingModule> moduleProvider;

    public RealAppModule_ProvidesBookingRealmConfigFactory(RealAppModule module, Provider<RealmBookingModule> moduleProvider) {
        this.module = module;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public RealmConfiguration get() {
        // Each call builds a fresh configuration from a freshly resolved schema module.
        return providesBookingRealmConfig(module, moduleProvider.get());
    }

    public static RealAppModule_ProvidesBookingRealmConfigFactory create(RealAppModule module,
                                                                         Provider<RealmBookingModule> moduleProvider) {
        return new RealAppModule_ProvidesBookingRealmConfigFactory(module, moduleProvider);
    }

    public static RealmConfiguration providesBookingRealmConfig(RealAppModule instance, RealmBookingModule module) {
        return Preconditions.checkNotNullFromProvides(instance.providesBookingRealmConfig(module));
    }
}

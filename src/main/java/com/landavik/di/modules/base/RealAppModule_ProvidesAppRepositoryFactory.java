/*
 * Factory of AppRepository over the module's providesAppRepository. get() takes the
 * LandavikNewApplication from its provider, and the static helper calls the module, failing with
 * an exception if the result is null.
 */
package com.landavik.di.modules.base;

import com.landavik.LandavikNewApplication;
import com.landavik.application.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesAppRepositoryFactory implements Factory<AppRepository> {
    private final RealAppModule module;

    private final Provider<LandavikNewApplication> landavikApplicationProvider;

    public RealAppModule_ProvidesAppRepositoryFactory(RealAppModule module, Provider<LandavikNewApplication> landavikApplicationProvider) {
        this.module = module;
        this.landavikApplicationProvider = landavikApplicationProvider;
    }

    @Override
    public AppRepository get() {
        // The application is fetched again on every call, and a new SharedPreferenceAppRepository
        // results each time; nothing is cached here.
        return providesAppRepository(module, landavikApplicationProvider.get());
    }

    public static RealAppModule_ProvidesAppRepositoryFactory create(RealAppModule module,
                                                                    Provider<LandavikNewApplication> landavikApplicationProvider) {
        return new RealAppModule_ProvidesAppRepositoryFactory(module, landavikApplicationProvider);
    }

    /**
     * Usable without a factory object; checkNotNullFromProvides turns a null return into an
     * immediate NullPointerException.
     */
    public static AppRepository providesAppRepository(RealAppModule instance, LandavikNewApplication landavikApplication) {
        return Preconditions.checkNotNullFromProvides(instance.providesAppRepository(landavikApplication));
    }
}

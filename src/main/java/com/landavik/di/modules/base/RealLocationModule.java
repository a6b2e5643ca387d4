/*
 * Binds LocationUseCase to a LocationUseCaseImpl built from the location service, API client and
 * app repository, and pulls the other location bindings in from BaseLocationModule.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.content.location.LocationUseCase;
import com.landavik.content.location.LocationUseCaseImpl;
import com.landavik.location.LocationService;
import com.landavik.network.ClientApi;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = BaseLocationModule.class)
public class RealLocationModule {

    /**
     * Singleton scope means the component builds one use case and shares it across its injection
     * sites.
     */
    @Provides
    @Singleton
    public LocationUseCase providesLocationUseCase(LocationService locationService, ClientApi clientApi,
                                                   AppRepository appRepository) {
        return new LocationUseCaseImpl(locationService, clientApi, appRepository);
    }

}

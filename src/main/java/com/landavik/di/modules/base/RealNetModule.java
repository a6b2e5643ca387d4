/*
 * Binds ClientApi to a RestClient assembled from the two API client interfaces, the general,
 * booking and trip calculation transformers and the push provider, and includes BaseNetModule for
 * the other network bindings.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ApiClientInterface;
import com.landavik.network.ApiTransformer;
import com.landavik.network.ClientApi;
import com.landavik.network.CoreApiClientInterface;
import com.landavik.network.RestClient;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.pushnotifications.PushProvider;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = BaseNetModule.class)
public class RealNetModule {

    /**
     * As a singleton, every ClientApi consumer in the component shares one RestClient, so its six
     * collaborators are fixed when it is first built.
     */
    @Provides
    @Singleton
    ClientApi giveMeApiClient(
            final ApiClientInterface clientInterface,
            final CoreApiClientInterface coreApiClientInterface,
            final ApiTransformer apiTransformer,
            final BookingTransformer bookingTransformer,
            final TripCalculationTransformer tripCalculationTransformer,
            final PushProvider pushProvider) {
        return new RestClient(
                clientInterface,
                coreApiClientInterface,
                apiTransformer,
                bookingTransformer,
                tripCalculationTransformer,
                pushProvider
        );
    }

}

/*
 * First stage of the trip calculation chain: wraps a Single of a Retrofit Response carrying a
 * TripModel into a Single of ApiResponse through ApiTransformer.fromResponse.
 */
package com.landavik.network

import com.landavik.network.booking.model.TripModel

import io.reactivex.Single

import retrofit2.Response

internal class TripCalculationFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<TripModel>>) -> Single<ApiResponse<TripModel>> {
    
    override fun invoke(response: Single<Response<TripModel>>) = transformer.fromResponse(response)
}

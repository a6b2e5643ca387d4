/*
 * Second stage of the trip calculation chain, taking input of the same type that
 * TripCalculationFromResponse outputs. It hands the Single of ApiResponse to
 * TripCalculationTransformer.fromTripResponse, which yields a Single of TripCalculationEvent.
 */
package com.landavik.network

import com.landavik.booking.TripCalculationEvent
import com.landavik.network.booking.model.TripModel
import com.landavik.network.booking.transformer.TripCalculationTransformer

import io.reactivex.Single

internal class TripCalculationFromTripResponse(
        private val transformer: TripCalculationTransformer) :
        (Single<ApiResponse<TripModel>>) -> Single<TripCalculationEvent> {
    
    override fun invoke(response: Single<ApiResponse<TripModel>>) =
            transformer.fromTripResponse(response)
}

/*
 * Converts an ApiResponse with no body, already unwrapped from its Single, into a Completable by
 * delegating to BookingTransformer.fromUpdateBookingResponse.
 */
package com.landavik.network

import com.landavik.network.booking.transformer.BookingTransformer

import io.reactivex.Completable

internal class UpdateBookingToCompletable(private val transformer: BookingTransformer) :
        (ApiResponse<Unit>) -> Completable {
    
    override fun invoke(response: ApiResponse<Unit>) = transformer.fromUpdateBookingResponse(
            response)
}

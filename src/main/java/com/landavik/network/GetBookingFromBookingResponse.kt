/*
 * Converts a pending ApiResponse of one BookingModel into a Booking through
 * BookingTransformer.fromBookingResponse. It takes the type that GetBookingFromResponse produces,
 * so it runs after that class.
 */
package com.landavik.network

import com.landavik.booking.models.Booking
import com.landavik.network.booking.model.BookingModel
import com.landavik.network.booking.transformer.BookingTransformer
import io.reactivex.Single

internal class GetBookingFromBookingResponse(private val transformer: BookingTransformer) :
        (Single<ApiResponse<BookingModel>>) -> Single<Booking> {

    override fun invoke(source: Single<ApiResponse<BookingModel>>): Single<Booking> {
        return transformer.fromBookingResponse(source)
    }
}

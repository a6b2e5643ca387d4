/*
 * Converts a pending ApiResponse holding a list of BookingModel into a list of Booking through
 * BookingTransformer.fromBookingListResponse. Its input type is the output of
 * GetBookingsFromResponse.
 */
package com.landavik.network

import com.landavik.booking.models.Booking
import com.landavik.network.booking.model.BookingModel
import com.landavik.network.booking.transformer.BookingTransformer
import io.reactivex.Single

internal class GetBookingsFromListResponse(private val transformer: BookingTransformer) :
        (Single<ApiResponse<List<BookingModel>>>) -> Single<List<Booking>> {

    override fun invoke(source: Single<ApiResponse<List<BookingModel>>>): Single<List<Booking>> {
        return transformer.fromBookingListResponse(source)
    }
}

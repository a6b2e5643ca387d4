/*
 * Maps a pending ApiResponse of SearchPartialBookings to a PartialBookingsResult through
 * BookingTransformer. Its input is the type GetActiveBookingsFromResponse produces, so the two
 * chain in that order.
 */
package com.landavik.network

import com.landavik.network.booking.model.SearchPartialBookings
import com.landavik.network.booking.transformer.BookingTransformer
import com.landavik.trips.PartialBookingsResult
import io.reactivex.Single

internal class GetActiveBookingsFromSearchResponse(private val transformer: BookingTransformer) :
        (Single<ApiResponse<SearchPartialBookings>>) -> Single<PartialBookingsResult> {

    override fun invoke(source: Single<ApiResponse<SearchPartialBookings>>): Single<PartialBookingsResult> {
        return transformer.fromSearchPartialBookingResponse(source)
    }
}

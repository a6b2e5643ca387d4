/*
 * Lifts a pending Retrofit Response of SearchPartialBookings into an ApiResponse through
 * ApiTransformer.fromResponse, and its output feeds
 * GetHistoryBookingsForGivenDatesFromSearchResponse, which takes that exact type.
 */
package com.landavik.network

import com.landavik.network.booking.model.SearchPartialBookings
import io.reactivex.Single
import retrofit2.Response

internal class GetHistoryBookingsForGivenDatesFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<SearchPartialBookings>>) -> Single<ApiResponse<SearchPartialBookings>> {

    override fun invoke(source: Single<Response<SearchPartialBookings>>): Single<ApiResponse<SearchPartialBookings>> {
        return transformer.fromResponse(source)
    }
}

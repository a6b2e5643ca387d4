/*
 * Lifts a pending Retrofit Response of SearchPartialBookings into an ApiResponse through
 * ApiTransformer.fromResponse, and its output is the input that GetAllBookingsFromSearchResponse
 * expects.
 */
package com.landavik.network

import com.landavik.network.booking.model.SearchPartialBookings
import io.reactivex.Single
import retrofit2.Response

internal class GetAllBookingsFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<SearchPartialBookings>>) -> Single<ApiResponse<SearchPartialBookings>> {

    override fun invoke(source: Single<Response<SearchPartialBookings>>): Single<ApiResponse<SearchPartialBookings>> {
        return transformer.fromResponse(source)
    }
}

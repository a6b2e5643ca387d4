/*
 * Lifts a pending Retrofit Response of SearchPartialBookings into an ApiResponse by delegating to
 * ApiTransformer.fromResponse, and its result type is exactly what
 * GetActiveBookingsFromSearchResponse accepts.
 */
package com.landavik.network

import com.landavik.network.booking.model.SearchPartialBookings
import io.reactivex.Single
import retrofit2.Response

internal class GetActiveBookingsFromResponse(private val transformer: ApiTransformer) :
    (Single<Response<SearchPartialBookings>>) -> Single<ApiResponse<SearchPartialBookings>> {

    override fun invoke(source: Single<Response<SearchPartialBookings>>): Single<ApiResponse<SearchPartialBookings>> {
        return transformer.fromResponse(source)
    }
}

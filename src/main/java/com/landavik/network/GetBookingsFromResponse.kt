/*
 * Lifts a pending Retrofit Response of a BookingModel list into an ApiResponse through
 * ApiTransformer.fromResponse, which is the type GetBookingsFromListResponse takes.
 */
package com.landavik.network

import com.landavik.network.booking.model.BookingModel
import io.reactivex.Single
import retrofit2.Response

internal class GetBookingsFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<List<BookingModel>>>) -> Single<ApiResponse<List<BookingModel>>> {

    override fun invoke(source: Single<Response<List<BookingModel>>>): Single<ApiResponse<List<BookingModel>>> {
        return transformer.fromResponse(source)
    }
}

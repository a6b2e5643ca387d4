/*
 * Lifts a pending Retrofit Response of one BookingModel into an ApiResponse through
 * ApiTransformer.fromResponse, which is the type GetBookingFromBookingResponse takes next.
 */
package com.landavik.network

import com.landavik.network.booking.model.BookingModel
import io.reactivex.Single
import retrofit2.Response

internal class GetBookingFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<BookingModel>>) -> Single<ApiResponse<BookingModel>> {

    override fun invoke(source: Single<Response<BookingModel>>): Single<ApiResponse<BookingModel>> {
        return transformer.fromResponse(source)
    }
}

/*
 * Adapts a Single of a Retrofit Response with no body into a Single of ApiResponse by handing it
 * to ApiTransformer.fromResponse.
 */
package com.landavik.network

import io.reactivex.Single

import retrofit2.Response

internal class BookingConfirmationFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<Unit>>) -> Single<ApiResponse<Unit>> {
    
    override fun invoke(response: Single<Response<Unit>>) = transformer.fromResponse(
            response)
}

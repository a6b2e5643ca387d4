/*
 * Wraps a Single of a bodiless Retrofit Response for phone number verification into a Single of
 * ApiResponse via ApiTransformer.fromResponse.
 */
package com.landavik.network

import io.reactivex.Single

import retrofit2.Response

internal class VerifyPhoneNumberFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<Unit>>) -> Single<ApiResponse<Unit>> {
    
    override fun invoke(response: Single<Response<Unit>>) = transformer.fromResponse(response)
}

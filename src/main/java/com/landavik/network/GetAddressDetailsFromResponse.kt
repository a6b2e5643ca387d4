/*
 * Lifts a pending Retrofit Response holding one Address into an ApiResponse, with all of the work
 * done by ApiTransformer.fromResponse.
 */
package com.landavik.network

import com.landavik.api.entity.Address
import io.reactivex.Single
import retrofit2.Response

internal class GetAddressDetailsFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<Address>>) -> Single<ApiResponse<Address>> {

    override fun invoke(source: Single<Response<Address>>): Single<ApiResponse<Address>> {
        return transformer.fromResponse(source)
    }
}

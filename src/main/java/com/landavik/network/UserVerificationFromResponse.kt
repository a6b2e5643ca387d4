/*
 * Wraps a Single of a Retrofit Response carrying a UserVerificationModel into a Single of
 * ApiResponse by handing the Single to ApiTransformer.fromResponse and returning its result.
 */
package com.landavik.network

import com.landavik.network.user.UserVerificationModel

import io.reactivex.Single

import retrofit2.Response

internal class UserVerificationFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<UserVerificationModel>>) -> Single<ApiResponse<UserVerificationModel>> {
    
    override fun invoke(response: Single<Response<UserVerificationModel>>) =
            transformer.fromResponse(response)
}

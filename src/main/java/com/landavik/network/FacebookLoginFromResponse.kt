/*
 * Turns a Single of a Retrofit Response carrying TokenCredentials into a Single of ApiResponse by
 * handing the Single to the injected ApiTransformer's fromResponse and returning its result.
 */
package com.landavik.network

import com.landavik.application.TokenCredentials

import io.reactivex.Single

import retrofit2.Response

internal class FacebookLoginFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<TokenCredentials>>) -> Single<ApiResponse<TokenCredentials>> {
    
    override fun invoke(response: Single<Response<TokenCredentials>>) =
            transformer.fromResponse(response)
}

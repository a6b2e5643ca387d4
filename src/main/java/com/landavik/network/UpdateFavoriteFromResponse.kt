/*
 * Wraps a Single of a Retrofit Response carrying a FavoriteAddressJsonModel into a Single of
 * ApiResponse by handing it to ApiTransformer.fromResponse.
 */
package com.landavik.network

import io.reactivex.Single

import retrofit2.Response

internal class UpdateFavoriteFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<FavoriteAddressJsonModel>>) -> Single<ApiResponse<FavoriteAddressJsonModel>> {
    
    override fun invoke(response: Single<Response<FavoriteAddressJsonModel>>) =
            transformer.fromResponse(response)
}

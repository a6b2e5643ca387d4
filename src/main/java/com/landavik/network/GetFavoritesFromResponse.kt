/*
 * Lifts a pending Retrofit Response of favorite JSON models into an ApiResponse through
 * ApiTransformer.fromResponse. Each emitted ApiResponse is the type GetFavoritesUnpackListResponse
 * takes.
 */
package com.landavik.network

import io.reactivex.Single
import retrofit2.Response

internal class GetFavoritesFromResponse(private val transformer: ApiTransformer) :
        (Single<Response<List<FavoriteAddressJsonModel>>>) -> Single<ApiResponse<List<FavoriteAddressJsonModel>>> {

    override fun invoke(source: Single<Response<List<FavoriteAddressJsonModel>>>
    ): Single<ApiResponse<List<FavoriteAddressJsonModel>>> = transformer.fromResponse(source)
}

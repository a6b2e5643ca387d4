/*
 * Wraps favourite-address Retrofit responses as ApiResponse values by delegating to
 * ApiTransformer.fromResponse.
 */
package com.landavik.network

import io.reactivex.Single
import retrofit2.Response

private class AddFavoriteTransform(transformer: ApiTransformer) : (Single<Response<FavoriteAddressJsonModel>>) -> Single<ApiResponse<FavoriteAddressJsonModel>> by transformer::fromResponse

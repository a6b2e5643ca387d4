/*
 * Has the same signature as FindAddressTransform: address-list Retrofit responses become
 * ApiResponse values through ApiTransformer.fromResponse.
 */
package com.landavik.network

import com.landavik.api.entity.Address
import io.reactivex.Single
import retrofit2.Response

private class FindAddressTransformSecond(transformer: ApiTransformer) : (Single<Response<List<Address>>>) -> Single<ApiResponse<List<Address>>> by transformer::fromResponse

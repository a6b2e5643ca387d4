/*
 * Wraps Retrofit responses that carry an address list as ApiResponse values through
 * ApiTransformer.fromResponse.
 */
package com.landavik.network

import com.landavik.api.entity.Address
import io.reactivex.Single
import retrofit2.Response

private class FindAddressTransform(transformer: ApiTransformer) : (Single<Response<List<Address>>>) -> Single<ApiResponse<List<Address>>> by transformer::fromResponse

/*
 * Adapts a Single of raw Retrofit responses into ApiResponse values by delegating to
 * ApiTransformer.fromResponse.
 */
package com.landavik.network

import io.reactivex.Single
import kotlin.Unit
import retrofit2.Response

private class ActivateDiscountTransform(transformer: ApiTransformer) : (Single<Response<Unit>>) -> Single<ApiResponse<Unit>> by transformer::fromResponse

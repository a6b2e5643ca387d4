/*
 * Turns body-less Retrofit responses into ApiResponse<Unit> values by delegating to
 * ApiTransformer.fromResponse.
 */
package com.landavik.network

import io.reactivex.Single
import kotlin.Unit
import retrofit2.Response

private class ApiTransformAndCompleteTransform(transformer: ApiTransformer) : (Single<Response<Unit>>) -> Single<ApiResponse<Unit>> by transformer::fromResponse

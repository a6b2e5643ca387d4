/*
 * Generic form of the response wrapping: any Single<Response<T>> goes through
 * ApiTransformer.fromResponse.
 */
package com.landavik.network

import io.reactivex.Single
import retrofit2.Response

private class ApiTransformAndMapTransform<T>(transformer: ApiTransformer) : (Single<Response<T>>) -> Single<ApiResponse<T>> by transformer::fromResponse

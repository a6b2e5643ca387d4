/*
 * Wraps cancel-booking Retrofit responses as ApiResponse<Unit> through
 * ApiTransformer.fromResponse.
 */
package com.landavik.network

import io.reactivex.Single
import kotlin.Unit
import retrofit2.Response

private class CancelBookingTransform(transformer: ApiTransformer) : (Single<Response<Unit>>) -> Single<ApiResponse<Unit>> by transformer::fromResponse

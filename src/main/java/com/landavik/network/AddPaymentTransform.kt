/*
 * Converts a Single of raw payment-type Retrofit responses into ApiResponse values through
 * ApiTransformer.fromResponse.
 */
package com.landavik.network

import com.landavik.api.entity.PaymentType
import io.reactivex.Single
import retrofit2.Response

private class AddPaymentTransform(transformer: ApiTransformer) : (Single<Response<PaymentType>>) -> Single<ApiResponse<PaymentType>> by transformer::fromResponse

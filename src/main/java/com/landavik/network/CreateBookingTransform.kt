/*
 * Wraps create-booking Retrofit responses that carry a TripIdModel as ApiResponse values, using
 * ApiTransformer.fromResponse.
 */
package com.landavik.network

import com.landavik.booking.models.TripIdModel
import io.reactivex.Single
import retrofit2.Response

private class CreateBookingTransform(transformer: ApiTransformer) : (Single<Response<TripIdModel>>) -> Single<ApiResponse<TripIdModel>> by transformer::fromResponse

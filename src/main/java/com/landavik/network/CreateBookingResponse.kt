/*
 * Unwraps create-booking ApiResponse values into a Single<TripIdModel> through
 * BookingTransformer.fromCreateBookingResponse.
 */
package com.landavik.network

import com.landavik.booking.models.TripIdModel
import com.landavik.network.booking.transformer.BookingTransformer
import io.reactivex.Single

private class CreateBookingResponse(transformer: BookingTransformer) : (Single<ApiResponse<TripIdModel>>) -> Single<TripIdModel> by transformer::fromCreateBookingResponse

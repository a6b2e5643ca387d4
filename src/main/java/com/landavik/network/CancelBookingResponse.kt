/*
 * Reduces a stream of cancel-booking ApiResponse values to a Boolean result through the
 * BookingTransformer companion's fromCancelBookingResponse.
 */
package com.landavik.network

import com.landavik.network.booking.transformer.BookingTransformer
import io.reactivex.Single
import kotlin.Unit

private class CancelBookingResponse(companion: BookingTransformer.Companion) : (Single<ApiResponse<Unit>>) -> Single<Boolean> by companion::fromCancelBookingResponse

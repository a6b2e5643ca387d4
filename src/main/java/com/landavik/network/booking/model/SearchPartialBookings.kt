/*
 * Gson maps a partial-booking search reply here, including its paging cursor and a booking list
 * that may hold nulls.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class SearchPartialBookings(
    @SerializedName("HitCount") val hitCount: Int,
    @SerializedName("Cursor") val cursor: String,
    @SerializedName("UsePagination") val usePagination: Boolean,
    @SerializedName("Provider") val provider: String,
    @SerializedName("Bookings") val partialBookings: List<PartialBookingModel?>
)

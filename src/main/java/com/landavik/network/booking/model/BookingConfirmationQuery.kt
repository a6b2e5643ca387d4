/*
 * Gson maps the JSON keys Email and OrderId onto these two non-null strings.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class BookingConfirmationQuery(
    @SerializedName("Email") val email: String,
    @SerializedName("OrderId") val orderId: String
)

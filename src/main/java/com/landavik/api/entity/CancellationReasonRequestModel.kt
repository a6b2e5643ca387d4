package com.landavik.api.entity

import com.google.gson.annotations.SerializedName

/**
 * Request body telling the server why the user cancelled a booking.
 */
data class CancellationReasonRequestModel(
    @SerializedName("OrderId")
    val orderId: String,
    @SerializedName("ReasonId")
    val reasonId: String
)

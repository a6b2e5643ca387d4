/*
 * Pairs an optional product and sub-product with their options, read from JSON by Gson. The
 * options getter returns an empty list when the key is absent or null.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class TripProduct(
    @SerializedName("Product")
    val product: OrderProduct?,
    @SerializedName("SubProduct")
    val subProduct: OrderSubProduct?,
    @SerializedName("Options")
    private val _options: List<OrderOption>?
) {
    val options: List<OrderOption>
        get() = _options ?: emptyList()
}

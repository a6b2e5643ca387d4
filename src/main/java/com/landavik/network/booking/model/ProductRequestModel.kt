/*
 * Carries one product choice, its sub-product and the selected option ids, under the JSON keys
 * Gson uses.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

data class ProductRequestModel(
    @SerializedName("ProductId") val productId: String,
    @SerializedName("SubProductId") val subProductId: String,
    @SerializedName("OptionIds") val optionIds: List<String>,
)

package com.landavik.api.entity

import com.google.gson.annotations.SerializedName

/**
 * Request body with a campaign code the user entered to activate a discount.
 */
data class DiscountCode(
    @SerializedName("Code")
    val code: String
)

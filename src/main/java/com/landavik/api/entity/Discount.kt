package com.landavik.api.entity

import com.google.gson.annotations.SerializedName

/**
 * The discount active for the user, as the server sends it.
 */
data class Discount(
    @SerializedName("Name")
    val name: String
)

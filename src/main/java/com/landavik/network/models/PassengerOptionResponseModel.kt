/*
 * One passenger option as a display name and integer value.
 */
package com.landavik.network.models

import com.google.gson.annotations.SerializedName

data class PassengerOptionResponseModel(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Value")
    val value: Int
)

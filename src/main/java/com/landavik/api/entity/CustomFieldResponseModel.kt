package com.landavik.api.entity

import com.google.gson.annotations.SerializedName

/**
 * One custom field of a user as the server sends it.
 */
data class CustomFieldResponseModel(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Label")
    val label: String,
    @SerializedName("Value")
    val value: String,
    @SerializedName("Locked")
    val locked: Boolean,
    @SerializedName("Required")
    val required: Boolean
)

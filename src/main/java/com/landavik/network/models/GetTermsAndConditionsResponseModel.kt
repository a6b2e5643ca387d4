/*
 * Reads whether terms were accepted, with their URL; Accepted maps to hasAccepted.
 */
package com.landavik.network.models

import com.google.gson.annotations.SerializedName

data class GetTermsAndConditionsResponseModel(
    @SerializedName("Accepted")
    val hasAccepted: Boolean,
    @SerializedName("Url")
    val url: String,
)

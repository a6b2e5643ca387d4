/*
 * Gson maps one cancellation reason's Id and Name keys here.
 */
package com.landavik.network.models

import com.google.gson.annotations.SerializedName

data class CancellationReasonsModel(
    @SerializedName("Id") var id: String,
    @SerializedName("Name") var name: String
)

/*
 * Rating category read by Gson from PascalCase JSON keys, with its integer ratings and a
 * driver-rating flag.
 */
package com.landavik.network.models

import com.google.gson.annotations.SerializedName

data class RatingCategoryModel(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Ratings") val ratings: List<Int>,
    @SerializedName("AffectsDriverRating") val affectsDriverRating: Boolean
)

/*
 * Gson model that reads a single time zone id from the "TimeZoneId" key.
 */
package com.landavik.network.timezone.models

import com.google.gson.annotations.SerializedName

data class GetTimeZoneResponseModel(
    @SerializedName("TimeZoneId") val timeZoneId: String
)

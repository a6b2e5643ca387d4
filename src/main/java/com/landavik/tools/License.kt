/*
 * Gson target for a license; license_url maps to licenseUrl.
 */
package com.landavik.tools

import com.google.gson.annotations.SerializedName

data class License(
    val license: String? = "",
    @SerializedName("license_url") val licenseUrl: String? = ""
)

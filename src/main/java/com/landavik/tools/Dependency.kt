/*
 * Gson target for one entry in the license JSON, converted into a display model.
 */
package com.landavik.tools

import com.landavik.menu.licenses.LicenseModel

data class Dependency(
    val project: String? = "",
    val description: String? = "",
    val version: String? = "",
    val developers: List<String>? = emptyList(),
    val url: String? = "",
    val year: String? = "",
    val licenses: List<License>? = emptyList(),
    val dependency: String? = ""
) {
    fun toModel(): LicenseModel {
        // Splits a coordinate such as "a.b:c:1.0" into group "a.b" and artifact "c". Missing parts
        // and null fields become empty strings, and only the first license is used.
        val split = (dependency ?: "").split(":")
        return LicenseModel(
            website = project ?: "",
            group = split.firstOrNull() ?: "",
            artifact = split.getOrNull(1) ?: "",
            version = version ?: "",
            description = description ?: "",
            licenseType = licenses?.firstOrNull()?.license ?: "",
            licenseUrl = licenses?.firstOrNull()?.licenseUrl ?: ""
        )
    }
}

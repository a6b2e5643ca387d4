package com.landavik.menu.licenses

/**
 * One open-source library the app uses, as listed on the licences screen.
 */
data class LicenseModel(
    val website: String,
    val group: String,
    val artifact: String,
    val version: String,
    val description: String,
    val licenseType: String,
    val licenseUrl: String
)

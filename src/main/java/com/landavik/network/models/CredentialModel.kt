/*
 * Holds access and refresh token fields, all nullable with null defaults.
 */
package com.landavik.network.models

import com.google.gson.annotations.SerializedName

/**
 * Property expiresAt reads the accessTokenExpiresAt key.
 */
data class CredentialModel(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("tokenType")
    val tokenType: String? = null,
    @SerializedName("accessTokenExpiresAt")
    val expiresAt: String? = null
)

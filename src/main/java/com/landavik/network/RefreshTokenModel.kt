/*
 * Holds a single refresh token string as a data class.
 */
package com.landavik.network

data class RefreshTokenModel(
	val refreshToken: String
)

/*
 * Declares the Retrofit endpoint that trades a RefreshTokenModel for a fresh CredentialModel,
 * wrapped in a Response.
 */
package com.landavik.network

import com.landavik.network.models.CredentialModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CoreAuthClientInterface {

    @POST("order-traveler-api/api/jwt/refresh_token")
    fun refreshToken(@Body refreshToken: RefreshTokenModel): Single<Response<CredentialModel>>

}

/*
 * Declares Retrofit endpoints that obtain a JWT credential from UserAuthCredentials, change a
 * password and create an empty user. Each emits Single<Response<CredentialModel>>, so callers read
 * the status and body from the Response; the paths carry no host.
 */
package com.landavik.network

import com.landavik.network.models.CredentialModel
import com.landavik.network.models.EmptyUserRequestModel
import com.landavik.network.models.UserAuthCredentials
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface CoreApiClientInterface {

    @POST("order-traveler-api/api/jwt/credentials")
    fun authenticate(@Body userAuthCredentials: UserAuthCredentials): Single<Response<CredentialModel>>

    @PUT("order-traveler-api/api/travelers/password")
    fun changePassword(@Body changePasswordRequestModel: ChangePasswordRequestModel): Single<Response<CredentialModel>>

    @POST("order-traveler-api/api/travelers/empty_user")
    fun createEmptyUser(@Body emptyUserRequestModel: EmptyUserRequestModel): Single<Response<CredentialModel>>
}

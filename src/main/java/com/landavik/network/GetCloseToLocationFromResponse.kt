/*
 * Turns a pending Retrofit Response of CloseToModel directly into a StreetLocation through
 * StreetLocationTransformer.fromCloseToResponse. It takes the raw Response rather than an
 * ApiResponse, so it needs no separate wrapping step before it.
 */
package com.landavik.network

import com.landavik.models.address.StreetLocation
import com.landavik.network.address.model.CloseToModel
import com.landavik.network.address.transformer.StreetLocationTransformer
import io.reactivex.Single
import retrofit2.Response

internal class GetCloseToLocationFromResponse(private val transformer: StreetLocationTransformer) :
        (Single<Response<CloseToModel>>) -> Single<StreetLocation> {

    override fun invoke(source: Single<Response<CloseToModel>>): Single<StreetLocation> {
        return transformer.fromCloseToResponse(source)
    }
}

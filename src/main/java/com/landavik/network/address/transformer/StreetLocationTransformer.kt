/*
 * Turns Retrofit responses, wrapped in an RxJava Single, into StreetLocation values.
 * fromCloseToResponse handles a successful body with asStreetLocation, which builds an area
 * through asAreaAddress and asPointOfInterest, or falls back to an address. Every failure is
 * thrown inside map, so it errors the Single.
 */
package com.landavik.network.address.transformer

import com.landavik.api.entity.Address
import com.landavik.location.Coordinate
import com.landavik.models.address.AreaAddress
import com.landavik.models.address.AreaPointOfInterest
import com.landavik.models.address.StreetLocation
import com.landavik.models.address.StreetLocationAddress
import com.landavik.models.address.StreetLocationArea
import com.landavik.network.address.model.CloseToModel
import com.landavik.network.address.throwables.InvalidStreetLocationException
import io.reactivex.Single
import retrofit2.Response

object StreetLocationTransformer {
    private fun asPointOfInterest(pointOfInterestModel: CloseToModel.PointOfInterestModel): AreaPointOfInterest {
        // A missing latitude or longitude becomes 0.0, so the point sits at 0,0 instead of
        // failing.
        return AreaPointOfInterest(pointOfInterestModel.id, pointOfInterestModel.name, Coordinate.create(
                pointOfInterestModel.coordinate.lat ?: 0.0,
                pointOfInterestModel.coordinate.lon ?: 0.0
        ))
    }

    private fun asAreaAddress(areaModel: CloseToModel.AreaModel): AreaAddress {
        return AreaAddress(
                areaModel.id,
                areaModel.name,
                areaModel.type,
                areaModel.pointOfInterest.map(this::asPointOfInterest),
                areaModel.border.map {
                    // Index 0 is passed as latitude and index 1 as longitude, the same argument
                    // order as for points of interest; any further numbers are ignored.
                    Coordinate.create(it[0], it[1])
                }
        )
    }

    fun asStreetLocation(address: Address): StreetLocation =
            StreetLocationAddress.create(address)

    @JvmStatic
    fun asStreetLocation(closeToModel: CloseToModel): StreetLocation {
        // Only the first area is used, and an area wins even when addresses are also present.
        if (closeToModel.areas.isNotEmpty()) {
            val model = closeToModel.areas[0]
            return StreetLocationArea(asAreaAddress(model))
        }

        if (closeToModel.addresses.isNotEmpty()) {
            return StreetLocationAddress.create(closeToModel.addresses[0])
        }

        // With both lists empty the result is the same error that a 404 or 500 produces.
        throw InvalidStreetLocationException("StreetLocationError.NoValidStreetLocation")
    }


    fun fromCloseToResponse(single: Single<Response<CloseToModel>>): Single<StreetLocation> {
        return single.map { response ->
            if (response.isSuccessful) {
                // A successful but bodiless response fails with a plain RuntimeException, not
                // InvalidStreetLocationException.
                val model = response.body() ?: throw RuntimeException("Empty body")
                return@map asStreetLocation(model)
            } else {
                // 404 and 500 are treated as no valid street location
                if (response.code() == 404 || response.code() == 500) {
                    throw InvalidStreetLocationException("StreetLocationError.NoValidStreetLocation")
                } else {
                    throw RuntimeException("Unknown exception in CloseTo response")
                }

            }
        }
    }
}

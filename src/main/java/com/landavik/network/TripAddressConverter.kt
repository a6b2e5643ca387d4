/*
 * Builds TripAddress request models either from an API Address, chosen by its type string, or from
 * a booking location's StreetLocation through a visitor. UNKNOWN types throw
 * IllegalArgumentException in both paths. The visitor writes its result into a mutable field that
 * convert() returns after dispatch, so each converter instance handles one location. Flight data
 * reaches only the institution and area variants; road, GPS and place variants drop it.
 */
package com.landavik.network

import com.landavik.api.entity.Address
import com.landavik.booking.BookingLocation
import com.landavik.models.address.StreetLocation
import com.landavik.models.address.StreetLocationAddress
import com.landavik.models.address.StreetLocationArea
import com.landavik.models.address.StreetLocationType
import com.landavik.models.address.StreetLocationVisitor
import com.landavik.network.booking.model.TripAddress
import com.landavik.network.booking.model.TripAddressArea
import com.landavik.network.booking.model.TripAddressGps
import com.landavik.network.booking.model.TripAddressInstitution
import com.landavik.network.booking.model.TripAddressPlace
import com.landavik.network.booking.model.TripAddressRoad

object TripAddressConverter {

    /**
     * flightData defaults to the address's own flight number, but callers may pass a different
     * value or null.
     */
    fun from(address: Address, flightData: String? = address.flightNumber): TripAddress {
        // A non-null placeId wins over the declared type, so an address typed as a road but
        // carrying a placeId becomes a TripAddressPlace.
        val type = if (address.placeId != null) {
            StreetLocationType.PLACE
        } else {
            StreetLocationType.from(address.type)
        }
        return when (type) {
            StreetLocationType.UNKNOWN -> throw IllegalArgumentException(
                "Cannot handle streetlocation with UNKNOWN type: $address"
            )
            StreetLocationType.ROAD -> TripAddressRoad(
                id = address.id,
                city = address.city,
                countryCode = address.countryCode,
                streetName = address.streetName,
                streetNumber = address.streetNumber,
                streetLetter = address.streetLetter,
                zipCode = address.zipCode
            )
            // On this path an area is sent as an institution by id; only the StreetLocation path
            // produces TripAddressArea.
            StreetLocationType.AREA, StreetLocationType.INSTITUTION -> TripAddressInstitution(
                address.id,
                flightData
            )
            StreetLocationType.GPS -> TripAddressGps(address.latitude, address.longitude)
            StreetLocationType.PLACE -> TripAddressPlace(address.placeId)
        }
    }

    /**
     * Returns null for a null booking location, and also when the location's StreetLocation is
     * null, because convert() then skips dispatch.
     */
    fun from(bookingLocation: BookingLocation?, flightData: String?): TripAddress? {
        return bookingLocation?.let {
            return@let StreetLocationToTripAddressConverter(it.location, flightData).convert()
        }
    }

    private class StreetLocationToTripAddressConverter(
        private val streetLocation: StreetLocation?,
        private val flightData: String?
    ) : StreetLocationVisitor {

        /**
         * Stays null until a visit overload runs; convert() returns whatever it holds afterwards.
         */
        private var tripAddress: TripAddress? = null

        override fun visit(streetLocation: StreetLocationAddress) {
            with(streetLocation.address) {
                // Unlike the Address path, the StreetLocation's own type decides here, with no
                // placeId override.
                tripAddress = when (streetLocation.type) {
                    StreetLocationType.UNKNOWN -> throw IllegalArgumentException(
                        "Cannot handle streetlocation with UNKNOWN type: $streetLocation"
                    )
                    StreetLocationType.ROAD -> TripAddressRoad(
                        id = id,
                        city = city,
                        countryCode = countryCode,
                        streetName = streetName,
                        streetNumber = streetNumber,
                        streetLetter = streetLetter,
                        zipCode = zipCode
                    )
                    StreetLocationType.AREA, StreetLocationType.INSTITUTION -> TripAddressInstitution(
                        id = id,
                        flightData = flightData
                    )
                    StreetLocationType.GPS -> TripAddressGps(
                        streetLocation.coordinate.latitude(),
                        streetLocation.coordinate.longitude()
                    )
                    StreetLocationType.PLACE -> TripAddressPlace(
                        placeId = placeId
                    )
                }
            }
        }

        /**
         * Uses the first point of interest only; an empty pointsOfInterest list makes index 0
         * throw.
         */
        override fun visit(streetLocation: StreetLocationArea) {
            tripAddress = TripAddressArea(
                areaId = streetLocation.areaAddress.id,
                pointOfInterestId = streetLocation.areaAddress.pointsOfInterest[0].id,
                flightData = flightData
            )
        }

        fun convert(): TripAddress? {
            // accept calls back the visit overload matching the concrete StreetLocation, which
            // sets tripAddress before it is returned.
            streetLocation?.accept(this)
            return tripAddress
        }
    }
}

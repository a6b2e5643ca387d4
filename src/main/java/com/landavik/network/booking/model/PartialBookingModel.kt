/*
 * Holds one booking summary as Gson decodes it from JSON, with each property bound to its wire key
 * by @SerializedName. It also turns its optional pickup, via and drop-off addresses into a
 * TripRoute. Only the three address fields feed that conversion, and the other fields are carried
 * as received.
 */
package com.landavik.network.booking.model

import com.landavik.api.entity.Address
import com.landavik.booking.ImmutableTripRoute
import com.landavik.booking.trip.TripRoute
import com.landavik.models.address.StreetLocation
import com.landavik.network.address.transformer.StreetLocationTransformer
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class PartialBookingModel(
    @SerializedName("OrderId") val id: String,
    @SerializedName("From") val fromAddress: Address?,
    @SerializedName("Via") val viaAddress: Address?,
    @SerializedName("To") val toAddress: Address?,
    @SerializedName("Status") val status: String,
    @SerializedName("CanModify") val canModify: Boolean,
    @SerializedName("CanCancel") val canCancel: Boolean,
    @SerializedName("PickupTime") val pickupTime: String?,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("Price") val price: Double,
    @SerializedName("CreatedDate") val orderDate: DateTime,
    @SerializedName("Currency") val currency: String,
    @SerializedName("IsTravelNow") val isTravelNow: Boolean,
    @SerializedName("Rating") val rating: Int,
    @SerializedName("CanLeaveFeedback") val canLeaveFeedback: Boolean,
) {

    /**
     * Each null address becomes StreetLocation.EMPTY instead of failing, so a booking with a
     * missing leg still yields a route. For example, From and To present with Via null gives a
     * route whose via point is EMPTY.
     */
    fun intoTripRoute(): TripRoute {
        // The arguments go in the order from, to, via, which differs from the From, Via, To order
        // of the properties, so keep that order when editing.
        return ImmutableTripRoute.create(
            this.fromAddress
                ?.let { StreetLocationTransformer.asStreetLocation(it) } ?: StreetLocation.EMPTY,
            this.toAddress
                ?.let { StreetLocationTransformer.asStreetLocation(it) } ?: StreetLocation.EMPTY,
            this.viaAddress
                ?.let { StreetLocationTransformer.asStreetLocation(it) } ?: StreetLocation.EMPTY
        )
    }
}

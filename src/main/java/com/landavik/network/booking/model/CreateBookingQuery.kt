/*
 * The request body for creating a booking, which Gson writes with each property under its
 * SerializedName key. By default Gson leaves null fields out of its output, so missing addresses,
 * times or payment data are dropped rather than sent as null. Only pushToken, orderAttributes,
 * priceType, fieldList and collisionToken are non-null.
 */
package com.landavik.network.booking.model

import com.google.gson.annotations.SerializedName

/**
 * Some keys differ from the property names: pushToken is sent as DeviceToken, and voucherId keeps
 * its lowercase key exactly. FieldList is a Map<Int, String>, so Gson writes its integer keys as
 * JSON object keys, for example 3 becomes "3".
 */
data class CreateBookingQuery(
    @SerializedName("From") val from: TripAddress?,
    @SerializedName("To") val to: TripAddress?,
    @SerializedName("Via") val via: TripAddress?,
    @SerializedName("PickupTime") val pickupTime: String?,
    @SerializedName("DestinationTime") val destinationTime: String?,
    @SerializedName("Comment") val comment: String?,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("MobilePhoneNumber") val mobilePhoneNumber: String?,
    @SerializedName("DeviceToken") val pushToken: String,
    @SerializedName("PassengersOption") val passengersOption: Int?,
    @SerializedName("OrderAttributes") val orderAttributes: List<String>,
    @SerializedName("PriceType") val priceType: String,
    @SerializedName("PaymentId") val paymentId: Int?,
    @SerializedName("PaymentDeviceData") val paymentDeviceData: String?,
    @SerializedName("ExpectedPrice") val expectedPrice: Double?,
    @SerializedName("ExpectedCurrency") val expectedCurrency: String?,
    @SerializedName("FieldList") val fieldList: Map<Int, String>,
    @SerializedName("CollisionToken") val collisionToken: String,
    @SerializedName("PaymentVerificationNonce") val paymentVerificationNonce: String?,
    @SerializedName("voucherId") val voucherId: String?,
    @SerializedName("Product") val product: ProductRequestModel?
)

/*
 * Holds one booking as the server returns it, with Gson filling each property from the JSON key
 * named in its SerializedName annotation. Nested values reuse shared API entities for addresses,
 * payment type and delivery company details, plus voucher and trip product models. Optional parts
 * of a booking, such as route stops, times, vehicle position and payment type, are nullable and
 * need checks before use. The raw ETA in seconds stays private and is read only through a getter
 * that turns a missing value into a sentinel. All properties are read-only, so an updated booking
 * is a new instance, for example from copy.
 */
package com.landavik.network.booking.model

import com.landavik.api.entity.Address
import com.landavik.api.entity.DeliveryCompanyInformation
import com.landavik.api.entity.PaymentType
import com.landavik.vouchers.model.VoucherModel
import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property by its SerializedName key, not its Kotlin name, so a property can be
 * renamed without changing parsing, but editing an annotation string changes which JSON key is
 * read. Gson turns the JSON object names of FieldList into Int keys. Data class equality and copy
 * include every constructor property, the private ETA field too.
 */
data class BookingModel(
    @SerializedName("OrderId")
    val id: String,
    @SerializedName("Status")
    val status: String,
    @SerializedName("CanModify")
    val canModify: Boolean,
    @SerializedName("CanCancel")
    val canCancel: Boolean,
    @SerializedName("CanLeaveFeedback")
    val canLeaveFeedback: Boolean,
    @SerializedName("From")
    val from: Address?,
    @SerializedName("To")
    val to: Address?,
    @SerializedName("Via")
    val via: Address?,
    @SerializedName("OrderDate")
    val orderDate: String?,
    @SerializedName("PickupTime")
    val pickupTime: String?,
    @SerializedName("DestinationTime")
    val destinationTime: String?,
    @SerializedName("Comment")
    val comment: String,
    @SerializedName("FirstName")
    val firstName: String = "",
    @SerializedName("LastName")
    val lastName: String = "",
    @SerializedName("MobilePhoneNumber")
    val mobilePhoneNumber: String,
    @SerializedName("EnvironmentallyFriendlyCar")
    val environmentallyFriendlyCar: Boolean,
    @SerializedName("StationWagon")
    val stationWagon: Boolean,
    @SerializedName("SMSNotification")
    val smsNotification: Boolean,
    @SerializedName("PushNotification1")
    val push1Notification: Boolean,
    @SerializedName("PushNotification2")
    val push2Notification: Boolean,
    @SerializedName("PassengersOption")
    val passengersOption: Int,
    @SerializedName("OrderAttributes")
    val orderAttributes: List<String>,
    @SerializedName("DeliveryCompanyInformation")
    val deliveryCompanyInformation: List<DeliveryCompanyInformation> = emptyList(),
    @SerializedName("PriceType")
    val priceType: String,
    @SerializedName("Price")
    val price: Double,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("PaymentType")
    val payment: PaymentType?,
    @SerializedName("VehicleLatitude")
    val vehicleLatitude: Double?,
    @SerializedName("VehicleLongitude")
    val vehicleLongitude: Double?,
    @SerializedName("VehicleETA")
    val vehicleEta: Double,
    @SerializedName("VehicleETAInSeconds")
    private val _vehicleEtaSeconds: Int?,
    @SerializedName("FieldList")
    val fieldList: Map<Int, String>,
    @SerializedName("AllowRouting")
    val allowRouting: Boolean,
    @SerializedName("PaymentReserved")
    val paymentReserved: Boolean,
    @SerializedName("PublicOrderId")
    val publicOrderId: String,
    @SerializedName("Voucher")
    val voucherModel: VoucherModel?,
    @SerializedName("IsTravelNow")
    val isTravelNow: Boolean,
    @SerializedName("Rating")
    val rating: Int,
    @SerializedName("Product")
    val tripProduct: TripProduct?,
    @SerializedName("BaseExcludingProduct")
    val basePriceExcludingProduct: Double,
    @SerializedName("DiscountAmount")
    val discountAmount: Double,
    @SerializedName("FeeAmount")
    val feeAmount: Double,
) {
    // -1 when the server sent no ETA in seconds
    val vehicleEtaSeconds: Int
        get() = _vehicleEtaSeconds ?: -1
}

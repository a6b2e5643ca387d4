/*
 * Requests trip calculations from the client API, either directly from a booking order or by
 * building a query from preset booking data. For presets it converts the from, to and optional via
 * points into GPS addresses and the optional product into ids. It turns the booking time into an
 * ISO pickup or arrival string before sending the query.
 */
package com.landavik.network.booking

import com.landavik.booking.BookingOrder
import com.landavik.booking.BookingTimeType
import com.landavik.booking.PresetBookingData
import com.landavik.booking.TripCalculationEvent
import com.landavik.booking.repository.TripCalculationRepository
import com.landavik.content.base.translate.JodaDateTimeFormatter
import com.landavik.network.ClientApi
import com.landavik.network.booking.model.ProductRequestModel
import com.landavik.network.booking.model.TripAddress
import com.landavik.network.booking.model.TripAddressGps
import com.landavik.network.booking.model.TripCalculationQuery
import com.landavik.util.LandavikDateTimeFormatter
import io.reactivex.Single
import javax.annotation.Nonnull
import javax.inject.Inject
import org.joda.time.DateTime

class ApiTripCalculation @Inject constructor(private val clientApi: ClientApi) :
    TripCalculationRepository {
    /**
     * Passes the order straight to the API without any conversion.
     */
    override fun performTripCalculation(bookingOrder: BookingOrder): Single<TripCalculationEvent> {
        return clientApi.getTripCalculation(bookingOrder)
    }

    @Nonnull
    override fun performTripCalculation(presetBookingData: PresetBookingData): Single<TripCalculationEvent> {
        val address: TripAddress = TripAddressGps(
            presetBookingData.from().latitude(),
            presetBookingData.from().longitude()
        )

        val toAddress: TripAddress = TripAddressGps(
            presetBookingData.to().latitude(),
            presetBookingData.to().longitude()
        )

        // Via stays null when the preset has none, and is then sent as null in the query.
        val via: TripAddressGps? = presetBookingData.via()?.let {
            TripAddressGps(
                it.latitude(), it.longitude()
            )
        }

        // Maps the product, sub-product and each option to their ids; a preset without a product
        // gives a null model.
        val presetProduct: ProductRequestModel? = presetBookingData.product()?.let {
            ProductRequestModel(
                it.product.id,
                it.subProduct.id,
                it.options.map { option -> option.id }
            )
        }

        // At most one of these is set: the pickup time for Pickup, the arrival time for Arrival,
        // and neither for Now or when the preset has no booking time.
        var intendedPickup: String? = null
        var intendedArrival: String? = null
        presetBookingData.bookingTime()?.let {
            when (it.type) {
                BookingTimeType.Pickup -> intendedPickup = formatTime(it.time)
                BookingTimeType.Arrival -> intendedArrival = formatTime(it.time)
                BookingTimeType.Now -> Unit
            }
        }

        // Arguments are positional, so their order must match the TripCalculationQuery
        // constructor.
        val tripCalculation = TripCalculationQuery(
            intendedPickup,
            intendedArrival,
            address,
            toAddress,
            via,
            null,
            presetProduct
        )

        return clientApi.getTripCalculation(tripCalculation)
    }

    companion object {
        /**
         * Formats in ISO form without a time zone, creating a new formatter on each call.
         */
        private fun formatTime(time: DateTime): String {
            return JodaDateTimeFormatter().formatDateTime(
                LandavikDateTimeFormatter.Formatter.ISOStandardNoTimezone,
                time
            )
        }
    }
}

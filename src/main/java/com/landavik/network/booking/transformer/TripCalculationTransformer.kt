/*
 * Turns trip-calculation API responses into domain objects and visitor-style events.
 * intoTripCalculation copies a TripModel's price fields, times and addresses into an immutable
 * TripCalculation. fromTripResponse maps the ApiResponse in a Single to a TripCalculationEvent
 * whose accept calls one Handler method, chosen by success or by warning type. For the two
 * warnings that carry a next pickup time, intoNextTime parses the error data with the injected
 * Gson. Any error in the chain becomes a no-network event, so the returned Single emits an event
 * instead of failing.
 */
package com.landavik.network.booking.transformer

import com.landavik.booking.BookingLocation
import com.landavik.booking.ImmutableTripCalculation
import com.landavik.booking.MutableBookingPrice
import com.landavik.booking.TripCalculation
import com.landavik.booking.TripCalculationEvent
import com.landavik.network.ApiError
import com.landavik.network.ApiResponse
import com.landavik.network.TripAddressConverter
import com.landavik.network.booking.model.ErrorNextTimeModel
import com.landavik.network.booking.model.TripAddress
import com.landavik.network.booking.model.TripModel
import com.landavik.util.DateUtil
import com.google.gson.Gson
import io.reactivex.Single
import org.joda.time.DateTime
import timber.log.Timber

/**
 * The Gson instance is the only state, and it is used only by intoNextTime to parse error data.
 */
class TripCalculationTransformer(private val gson: Gson) {
    /**
     * This delegates directly to TripAddressConverter, so a null location gives null. flightData is
     * optional and defaults to null when no flight is attached.
     */
    fun intoTripAddress(bookingLocation: BookingLocation?, flightData: String? = null): TripAddress? {
        return TripAddressConverter.from(bookingLocation, flightData)
    }

    fun intoTripCalculation(trip: TripModel): TripCalculation {
        // Arguments are passed by position, so their order must follow MutableBookingPrice's
        // constructor parameters.
        val bookingPrice = MutableBookingPrice(
            trip.baseAmount,
            trip.baseExcludingProduct,
            trip.totalAmount,
            trip.vatAmount,
            trip.vatPercentage,
            trip.discountAmount,
            trip.feeAmount,
            trip.currency
        )

        // Both times are parsed through DateUtil.createFromApi, and the campaign region is read
        // from the model's campaignRegionTrip field.
        return ImmutableTripCalculation
            .builder()
            .setPickupTime(DateUtil.createFromApi(trip.pickupTime))
            .setArrivalTime(DateUtil.createFromApi(trip.arrivalTime))
            .setBookingPrice(bookingPrice)
            .setPromotions(trip.promotions)
            .setOrderAttributes(trip.orderAttributes)
            .setCampaignRegionArea(trip.campaignRegionTrip)
            .setFromAddress(trip.fromAddress)
            .setToAddress(trip.toAddress)
            .setViaAddress(trip.viaAddress)
            .setIsTravelNow(trip.isTravelNow)
            .build()
    }

    /**
     * Returns null when data is null, and also when fromJson yields null, because the safe-call
     * let is then skipped. Otherwise the parsed nextPickupTime is converted to a DateTime. An
     * exception thrown while parsing propagates out of the map in fromTripResponse and ends as
     * onNoNetwork.
     */
    private fun intoNextTime(data: String?): DateTime? {
        data?.let {
            return gson.fromJson<ErrorNextTimeModel>(data, ErrorNextTimeModel::class.java)?.let {
                DateUtil.createFromApi(it.nextPickupTime)
            }
        }

        // Reached only when data is null, because the let block returns in every other case.
        return null
    }

    fun fromTripResponse(responseFlowable: Single<ApiResponse<TripModel>>): Single<TripCalculationEvent> {
        return responseFlowable
            .map { response ->
                if (response.isSuccessful) {
                    // A successful response with a null result throws here, and onErrorResumeNext
                    // below turns that into onNoNetwork rather than an error event.
                    val tripModel = response.result ?: throw(RuntimeException("Null result"))
                    // The conversion runs inside map, before the event is built, so accept only
                    // delivers the stored calculation and can be called repeatedly without
                    // recomputing it.
                    val tripCalculation = intoTripCalculation(tripModel)
                    (object : TripCalculationEvent {
                        override fun accept(handler: TripCalculationEvent.Handler) {
                            handler.onResult(tripCalculation)
                        }
                    })
                } else {
                    // Each branch builds an anonymous event that calls exactly one handler method,
                    // and only the no-quota and time-restriction branches pass a value along.
                    when (response.warningType) {
                        ApiError.WarningType.ErrorNoQuota -> {
                            // Computed eagerly inside map, so a parse failure surfaces in the
                            // stream rather than in accept. The value is null when errorData is
                            // null.
                            val nextTime = intoNextTime(response.errorData)

                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onNoQuota(nextTime)
                                }
                            })
                        }

                        ApiError.WarningType.ErrorTimeRestriction -> {
                            val nextTime = intoNextTime(response.errorData)

                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onTimeRestriction(nextTime)
                                }
                            })
                        }

                        ApiError.WarningType.ErrorOrderTooLong ->
                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onOrderTooLong()
                                }
                            })

                        ApiError.WarningType.ErrorNoDistance ->
                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onNoDistance()
                                }
                            })

                        ApiError.WarningType.ErrorNoRoute ->
                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onNoRoute()
                                }
                            })

                        ApiError.WarningType.ErrorTravelAccountUnsupported ->
                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onTravelAccountUnsupported()
                                }
                            })

                        ApiError.WarningType.ErrorNoFleetAvailable ->
                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onNoFleetAvailable()
                                }
                            })

                        ApiError.WarningType.ErrorOnPreBookTooCloseToNow ->
                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onPreBookTooCloseToNow()
                                }
                            })

                        // Generic, service-failed and unknown warnings all fall back to
                        // onUnknownError, and the else branch gives the same result for every
                        // other warning type.
                        ApiError.WarningType.ErrorGeneric,
                        ApiError.WarningType.ErrorServiceFailed,
                        ApiError.WarningType.ErrorUnknown ->
                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onUnknownError()
                                }
                            })

                        else ->
                            (object : TripCalculationEvent {
                                override fun accept(handler: TripCalculationEvent.Handler) {
                                    handler.onUnknownError()
                                }
                            })
                    }
                }
            }
            .onErrorResumeNext { e ->
                Timber.e(e)

                // Any error reaching this point is logged and replaced by a single no-network
                // event, whether it came from upstream, from the null-result throw or from JSON
                // parsing. As a result, subscribers never receive onError from this chain.
                Single.just(object : TripCalculationEvent {
                    override fun accept(handler: TripCalculationEvent.Handler) {
                        handler.onNoNetwork()
                    }
                })
            }
    }
}

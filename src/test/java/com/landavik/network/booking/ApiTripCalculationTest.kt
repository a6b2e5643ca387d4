/*
 * Checks how ApiTripCalculation turns a preset booking's time into the trip-calculation query. A
 * dynamic proxy implements ClientApi and captures the query passed to getTripCalculation. Every
 * call on the proxy returns a Single that never emits, so nothing runs after the request. Each
 * case then reads which time field the query filled.
 */
package com.landavik.network.booking

import com.landavik.booking.BookingTime
import com.landavik.booking.BookingTimeType
import com.landavik.booking.PresetBookingData
import com.landavik.location.Coordinate
import com.landavik.network.ClientApi
import com.landavik.network.booking.model.TripCalculationQuery
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

class ApiTripCalculationTest {

    /** The query a shared-link trip with [time] is priced with. */
    private fun queryFor(time: BookingTime?): TripCalculationQuery {
        var sent: TripCalculationQuery? = null
        val api = Proxy.newProxyInstance(ClientApi::class.java.classLoader, arrayOf(ClientApi::class.java)) { _, method, args ->
            if (method.name == "getTripCalculation" && args[0] is TripCalculationQuery) sent = args[0] as TripCalculationQuery
            Single.never<Any>()
        } as ClientApi
        val preset = PresetBookingData.builder()
            .setFrom(Coordinate.create(57.78271, 14.15862)).setTo(Coordinate.create(57.77121, 14.16339))
            .setBookingTime(time).build()
        ApiTripCalculation(api).performTripCalculation(preset)
        // Throws a NullPointerException if the calculation never called getTripCalculation with a
        // query.
        return sent!!
    }

    @Test
    fun eachKindOfBookingTimeIsSentAsItsOwnField() {
        val at = DateTime(2026, 12, 24, 15, 30, DateTimeZone.forID("Europe/Stockholm"))
        // A now time fills neither field, a pickup time fills only pickupTime and an arrival time
        // fills only destinationTime, each as local time with no zone offset.
        queryFor(BookingTime.NOW).let { assertNull(it.pickupTime); assertNull(it.destinationTime) }
        queryFor(BookingTime.create(BookingTimeType.Pickup, at)).let {
            assertEquals("2026-12-24T15:30:00", it.pickupTime); assertNull(it.destinationTime)
        }
        queryFor(BookingTime.create(BookingTimeType.Arrival, at)).let {
            assertNull(it.pickupTime); assertEquals("2026-12-24T15:30:00", it.destinationTime)
        }
    }
}

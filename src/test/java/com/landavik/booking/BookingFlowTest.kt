/*
 * Drives the booking screen end to end through BookingAppTest's steps: the map with its pickup,
 * markers and ETA, an immediate booking, a pre-booking through the date-time picker, and moving
 * the pickup by moving the map camera. Each test checks the screen and, where a trip is made, the
 * server's copy. The pre-booking test shifts Joda's clock, so the @After hook puts it back on the
 * system clock before the next test.
 */
package com.landavik.booking

import android.view.View
import android.widget.TextView
import com.landavik.R
import com.landavik.booking.flowstate.BookingFlow
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.landavik.content.booking.SearchActivity
import com.landavik.content.booking.dialog.DateTimePickerDialog
import com.landavik.legacy.datetimepicker.DateTimePicker
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BookingFlowTest : BookingAppTest() {
    @After
    fun systemClock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun theMapShowsWhereIAmTheNearbyTaxisAndThePickupEta() {
        val booking = bookingScreen()
        assertEquals("Västra Storgatan 12", booking.findViewById<TextView>(R.id.booking_overlay_street_name).text.toString())
        assertEquals(57.78271, booking.mapViewHolder!!.currentPosition().latitude(), 1e-4)
        // bookingScreen waits for neither the markers nor the ETA, so both are polled here before
        // the ETA text is read.
        waitUntil("the cars and the pickup ETA") { markers(booking).size == 5 && booking.findViewById<TextView>(R.id.marker_time_text).text.isNotEmpty() }
        // the nearest car is 400 m away: 4 min dispatch plus under a minute's drive
        assertEquals("5", booking.findViewById<TextView>(R.id.marker_time_text).text.toString())
    }

    @Test
    fun iBookATaxiNowFromAToB() {
        val booking = bookingScreen()
        confirmCard(booking, "Klostergatan 45").performClick()
        waitUntilTimed("the booked card") { BookingFlow.getInstance().state == BookingFlow.State.BOOKED && "Searching for a car" in texts(booking) }
        // single() fails unless the new user has exactly one booking, so this also proves only one
        // trip was created.
        val trip = serverBookings().single()
        assertEquals("Västra Storgatan 12", trip.fromAddress().title)
        assertEquals("Klostergatan 45", trip.toAddress().title)
        assertFalse(trip.isPreBooked)
    }

    @Test
    fun iPreBookATaxiForALaterPickup() {
        val booking = bookingScreen()
        booking.findViewById<View>(R.id.booking_overlay_secondary_button).performClick()
        val picker = dialog<DateTimePickerDialog>(booking, DateTimePickerDialog.DIALOG_TAG)
        // The picker's preset time is read before confirming; the test keeps it and later compares
        // it with the server's pickup time.
        val chosen = picker.requireView().findViewById<DateTimePicker>(R.id.dialog_datetime_picker).selectedDateTime
        picker.requireView().findViewById<View>(R.id.dialog_primary_button).performClick()
        val book = confirmCard(booking, "Klostergatan 45", fromMap = false)
        assertTrue("Departure" in texts(booking))
        // The traveller books five minutes on: the pickup is then no more than 30 minutes away.
        DateTimeUtils.setCurrentMillisOffset(5 * 60_000L)
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        val trip = serverBookings().single()
        assertTrue(trip.isPreBooked)
        // The millis must match exactly, so the server must keep the chosen pickup time as sent.
        assertEquals(chosen.millis, trip.pickupTime()!!.millis)
        waitUntilTimed("Add to calendar on the booked card") { booking.findViewById<View>(R.id.button_add_to_calendar).isShown }
    }

    @Test
    fun iSetThePickupByDraggingTheMapPin() {
        val booking = bookingScreen()
        // Moving the camera to a new centre is how the test drags the pin; the pickup street is
        // expected to follow the centre.
        googleMap(booking).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(57.78012, 14.16296), 17f))
        val street = booking.findViewById<TextView>(R.id.booking_overlay_street_name)
        waitUntil("the pickup under the pin") { street.text.toString() == "Kungsgatan 15" }
        confirmCard(booking, "Klostergatan 45")
        assertTrue("Kungsgatan 15" in texts(booking))
    }
}

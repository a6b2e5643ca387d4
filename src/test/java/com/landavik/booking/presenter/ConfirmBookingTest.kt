package com.landavik.booking.presenter

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.content.booking.SearchActivity
import com.landavik.content.booking.dialog.MessageToDriverDialog
import com.landavik.content.booking.dialog.SelectOptionDialog
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog
import com.landavik.content.booking.dialog.SelectSubProductDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfirmBookingTest : BookingAppTest() {

    @Test
    fun iAddAViaStop() {
        val booking = bookingScreen()
        confirmCard(booking, "Klostergatan 45")
        tap(booking, "Add stop")
        val search = follow(booking, SearchActivity::class.java)
        searchAndPick(search, "Kungsgatan 15", "Kungsgatan")
        returnResult(booking, search)
        val book = booking.findViewById<View>(R.id.bookingConfirmBookTripButton)
        waitUntil("the stop on the card") { "Kungsgatan 15" in texts(booking) && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertEquals("Kungsgatan 15", serverBookings().single().viaAddress().title)
    }

    @Test
    fun iChooseTheVehicleTypeExtrasAndPassengers() {
        val booking = bookingScreen()
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Standard")
        tap(dialog<DialogFragment>(booking, SelectSubProductDialog.DIALOG_TAG).requireView(), "Large")
        waitUntil("the large car on the card") { texts(booking).any { it.startsWith("Large") } && book.isEnabled }
        // the passenger row reads nothing until a choice is made
        (booking.findViewById<View>(R.id.labelBody).parent as View).performClick()
        val passengers = dialog<DialogFragment>(booking, SelectPassengerOptionDialog.DIALOG_TAG).requireView()
        tap(passengers, "5-6")
        waitUntil("the passengers on the card") { "5-6" in texts(booking) }
        tap(booking, "Car options")
        val options = dialog<DialogFragment>(booking, SelectOptionDialog.DIALOG_TAG).requireView()
        tap(options, "Pet friendly")
        tap(options, "Save")
        waitUntil("the choices priced") { texts(booking).any { "Pet friendly" in it } && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        val trip = serverBookings().single()
        assertEquals("LARGE_VEHICLE_E", trip.product()!!.subProduct.id)
        assertEquals(listOf("ANIMAL"), trip.product()!!.options.map { it.id })
    }

    @Test
    fun iLeaveAMessageToTheDriver() {
        val booking = bookingScreen()
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Message to driver")
        val message = dialog<DialogFragment>(booking, MessageToDriverDialog.DIALOG_TAG).requireView()
        message.findViewById<EditText>(R.id.streetnumber_edittext).setText("Ring the bell twice")
        message.findViewById<View>(R.id.dialog_primary_button).performClick()
        waitUntil("the message on the card") { texts(booking).any { "Ring the bell twice" in it } && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertEquals("Ring the bell twice", serverBookings().single().messageToDriver())
    }
}

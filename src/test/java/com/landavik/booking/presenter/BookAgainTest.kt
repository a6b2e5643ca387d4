/*
 * Books a trip from the map, then uses the trip options' return-trip action to book the way back,
 * and checks that the server ends with two trips, the second running from the first one's
 * destination back to its pickup.
 */
package com.landavik.booking.presenter

import android.view.View
import androidx.fragment.app.DialogFragment
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.booking.flowstate.BookingFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class BookAgainTest : BookingAppTest() {

    @Test
    fun iBookTheReturnTripOfMyTrip() {
        val booking = bookingScreen()
        confirmCard(booking, "Klostergatan 45").performClick()
        waitUntilTimed("the booked card") { BookingFlow.getInstance().state == BookingFlow.State.BOOKED && "Searching for a car" in texts(booking) }
        tap(booking, "Options")
        val options = dialog<DialogFragment>(booking, "com.landavik.content.booking.dialog.TripOptionsDialog").requireView()
        tap(options, "Book return trip")
        tap(options, "Book trip")
        val book = booking.findViewById<View>(R.id.bookingConfirmBookTripButton)
        // The return card counts as ready once the flow is back in CONFIRM_BOOKING, a price in kr
        // shows and Book is enabled.
        waitUntil("the return trip priced") { BookingFlow.getInstance().state == BookingFlow.State.CONFIRM_BOOKING && texts(booking).any { it.endsWith(" kr") } && book.isEnabled }
        book.performClick()
        // the first trip is still active at the same time
        tap(dialog<DialogFragment>(booking, "DIALOG_TAG_EXISTING_BOOKING_WARNING").requireView(), "Book anyway")
        waitUntil("the return trip booked", 20_000) { serverBookings().size == 2 }
        // The return trip is picked out by its start address, not by its place in the list.
        val back = serverBookings().first { it.fromAddress().title == "Klostergatan 45" }
        assertEquals("Västra Storgatan 12", back.toAddress().title)
    }
}

/*
 * Books a trip from a shared create_booking link that carries pickup and destination as coordinate
 * parameters. The test does not name the target activity; it resolves the link through the package
 * manager as the system would, so it fails if no activity's intent filter accepts the link. It
 * then follows that activity to the booking screen, books once the trip is priced, and checks that
 * the server booking carries the link's coordinates.
 */
package com.landavik.deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.booking.BookingFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class SharedLinkBookingTest : BookingAppTest() {

    @Test
    fun iBookATripFromASharedLink() {
        // a returning traveller: the app has been opened before
        bookingScreen()
        // the link tapped in another app: the system opens the activity whose filter takes it
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://landavik.example/create_booking?from=57.78398,14.15651&to=57.77121,14.16339"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The !! fails the test right here when no activity takes the link.
        val opens = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        val booking = follow(start(link.setClassName(opens.packageName, opens.name)), BookingFlowActivity::class.java) as BookingFlowActivity
        val book = booking.findViewById<View>(R.id.bookingConfirmBookTripButton)
        // A text ending in " kr" shows the trip has been priced.
        waitUntil("the shared trip priced") { texts(booking).any { it.endsWith(" kr") } && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        val trip = serverBookings().single()
        // The pickup latitude and destination longitude must match the link's within 1e-5 degrees.
        assertEquals(57.78398, trip.fromAddress().coordinate.latitude(), 1e-5)
        assertEquals(14.16339, trip.toAddress().coordinate.longitude(), 1e-5)
    }
}

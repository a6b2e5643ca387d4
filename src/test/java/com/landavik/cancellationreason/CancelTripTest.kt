/*
 * Drives the cancellation of a booked trip from the trip screen through CancelTripActivity against
 * the test server, whose pace of moving a trip through its statuses the tests set with
 * setStepMillis. The first test confirms the cancel, waits for the reason list, shows that tapping
 * a reason toggles it and that Send is enabled only while one is chosen, and checks that the
 * server stored the reason and deleted the trip. The second lets the trip run on right before the
 * confirm, so the cancel fails with an error. @After puts back the 4000 ms step so later tests are
 * not affected.
 */
package com.landavik.cancellationreason

import android.view.View
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.bookTrip
import com.landavik.booking.openTrip
import com.landavik.booking.waitUntilAnimated
import com.landavik.booking.trip.TripId
import com.landavik.booking.trip.TripStatus
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CancelTripTest : AppTest() {
    @After
    fun normalSteps() = server.setStepMillis(4000)

    @Test
    fun aTripIsCancelledWithAReason() {
        signedUpUser()
        val orderId = bookTrip(DateTime.now().plusHours(3))
        val trip = openTrip(orderId)
        waitUntil("the cancel action") { trip.findViewById<View>(R.id.action_cancel)?.isShown == true }
        trip.findViewById<View>(R.id.action_cancel)!!.performClick()
        val cancel = follow(trip, CancelTripActivity::class.java)
        assertTrue(texts(cancel).contains("Do you want to cancel the trip?"))

        cancel.findViewById<View>(R.id.confirmCancelButton)!!.performClick()
        // The reasons come from the server after the confirm and are animated in, so the wait runs
        // up to 25 seconds.
        waitUntilAnimated(cancel, "the reasons", 25_000) { "Mina planer ändrades" in texts(cancel) }
        val send = cancel.findViewById<View>(R.id.sendButton)!!
        assertFalse("no reason chosen yet", send.isEnabled)
        // The first tap chooses the reason and the second unchooses it; a third chooses it again.
        tap(cancel, "Mina planer ändrades")
        tap(cancel, "Mina planer ändrades")
        assertFalse("the reason unchosen again", send.isEnabled)
        tap(cancel, "Mina planer ändrades")
        assertTrue(send.isEnabled)
        send.performClick()
        waitUntil("the screen to close") { cancel.isFinishing }
        // The reason tapped reaches the server with ReasonId "3", and the trip ends as Deleted.
        assertEquals("3", server.cancellationReasons(orderId).single().get("ReasonId").asString)
        assertEquals(TripStatus.Deleted, await(useCases().clientApi.getBooking(TripId.create(orderId))).status())
    }

    @Test
    fun aTripThatMovedOnBeforeTheCancelIsNotCancelled() {
        signedUpUser()
        // With 60 second steps the trip cannot move on while the cancel screen opens.
        server.setStepMillis(60_000)
        val orderId = bookTrip()
        val trip = openTrip(orderId)
        waitUntil("the cancel action") { trip.findViewById<View>(R.id.action_cancel)?.isShown == true }
        trip.findViewById<View>(R.id.action_cancel)!!.performClick()
        val cancel = follow(trip, CancelTripActivity::class.java)

        // With 1 ms steps the trip runs on to Completed before the confirm reaches the server.
        server.setStepMillis(1)
        cancel.findViewById<View>(R.id.confirmCancelButton)!!.performClick()
        waitUntilAnimated(cancel, "the error") { cancel.findViewById<View>(R.id.errorIcon)!!.isShown }
        // Nothing is stored and the trip stays Completed, not Deleted.
        assertTrue(server.cancellationReasons(orderId).isEmpty())
        assertEquals(TripStatus.Completed, await(useCases().clientApi.getBooking(TripId.create(orderId))).status())
    }
}

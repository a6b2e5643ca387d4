/*
 * Checks the booked-trip screen for trips made through bookTrip instead of the booking UI. Each
 * test signs up a user, books (most of them pre-booked three hours ahead), opens the trip with
 * openTrip or from the map's active-trip button, and then works one of the trip's actions:
 * options, details, calendar or edit. Dialogs are found through the private dialog helper, and
 * outgoing intents are read from Robolectric's record of started activities. One test shortens the
 * server's step to 3000 ms; the @After hook sets 4000 ms back after every test.
 */
package com.landavik.booking.presenter

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.bookTrip
import com.landavik.booking.openBookingScreen
import com.landavik.booking.openTrip
import com.landavik.booking.verifyPhone
import com.landavik.booking.flowstate.BookingFlow
import com.landavik.booking.trip.TripId
import com.landavik.content.booking.dialog.CallCustomerServiceDialog
import com.landavik.content.booking.dialog.MessageToDriverDialog
import com.landavik.content.booking.dialog.TripEditConfirmationDialog
import com.landavik.content.booking.dialog.TripDetailsDialog
import com.landavik.content.booking.dialog.TripOptionsDialog
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BookedTripTest : AppTest() {
    @After
    fun normalSteps() = server.setStepMillis(4000)

    @Test
    fun theActiveTripButtonOpensTheTripWithItsStatusCarAndEta() {
        signedUpUser()
        server.setStepMillis(3000)
        bookTrip()
        val map = openBookingScreen()
        val button = map.findViewById<View>(R.id.button_active_trips)!!
        waitUntil("the active trip button") { button.isShown }
        button.performClick()
        // Both waits allow 20 seconds while the server moves the trip on step by step.
        waitUntil("the car on its way", 20_000) { texts(map).any { it.startsWith("Arriv") } }
        // The car is recognised by a text of three capitals, a space and three digits, such as ABC
        // 123; on failure the message lists every text on screen.
        assertTrue(texts(map).toString(), texts(map).any { Regex("[A-Z]{3} \\d{3}").containsMatchIn(it) })
        waitUntil("the trip under way", 20_000) { "On the way" in texts(map) }
        assertFalse("a trip with the customer aboard can't be cancelled", map.findViewById<View>(R.id.action_cancel)!!.isShown)
    }

    /** The shown dialog fragment of this class on the trip's screen. */
    private fun <T : DialogFragment> dialog(screen: AppCompatActivity, cls: Class<T>): T {
        // Waits until some fragment of the class is shown, then returns the first fragment of that
        // class in the manager.
        waitUntil("the ${cls.simpleName}") { screen.supportFragmentManager.fragments.any { cls.isInstance(it) && it.view?.isShown == true } }
        return cls.cast(screen.supportFragmentManager.fragments.first { cls.isInstance(it) })
    }

    @Test
    fun theTripOptionsCallCustomerService() {
        signedUpUser()
        val trip = openTrip(bookTrip(DateTime.now().plusHours(3)))
        waitUntil("the options action") { trip.findViewById<View>(R.id.action_options)?.isShown == true }
        trip.findViewById<View>(R.id.action_options)!!.performClick()
        dialog(trip, TripOptionsDialog::class.java).requireView().findViewById<View>(R.id.action_call).performClick()
        tap(dialog(trip, CallCustomerServiceDialog::class.java).requireView(), "Call customer service")
        // nextStartedActivity takes the intent the tap started off Robolectric's queue, so it is
        // read once per tap.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+4636100100", dial.dataString)
    }

    @Test
    fun theTripOptionsEmailTheTripDetailsToTheUser() {
        val email = signedUpUser()
        val orderId = bookTrip(DateTime.now().plusHours(3))
        val trip = openTrip(orderId)
        waitUntil("the options action") { trip.findViewById<View>(R.id.action_options)?.isShown == true }
        trip.findViewById<View>(R.id.action_options)!!.performClick()
        val options = dialog(trip, TripOptionsDialog::class.java).requireView()
        options.findViewById<View>(R.id.action_send_details).performClick()
        // The email field starts filled with the address signedUpUser returned.
        assertEquals(email, options.findViewById<TextView>(R.id.emailInputEditText).text.toString())
        options.findViewById<View>(R.id.sendButton).performClick()
        waitUntil("the receipt to be sent") { server.receipts(orderId).isNotEmpty() }
        // The server's receipt is read as a JSON object whose Email field must be that same
        // address.
        assertEquals(email, server.receipts(orderId).single().get("Email").asString)
    }

    @Test
    fun aPreBookedTripIsAddedToTheCalendar() {
        signedUpUser()
        // Seconds and millis are zeroed so the pickup can equal the calendar event's begin time to
        // the millisecond.
        val pickup = DateTime.now(DateTimeZone.forID("Europe/Stockholm")).plusHours(3).withMillisOfSecond(0).withSecondOfMinute(0)
        val trip = openTrip(bookTrip(pickup))
        val button = trip.findViewById<View>(R.id.button_add_to_calendar)!!
        waitUntil("the calendar button") { button.isShown }
        button.performClick()
        val event = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, event.action)
        // A missing extra reads as 0 and fails the check.
        assertEquals(pickup.millis, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("Västra Storgatan 12", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
    }

    @Test
    fun theTripDetailsShowTheBookingNumberAndTraveller() {
        signedUpUser()
        val orderId = bookTrip(DateTime.now().plusHours(3))
        val trip = openTrip(orderId)
        waitUntil("the details action") { trip.findViewById<View>(R.id.action_details)?.isShown == true }
        trip.findViewById<View>(R.id.action_details)!!.performClick()
        val details = dialog(trip, TripDetailsDialog::class.java).requireView()
        // The booking number is shown as the order id with J in front.
        waitUntil("the details") { texts(details).contains("J$orderId") }
        assertTrue(texts(details).toString(), texts(details).containsAll(listOf("Booking number", "Traveller")))
        // The traveller line starts with the contact name bookTrip sends.
        assertTrue(texts(details).any { it.startsWith("Test Traveller") })
    }

    @Test
    fun aPreBookedTripIsChangedWithAMessageToTheDriver() {
        signedUpUser()
        verifyPhone()
        val orderId = bookTrip(DateTime.now(DateTimeZone.forID("Europe/Stockholm")).plusHours(3))
        val trip = openTrip(orderId)
        waitUntil("the edit action") { trip.findViewById<View>(R.id.action_edit)?.isShown == true }
        trip.findViewById<View>(R.id.action_edit)!!.performClick()
        dialog(trip, TripEditConfirmationDialog::class.java).requireView().findViewById<View>(R.id.edit_button).performClick()
        waitUntil("the trip to edit") { texts(trip).containsAll(listOf("Save changes", "Message to driver")) }

        tap(trip, "Message to driver")
        val message = dialog(trip, MessageToDriverDialog::class.java).requireView()
        message.findViewById<TextView>(R.id.streetnumber_edittext).text = "Ring på porten"
        tap(message, "Save")
        tap(trip, "Save changes")
        waitUntilTimed("the changed trip") { BookingFlow.getInstance().state == BookingFlow.State.BOOKED }
        // The message is checked on the server's copy of the booking, fetched again by the order
        // id.
        assertEquals("Ring på porten", await(useCases().clientApi.getBooking(TripId.create(orderId))).messageToDriver())
    }
}

/*
 * Drives the menu's trip history against the test server. In the first test, a completed trip's
 * details must show a price breakdown whose parts add up to the total. In the second, a future
 * trip is cancelled from the menu, which hands control back to the booking screen to ask for a
 * cancellation reason. Both tests reach the menu through the booking screen's top-left button. The
 * server's step time is shortened for the completed trip and restored to 4000 ms after every test.
 */
package com.landavik.menu.trips

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.bookTrip
import com.landavik.booking.openBookingScreen
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.trip.TripId
import com.landavik.booking.trip.TripStatus
import com.landavik.cancellationreason.CancellationReasonDialog
import com.landavik.booking.waitUntilAnimated
import com.landavik.content.booking.dialog.BookingPriceDetailDialog
import com.landavik.menu.MenuActivity
import org.junit.After
import androidx.test.platform.app.InstrumentationRegistry
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MenuTripsTest : AppTest() {
    @After
    fun normalSteps() = server.setStepMillis(4000)

    /**
     * Collects fragments depth-first through every child fragment manager, so a dialog hosted
     * below another fragment is found too; a host with one child yields [host, child].
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aFinishedTripIsListedAndItsDetailsShowThePriceBreakdown() {
        signedUpUser()
        // Short server steps let the booked trip reach completion quickly.
        server.setStepMillis(50)
        val orderId = bookTrip(subProduct = "LARGE_VEHICLE_E", options = listOf("ANIMAL"))
        waitUntil("the trip to end") { await(useCases().clientApi.getBooking(TripId.create(orderId))).status() == TripStatus.Completed }
        val map = openBookingScreen()
        map.findViewById<View>(R.id.top_left_map_button)!!.performClick()
        val menu = follow(map, MenuActivity::class.java) as AppCompatActivity
        waitUntilAnimated(menu, "the menu") { menu.findViewById<View>(R.id.menu_initial_item_history)?.isShown == true }
        menu.findViewById<View>(R.id.menu_initial_item_history)!!.performClick()

        waitUntilAnimated(menu, "the trip in the history") { texts(menu).any { it.startsWith("To Elmiavägen") } }
        tap(menu, texts(menu).first { it.startsWith("To Elmiavägen") })
        waitUntilAnimated(menu, "the trip's details") { texts(menu).any { it.endsWith(" kr") } && "Trip completed" in texts(menu) }
        tap(menu, texts(menu).first { it.endsWith(" kr") })
        waitUntilAnimated(menu, "the price breakdown") { fragments(menu.supportFragmentManager).any { it is BookingPriceDetailDialog && it.view != null } }
        val breakdown = fragments(menu.supportFragmentManager).first { it is BookingPriceDetailDialog }.requireView()
        waitUntil("the costs") { texts(breakdown).containsAll(listOf("Total", "Trip", "Pet friendly")) }
        // A row's amount is the text right after its label; for example, a Total label followed by
        // "245 SEK" gives 245.
        fun sek(row: String) = texts(breakdown).let { it[it.indexOf(row) + 1] }.removeSuffix(" SEK").toInt()
        // The texts are the assertion's message, so a failure shows the whole breakdown.
        assertEquals(texts(breakdown).toString(), sek("Total"), sek("Trip") + sek("Pet friendly"))
    }

    @Test
    fun anActiveTripIsCancelledFromTheTrips() {
        signedUpUser()
        // Booking three hours ahead keeps the trip active, so it can still be cancelled.
        val orderId = bookTrip(DateTime.now().plusHours(3))
        val map = openBookingScreen()
        map.findViewById<View>(R.id.top_left_map_button)!!.performClick()
        val menu = follow(map, MenuActivity::class.java) as AppCompatActivity
        waitUntilAnimated(menu, "the menu") { menu.findViewById<View>(R.id.menu_initial_item_history)?.isShown == true }
        menu.findViewById<View>(R.id.menu_initial_item_history)!!.performClick()
        tap(menu, "To Elmiavägen")
        tap(menu, "Cancel trip")
        tap(dialog<DialogFragment>(menu, "CANCEL_TRIP_CONFIG_DIALOG").requireView(), "Yes")

        // The booking screen is singleTask: the system hands the app's intent to the open one.
        var intent: Intent? = null
        // Intents started before the booking screen's are skipped, and the matching one is kept
        // for delivery.
        waitUntil("the booking screen started") { shadowOf(app).nextStartedActivity?.also { intent = it }?.component?.className == BookingFlowActivity::class.java.name }
        // Delivers the kept intent to the already open booking screen through onNewIntent, which
        // must then show the cancellation reasons.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(map, intent)
        waitUntil("the cancellation reasons") { fragment(map, CancellationReasonDialog::class.java)?.view?.isShown == true }
        assertEquals(TripStatus.Deleted, await(useCases().clientApi.getBooking(TripId.create(orderId))).status())
    }
}

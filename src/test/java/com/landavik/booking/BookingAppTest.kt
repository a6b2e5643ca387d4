/*
 * Gives the booking tests their shared steps on top of AppTest: placing the device, signing up a
 * traveller with a verified phone, opening the booking screen once it can book, searching for a
 * destination and reading back what the server stored. The steps run in order: bookingScreen
 * first, then confirmCard, whose search goes through searchAndPick, and serverBookings last to
 * check the result. googleMap and markers reach into the screen's map holder and map by reflection
 * on private fields named map and markers.
 */
package com.landavik.booking

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.form.FORM
import com.landavik.booking.models.Booking

/** Steps shared by the booking tests: a position, a user with a verified phone, the search screen, the server's bookings. */
abstract class BookingAppTest : AppTest() {

    /** Signs a new user up and verifies a phone number with the code the server sent by SMS. */
    fun travellerWithPhone(): String = signedUpUser().also { verifyPhone() }

    /** A traveller with a verified phone (a new one unless [signUp] is false) opens the app standing at Västra Storgatan 12 (or [at]) and sees the pickup found. */
    fun bookingScreen(signUp: Boolean = true, at: Pair<Double, Double> = 57.78271 to 14.15862): BookingFlowActivity {
        standAt(at.first, at.second)
        if (signUp) travellerWithPhone()
        val booking = follow(launch(), BookingFlowActivity::class.java) as BookingFlowActivity
        val primary = booking.findViewById<Button>(R.id.booking_overlay_primary_button)
        // Ready means all four at once: primary button enabled, a pickup street shown, FORM's
        // fleets holding more than one sub-product, and at least one cached payment; later steps
        // that change the sub-product or book rely on each of them.
        waitUntil("the pickup, the region's fleet and the payments") {
            primary.isEnabled && booking.findViewById<TextView>(R.id.booking_overlay_street_name).text.isNotBlank()
                && FORM.fleets.hasMultipleSubProducts() && booking.useCases.paymentsProvider.cachedPayments.isNotEmpty()
        }
        return booking
    }

    /** Types [query] in the search screen and taps the first result whose street reads [pick]. */
    fun searchAndPick(search: Activity, query: String, pick: String) {
        search.findViewById<EditText>(R.id.search_field).setText(query)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        waitUntil("a result '$pick'") {
            // The list is measured and laid out by hand at 1080 by 1920 on every poll, because
            // without a layout pass the RecyclerView has no child rows to search.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r ->
                r.findViewById<TextView>(R.id.street_name)?.text?.contains(pick) == true }
            row != null
        }
        // waitUntil returns only once row has been set, so the unwrap holds here.
        row!!.performClick()
    }


    /** From the map ("Travel now" unless [fromMap] is false), a destination found by search: the confirm card's Book button once priced. */
    fun confirmCard(booking: BookingFlowActivity, to: String, fromMap: Boolean = true): View {
        if (fromMap) booking.findViewById<Button>(R.id.booking_overlay_primary_button).performClick()
        val search = follow(booking, com.landavik.content.booking.SearchActivity::class.java)
        // Only the first word of the destination must appear in a row's street, so a two-word
        // query picks its row by the street name alone.
        searchAndPick(search, to, to.substringBefore(' '))
        returnResult(booking, search)
        val book = booking.findViewById<View>(R.id.bookingConfirmBookTripButton)
        waitUntil("the price") { texts(booking).any { it.endsWith(" kr") } && book.isEnabled }
        return book
    }

    /** The signed-in user's bookings as the server holds them. */
    fun serverBookings(): List<Booking> {
        val api = useCases().clientApi
        // The list call gives ids only; each one is fetched again so every returned Booking
        // carries its full details, and no bookings gives an empty list.
        return await(api.getAllBookings()).bookings.map { await(api.getBooking(it.id())) }
    }

    /** The booking screen's map. */
    fun googleMap(booking: BookingFlowActivity): GoogleMap {
        val holder = booking.mapViewHolder!!
        return holder.javaClass.getDeclaredField("map").apply { isAccessible = true }.get(holder) as GoogleMap
    }

    /** The markers on the booking screen's map (the Maps stand-in keeps them). */
    fun markers(booking: BookingFlowActivity): List<Marker> {
        val map = googleMap(booking)
        @Suppress("UNCHECKED_CAST")
        return map.javaClass.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>
    }
}

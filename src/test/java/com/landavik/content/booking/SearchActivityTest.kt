/*
 * Exercises SearchActivity opened from the booking screen's address and search views.
 * searchAndPick types a query and picks the matching street; returning the activity's result to
 * the booking screen moves the pickup, which shows in both the street name and the map's position.
 * The second test shows that two letters bring no matching street while three do. streets lays the
 * list out by hand so its rows exist, then reads each row's street name.
 */
package com.landavik.content.booking

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.landavik.R
import com.landavik.booking.BookingAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchActivityTest : BookingAppTest() {

    @Test
    fun iSetThePickupBySearchingAnAddress() {
        val booking = bookingScreen()
        booking.findViewById<View>(R.id.booking_overlay_address_view).performClick()
        val search = follow(booking, SearchActivity::class.java)
        searchAndPick(search, "Järnvägsgatan 1", "Järnvägsgatan")
        returnResult(booking, search)
        val street = booking.findViewById<TextView>(R.id.booking_overlay_street_name)
        waitUntil("the new pickup") { street.text.toString() == "Järnvägsgatan 1" }
        // The map's latitude must match the picked street's within 1e-4 degrees.
        assertEquals(57.78479, booking.mapViewHolder!!.currentPosition().latitude(), 1e-4)
    }

    @Test
    fun twoLettersAreTooFewToSearch() {
        val booking = bookingScreen()
        booking.findViewById<View>(R.id.booking_overlay_search_button).performClick()
        val search = follow(booking, SearchActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        search.findViewById<EditText>(R.id.search_field).setText("Kl")
        // The sleep gives a search time to start if one would, so the empty result below is not
        // merely an early look.
        Thread.sleep(1500)
        waitUntil("the search to settle") { true }
        assertTrue(streets(list).none { it.startsWith("Klostergatan") })
        searchAndPick(search, "Klo", "Klostergatan")
    }

    private fun streets(list: RecyclerView): List<String> {
        // Measuring and laying the list out on a 1080 by 1920 area makes it create its row views,
        // so childCount reflects the results.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // mapNotNull skips rows that have no street_name view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.street_name)?.text?.toString() }
    }
}

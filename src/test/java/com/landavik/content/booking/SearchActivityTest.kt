package com.landavik.content.booking

import android.view.View
import android.widget.TextView
import com.landavik.R
import com.landavik.booking.BookingAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchActivityTest : BookingAppTest() {

    @Test
    fun iSetThePickupBySearchingAnAddress() {
        val booking = bookingScreen()
        booking.findViewById<View>(R.id.booking_overlay_address_view).performClick()
        val search = follow(booking, SearchActivity::class.java)
        searchAndPick(search, "Järnvägsgatan 1", "Järnvägsgatan")
        deliverResult(booking, search)
        val street = booking.findViewById<TextView>(R.id.booking_overlay_street_name)
        waitUntil("the new pickup") { street.text.toString() == "Järnvägsgatan 1" }
        assertEquals(57.78479, booking.mapViewHolder!!.currentPosition().latitude(), 1e-4)
    }
}

package com.landavik.menu.trips

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.bookTrip
import com.landavik.booking.openBookingScreen
import com.landavik.booking.waitUntilAnimated
import com.landavik.content.booking.dialog.BookingPriceDetailDialog
import com.landavik.menu.MenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class MenuTripsTest : AppTest() {
    @After
    fun normalSteps() = server.setStepMillis(4000)

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aFinishedTripIsListedAndItsDetailsShowThePriceBreakdown() {
        signedUpUser()
        server.setStepMillis(50)
        bookTrip(subProduct = "LARGE_VEHICLE_E", options = listOf("ANIMAL"))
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
        fun sek(row: String) = texts(breakdown).let { it[it.indexOf(row) + 1] }.removeSuffix(" SEK").toInt()
        assertEquals(texts(breakdown).toString(), sek("Total"), sek("Trip") + sek("Pet friendly"))
    }
}

/*
 * Drives the booking flow against the test server with a fixed-price campaign region set in the
 * client config. The traveller stands inside the campaign's area, so the app shows the campaign
 * dialog, records its id as the last shown campaign, and then returns to the map and prices the
 * trip at the campaign price. The config is set before launch so the app reads it on start, and it
 * is cleared in finally so later tests on the same server see no campaign.
 */
package com.landavik.booking.presenter

import android.view.View
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.flowstate.BookingFlow
import com.landavik.content.booking.dialog.HappyHourDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HappyHourTest : BookingAppTest() {

    @Test
    fun aFixedPriceCampaignAroundMyPickupIsShownOnceOnTheMapAndPricesMyTrip() {
        // The four corners span latitudes 57.77 to 57.79 and longitudes 14.14 to 14.18; the
        // standing point 57.78271, 14.15862 falls inside both ranges, so the pickup lies in the
        // area.
        val area = listOf(57.77 to 14.14, 57.77 to 14.18, 57.79 to 14.18, 57.79 to 14.14).map { (lat, lon) -> mapOf("Lat" to lat, "Lon" to lon) }
        server.setClientConfig("CampaignRegions", listOf(mapOf("Id" to "happy-1", "StartHour" to 0, "EndHour" to 0, "TimeZone" to "Europe/Stockholm",
            "Price" to mapOf("Amount" to 99.0, "Currency" to "SEK"), "Area" to area)))
        try {
            standAt(57.78271, 14.15862)
            travellerWithPhone()
            val booking = follow(launch(), BookingFlowActivity::class.java) as BookingFlowActivity
            val happyHour = dialog(booking, HappyHourDialog::class.java)
            assertEquals(BookingFlow.State.HAPPY_HOUR, BookingFlow.getInstance().state)
            assertEquals("happy-1", useCases().appRepository.lastShownCampaignId)
            tap(happyHour.requireView(), "OK")
            // Waiting for both the FROM_MAP state and an enabled primary button means the map has
            // settled after the dialog before the confirm card is opened.
            waitUntil("the map") { BookingFlow.getInstance().state == BookingFlow.State.FROM_MAP && booking.findViewById<View>(R.id.booking_overlay_primary_button).isEnabled }
            confirmCard(booking, "Klostergatan 45")
            // The screen's texts are the failure message, so a miss shows what was priced instead.
            assertTrue(texts(booking).toString(), "99 kr" in texts(booking))
        } finally {
            server.setClientConfig("CampaignRegions", null)
        }
    }
}

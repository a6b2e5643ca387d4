package com.landavik.booking.presenter

import com.landavik.booking.BookingAppTest
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.flowstate.BookingFlow
import com.landavik.content.booking.dialog.HappyHourDialog
import org.junit.Assert.assertEquals
import org.junit.Test

class HappyHourTest : BookingAppTest() {

    @Test
    fun aFixedPriceCampaignAroundMyPickupIsShownOnceOnTheMap() {
        val area = listOf(57.77 to 14.14, 57.77 to 14.18, 57.79 to 14.18, 57.79 to 14.14).map { (lat, lon) -> mapOf("Lat" to lat, "Lon" to lon) }
        server.setClientConfig("CampaignRegions", listOf(mapOf("Id" to "happy-1", "StartHour" to 0, "EndHour" to 0, "TimeZone" to "Europe/Stockholm",
            "Price" to mapOf("Amount" to 99.0, "Currency" to "SEK"), "Area" to area)))
        try {
            standAt(57.78271, 14.15862)
            travellerWithPhone()
            val booking = follow(launch(), BookingFlowActivity::class.java)
            waitUntil("the happy-hour dialog") { fragment(booking, HappyHourDialog::class.java)?.view?.isShown == true }
            assertEquals(BookingFlow.State.HAPPY_HOUR, BookingFlow.getInstance().state)
            assertEquals("happy-1", useCases().appRepository.lastShownCampaignId)
        } finally {
            server.setClientConfig("CampaignRegions", null)
        }
    }
}

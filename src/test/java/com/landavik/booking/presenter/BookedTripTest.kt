package com.landavik.booking.presenter

import android.view.View
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.bookTrip
import com.landavik.booking.openBookingScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test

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
        waitUntil("the car on its way", 20_000) { texts(map).any { it.startsWith("Arriv") } }
        assertTrue(texts(map).toString(), texts(map).any { Regex("[A-Z]{3} \\d{3}").containsMatchIn(it) })
        waitUntil("the trip under way", 20_000) { "On the way" in texts(map) }
    }
}

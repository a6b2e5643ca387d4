/*
 * Books a trip that the server completes quickly and opens rating from the booking screen's rate
 * button. Sending with no star must post nothing. A two-star rating with a category and a comment
 * must reach the server and be stored on the booking. The sent feedback is read from the test
 * server as JSON.
 */
package com.landavik.rating

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.bookTrip
import com.landavik.booking.openBookingScreen
import com.landavik.booking.trip.TripId
import com.landavik.booking.waitUntilAnimated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RatingTest : AppTest() {
    @After
    fun normalSteps() = server.setStepMillis(4000)

    @Test
    fun aFinishedTripIsRatedWithStarsACategoryAndAComment() {
        signedUpUser()
        server.setStepMillis(50)
        val orderId = bookTrip()
        val map = openBookingScreen()
        val rateButton = map.findViewById<View>(R.id.button_rate_trip)!!
        waitUntil("the rate-trip button") { rateButton.isShown }
        rateButton.performClick()
        val rating = follow(map, RatingActivity::class.java)

        rating.findViewById<View>(R.id.sendButton)!!.performClick()
        // Gives any wrongly sent request time to arrive before asserting there is none, since a
        // check for absence cannot wait on a condition.
        Thread.sleep(300)
        assertTrue("no star, nothing sent", server.feedback(orderId).isEmpty())

        (rating.findViewById<ViewGroup>(R.id.ratingBar)!!).getChildAt(1).performClick()
        waitUntilAnimated(rating, "the categories") { "Föraren" in texts(rating) }
        tap(rating, "Föraren")
        rating.findViewById<TextView>(R.id.ratingCommentText)!!.text = "Trevlig förare"
        rating.findViewById<View>(R.id.sendButton)!!.performClick()
        waitUntil("the feedback to arrive") { server.feedback(orderId).isNotEmpty() }
        val sent = server.feedback(orderId).single()
        assertEquals(2, sent.get("Rating").asInt)
        assertEquals("Trevlig förare", sent.get("Comment").asString)
        // The tapped category is sent under a key that differs from the label shown.
        assertEquals("driver", sent.getAsJsonArray("Categories").single().asString)
        assertEquals(2, await(useCases().clientApi.getBooking(TripId.create(orderId))).rating())
    }
}

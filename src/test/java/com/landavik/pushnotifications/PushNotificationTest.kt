/*
 * Feeds a Firebase data message for a booked trip into the app's messaging service. It checks that
 * exactly one notification is posted, carrying the message text. Opening that notification's
 * content intent must bring the booking flow to the booked state for that order. The server's long
 * step time keeps the trip at its first stage during the test, and it is reset to 4000 ms
 * afterwards.
 */
package com.landavik.pushnotifications

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.landavik.AppTest
import com.landavik.booking.bookTrip
import com.landavik.booking.standAtPickup
import com.landavik.booking.flowstate.BookingFlow
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushNotificationTest : AppTest() {
    @After
    fun normalSteps() = server.setStepMillis(4000)

    @Test
    fun tappingATripNotificationOpensThatTrip() {
        signedUpUser()
        server.setStepMillis(60_000)
        val orderId = bookTrip()
        standAtPickup()
        val message = RemoteMessage.Builder("app@fcm").addData("OrderId", orderId).addData("Message", "Your taxi is booked").build()
        // setupService creates the service and runs its onCreate before the message is handed to
        // it directly.
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(message)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your taxi is booked", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        val trip = start(shadowOf(notification.contentIntent).savedIntent)
        waitUntil("the booked trip") { BookingFlow.getInstance().state == BookingFlow.State.BOOKED }
        assertEquals(orderId, BookingFlow.getInstance().activeTrip.id().id)
        waitUntil("the trip's status") { "Searching for a car" in texts(trip) }
    }
}

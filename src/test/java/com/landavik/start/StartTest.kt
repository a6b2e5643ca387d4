/*
 * Checks where the splash screen sends the app: with no user it goes to StartActivity, which shows
 * the welcome text and both social buttons, and after signedUpUser it goes straight to
 * BookingFlowActivity.
 */
package com.landavik.start

import com.landavik.AppTest
import com.landavik.booking.BookingFlowActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun aNewUserIsRoutedFromTheSplashToTheStartScreen() {
        val start = follow(launch(), StartActivity::class.java)
        assertTrue(texts(start).containsAll(listOf("Welcome", "Google", "Facebook")))
    }

    @Test
    fun aLoggedInUserIsRoutedFromTheSplashToTheBookingScreen() {
        signedUpUser()
        follow(launch(), BookingFlowActivity::class.java)
    }
}

/*
 * Checks the star indexing of LandavikRatingBar: five stars, no rating at first, and setActiveStar
 * taking a zero-based index, so star 3 gives a rating of 4, which is also what the click callback
 * reports. @Config with a plain Application keeps the app's own Application class out of the test.
 */
package com.landavik.customviews

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandavikRatingBarTest {
    @Test
    fun aTappedStarGivesTheRatingUpToIt() {
        val bar = LandavikRatingBar(RuntimeEnvironment.getApplication())
        var reported = 0
        bar.setOnClickCallback { reported = it }
        assertEquals(5, bar.numStars)
        assertEquals(0, bar.rating)
        bar.setActiveStar(3)
        assertEquals(4, bar.rating)
        assertEquals(4, reported)
    }
}

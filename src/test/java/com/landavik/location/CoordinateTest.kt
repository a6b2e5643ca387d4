/*
 * Checks Coordinate parsing and value equality. parse trims spaces around "lat,lon", equal
 * coordinates have equal hashes, toString reads back through parse, and swapping latitude and
 * longitude gives a different coordinate. Text with the wrong number of parts, a part that is no
 * number, 0,0, or an out-of-range latitude or longitude throws IllegalArgumentException, and EMPTY
 * is not valid.
 */
package com.landavik.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CoordinateTest {

    @Test
    fun aCoordinateReadsBackFromItsTextAndEqualsByValue() {
        val jonkoping = Coordinate.parse(" 57.78271 , 14.15862 ")
        assertEquals(Coordinate.create(57.78271, 14.15862), jonkoping)
        assertEquals(Coordinate.create(57.78271, 14.15862).hashCode(), jonkoping.hashCode())
        assertEquals(jonkoping, Coordinate.parse(jonkoping.toString()))
        assertNotEquals(Coordinate.create(14.15862, 57.78271), jonkoping)
    }

    @Test
    fun textThatIsNoPositionIsRefused() {
        for (text in listOf("57.78", "57.78,14.16,3", "north,14.16", "0,0", "91,14.16", "57.78,181")) {
            // The input is the assertion message, so a failure names the text that was accepted.
            assertThrows(text, IllegalArgumentException::class.java) { Coordinate.parse(text) }
        }
        assertFalse(Coordinate.EMPTY.isValid)
    }
}

/*
 * Pins how TripStatus reads server status names and splits statuses into active and completed.
 * fromStatus matches names regardless of case, turns "Pending" into SearchingForCar or Idle
 * depending on its boolean argument, and gives Unknown for unknown names and for null. Each status
 * listed is active or completed, never both. The name lists sent to the server use the server's
 * own names, so the active list has no entry for Idle or SearchingForCar; both come from
 * "Pending".
 */
package com.landavik.booking.trip

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TripStatusTest {
    @Test
    fun serverStatusNamesAreReadWithPendingAsSearchingOrIdle() {
        assertEquals(TripStatus.SearchingForCar, TripStatus.fromStatus("Pending", false))
        assertEquals(TripStatus.Idle, TripStatus.fromStatus("pending", true))
        assertEquals(TripStatus.WithCustomer, TripStatus.fromStatus("WITHCUSTOMER", false))
        // A name that matches no status gives Unknown instead of failing.
        assertEquals(TripStatus.Unknown, TripStatus.fromStatus("Teleported", false))
        assertEquals(TripStatus.Unknown, TripStatus.fromStatus(null, false))
    }

    @Test
    fun activeAndFinishedTripsAreToldApart() {
        for (s in listOf(TripStatus.Idle, TripStatus.SearchingForCar, TripStatus.SearchingNewCab, TripStatus.Underway, TripStatus.WithCustomer, TripStatus.External)) {
            assertTrue("$s is active", s.isActive)
            assertFalse("$s is not finished", s.isCompleted)
        }
        // Unknown counts as completed, so a trip with an unreadable status is handled as finished.
        for (s in listOf(TripStatus.Completed, TripStatus.Deleted, TripStatus.NoShow, TripStatus.Unknown)) {
            assertFalse("$s is not active", s.isActive)
            assertTrue("$s is finished", s.isCompleted)
        }
        // shouldShowCarPosition is true for Underway but false while a car is still being searched
        // for.
        assertTrue(TripStatus.Underway.shouldShowCarPosition())
        assertFalse(TripStatus.SearchingForCar.shouldShowCarPosition())
        assertFalse(TripStatus.WithCustomer.shouldShowDeviceLocation())
    }

    @Test
    fun theServerIsAskedForActiveTripsByItsOwnStatusNames() {
        assertEquals(setOf("Pending", "External", "SearchingNewCab", "Underway", "WithCustomer"), TripStatus.activeNowStatusesAsStrings().toSet())
        assertEquals(setOf("Completed", "Deleted", "NoShow", "Unknown"), TripStatus.completedStatusesAsStrings().toSet())
    }
}

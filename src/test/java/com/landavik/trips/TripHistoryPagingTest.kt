/*
 * Books 22 trips with the server's step time cut to 1 ms, then pages the partial-booking history
 * until isLimitReached, and checks that the listed ids equal the booked ones; @After restores the
 * 4000 ms step.
 */
package com.landavik.trips

import com.landavik.AppTest
import com.landavik.booking.bookTrip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TripHistoryPagingTest : AppTest() {
    @After
    fun normalSteps() = server.setStepMillis(4000)

    @Test
    fun theHistoryIsPagedUntilTheServerHasNoMore() {
        signedUpUser()
        server.setStepMillis(1)
        val orderIds = (1..22).map { bookTrip() }
        val trips = useCases().tripUseCase
        val paginator = trips.partialBookingPaginator
        // The 22 trips make exactly two pages: isLimitReached is false after the first load and
        // true after the second.
        await(paginator.loadNextPage().toSingleDefault(true))
        assertFalse("a second page is left", paginator.isLimitReached)
        await(paginator.loadNextPage().toSingleDefault(true))
        assertTrue("no page is left", paginator.isLimitReached)
        val listed = await(trips.tripsStream.firstOrError()).map { it.id().id }
        assertEquals(orderIds.toSet(), listed.toSet())
    }
}

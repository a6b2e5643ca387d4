/*
 * Keeps bookings, partial bookings and trip route polylines in mutable maps and republishes them
 * through replay processors that hold one item, so each new subscriber first gets the latest
 * value. Write methods change a map first and then emit a fresh snapshot list, which the stream
 * getters hand out. updateActivePartialBookings builds on updatePartial, and
 * getActiveBookingsListStream filters partial booking snapshots by the ids gathered in bookingIds.
 * Several Completable methods change nothing and complete at once.
 */
package com.landavik.network.booking

import com.landavik.booking.PartialBookingTrip
import com.landavik.booking.models.Booking
import com.landavik.booking.models.PartialBooking
import com.landavik.booking.models.TripPolyline
import com.landavik.booking.repository.BookingRepository
import com.landavik.booking.trip.TripId
import com.landavik.booking.trip.TripStatus
import com.landavik.network.CoordinateModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.processors.ReplayProcessor
import org.joda.time.DateTime

class InMemoryBookingRepository: BookingRepository {

    /**
     * With a replay size of one, a late subscriber sees only the most recent emission, not the
     * full history.
     */
    private val bookingSubject = ReplayProcessor.createWithSize<Booking>(1)
    private val bookingListSubject = ReplayProcessor.createWithSize<List<Booking>>(1)

    private val partialBookingSubject = ReplayProcessor.createWithSize<PartialBooking>(1)
    private val partialBookingListSubject = ReplayProcessor.createWithSize<List<PartialBooking>>(1)

    private val tripPolylineListSubject = ReplayProcessor.createWithSize<List<TripPolyline>>(1)

    /**
     * Filled by both update and updatePartial and never emptied here, so a partial booking passes
     * the active-list filter once any write has used its id.
     */
    var bookingIds = mutableSetOf<String>()

    // Renamed getter avoids a JVM clash with getBookings()
    @get:JvmName("getBookings_2")
    var bookings = mutableMapOf<String, Booking>()
    var partialBookings = mutableMapOf<String, PartialBooking>()

    var tripPolyline = mutableMapOf<String, TripPolyline>()

    /**
     * Consecutive bookings that are equal are dropped, so saving the same booking twice reaches
     * subscribers once.
     */
    override fun bookingStream(): Flowable<Booking> = bookingSubject.distinctUntilChanged()

    override fun bookingStream(tripId: TripId): Flowable<Booking> = bookingStream().filter { it.matches(tripId) }

    /**
     * Reads the map rather than the processor, so it answers at once and completes empty for an id
     * never saved.
     */
    override fun getBooking(tripId: TripId): Maybe<Booking>  =
        bookings[tripId.getId()]?.let { booking ->  Maybe.just(booking)} ?: Maybe.empty()

    override fun getBookings(): Flowable<List<Booking>> = bookingListSubject

    override fun update(booking: Booking): Completable {
        val bookingId = booking.id().getId()

        bookingIds.add(bookingId)
        bookings[bookingId] = booking

        bookingSubject.onNext(booking)
        // toList copies the values, so a later map change does not alter a list that subscribers
        // already hold.
        bookingListSubject.onNext(bookings.values.toList())
        return Completable.complete()
    }

    override fun clearBookingData(): Completable = Completable.complete()

    override fun getTripPolylines(): Flowable<List<TripPolyline>> = tripPolylineListSubject

    /**
     * Each new list is flattened again, so a trip's polyline is re-emitted whenever any trip's
     * route changes.
     */
    override fun getTripPolylineStream(tripId: TripId): Flowable<TripPolyline>  = tripPolylineListSubject
        .flatMap { lines -> Flowable.fromIterable(lines).filter { it.tripId.isSame(tripId) } }

    override fun getTripPolyline(tripId: TripId): Maybe<TripPolyline> =
        tripPolyline[tripId.getId()]?.let { polyline ->  Maybe.just(polyline)} ?: Maybe.empty()

    override fun setTripRouteCoordinates(
        tripId: TripId,
        routeCoordinate: List<CoordinateModel>?
    ): Completable {
        // A null coordinate list removes the trip's route, and an empty snapshot is still emitted.
        tripPolyline
            .let { items ->
                if (routeCoordinate == null)
                    items.remove(tripId.getId())
                else
                    items[tripId.getId()] = TripPolyline(tripId, routeCoordinate)
            }

        tripPolylineListSubject.onNext(tripPolyline.values.toList())

        return Completable.complete()
    }


    override fun updatePartial(partialBooking: PartialBooking): Completable {
        val bookingId = partialBooking.id().getId()

        bookingIds.add(bookingId)
        partialBookings[bookingId] = partialBooking

        partialBookingSubject.onNext(partialBooking)
        partialBookingListSubject.onNext(partialBookings.values.toList())

        return Completable.complete()
    }

    override fun updatePartialBookings(partialBookings: List<PartialBooking>): Completable = Completable.complete()

    override fun updateActivePartialBookings(newPartialBookings: List<PartialBooking>): Completable {
        // Compares against the last emitted list, or against an empty list if no partial booking
        // has been saved yet.
        val partialBookings = partialBookingListSubject.value ?: listOf()

        var completable = Completable.complete()

        partialBookings
            .forEach { oldPartialBooking ->

                val foundBooking = newPartialBookings
                    .firstOrNull { it.id().isSame(oldPartialBooking.id()) }

                // updatePartial runs right away while the chain is built, so the maps and streams
                // change before the returned Completable is subscribed. For example, old A and B
                // with new B and C re-save A with status Unknown, then save B and C.
                if(foundBooking == null)
                    completable = completable.andThen(
                        updatePartial(
                            PartialBookingTrip.builder()
                                .setId(oldPartialBooking.id())
                                .setCanModify(oldPartialBooking.canModify())
                                .setCanCancel(oldPartialBooking.canCancel())
                                .setStatus(TripStatus.Unknown)
                                .setRoute(oldPartialBooking.route())
                                .setOrderDate(oldPartialBooking.orderDate())
                                .setPickupTime(oldPartialBooking.pickupTime())
                                .setPrice(oldPartialBooking.price())
                                .setContactInfo(oldPartialBooking.contactInfo())
                                .build()
                        )
                    )
            }

        // New partial bookings are saved after the missing ones are marked, so a booking present
        // in both lists ends with its new state.
        for (partialBooking in newPartialBookings) {
            completable = completable.andThen(updatePartial(partialBooking))
        }

        return completable
    }

    override fun getPartialBookingsListStream(): Flowable<List<PartialBooking>> {
        val partialBookings = ArrayList<PartialBooking>()

        return Flowable.just(partialBookings)
    }

    /**
     * Each snapshot becomes a list of its known, active entries, and distinctUntilChanged drops a
     * list equal to the previous one.
     */
    override fun getActiveBookingsListStream(): Flowable<List<PartialBooking>>
            = partialBookingListSubject.flatMap { it ->
        Flowable.fromIterable(it)
            // Retain only the booking is included in the bookings
            .filter { bookingIds.contains(it.id().getId()) }
            // Retain only Active Ones
            .filter { it.isTripActive() }
            // Convert to a list again
            .toList()
            .toFlowable()
            // Retain only the ones that are actually different
    }.distinctUntilChanged()

    override fun removeAllPartialBookings(): Completable = Completable.complete()


    /**
     * Sorts the order dates of inactive bookings in ascending order and keeps only the last one,
     * so it emits the latest date, or nothing if every booking is active.
     */
    override fun getLastCompletedBookingDate(): Flowable<DateTime> =
        Flowable.fromIterable(bookings.values)
            .filter { !it.isTripActive() }
            .map { it.orderDate() }
            .filter { true }
            .cast(DateTime::class.java)
            .toSortedList { t1, t2 -> t1.compareTo(t2) }
            .toFlowable()
            .flatMapIterable { it }
            .takeLast(1)

    override fun removeAllBookings(): Completable = Completable.complete()
}

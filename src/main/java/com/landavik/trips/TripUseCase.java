/*
 * Connects the remote client API to the local booking repository for trips: network results are
 * written into the repository, and reads come back from repository streams or from two in-memory
 * snapshots. Two BehaviorProcessors, fed by repository subscriptions made in the constructor, hold
 * the latest full bookings and trip polylines, so getCachedBooking and getCachedTripPolyline can
 * answer synchronously. Every partial-bookings fetch passes through checkLastProvider, which wipes
 * stored partial bookings when the reported provider changes between responses. A full refresh
 * starts at construction and is tried again from getLastVisitedAddresses until one succeeds.
 * Booking monitors poll the API on a fixed delay until a stop condition on the fetched booking
 * holds.
 */
package com.landavik.trips;

import androidx.collection.ArraySet;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Feedback;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripPolyline;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.error.Inform;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.network.ClientApi;
import com.landavik.network.CoordinateModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/**
 * Use case for trips. Concrete trip is identified via {@link TripId}.
 * <p/>
 * Caches bookings and trip polylines from the repository and fetches, monitors and updates bookings through the client API.
 */
@Singleton
public class TripUseCase {

    /**
     * Handle of the running full refresh. It starts disposed so that the first refreshIfNeeded
     * call may subscribe, and it reads as disposed again once that refresh terminates.
     */
    private Disposable refreshAllTripsDisposable = Disposables.disposed();
    /**
     * Set while a full refresh is still owed. Only a successful refreshAllTrips clears it, so a
     * failed refresh is attempted again on the next refreshIfNeeded.
     */
    private final AtomicBoolean refreshAllBookings = new AtomicBoolean(false);

    @Nonnull
    private final BookingRepository bookingRepository;

    /**
     * Ids of bookings whose monitoring is wanted. monitorBookingUntilInactive adds an id,
     * stopMonitoringBooking removes it, and shouldStopMonitorBooking ends a poll loop once its id
     * is gone.
     */
    @Nonnull
    private final Set<String> monitoredBookings = new ArraySet<>();

    /**
     * Latest lists from the repository streams. They start empty, so synchronous lookups find no
     * match instead of blocking before the first emission.
     */
    private final BehaviorProcessor<List<Booking>> bookingSubject = BehaviorProcessor.createDefault(new ArrayList<>());
    private final BehaviorProcessor<List<TripPolyline>> tripPolyLineSubject = BehaviorProcessor.createDefault(new ArrayList<>());

    @Nonnull
    private final ClientApi clientApi;

    /**
     * Guards lastHistoryPublisher so that the compare-and-replace in checkAndUpdateProvider is
     * atomic when API calls complete concurrently. Because the initial value is empty, the first
     * response never counts as a change.
     */
    private final Object lastHistoryPublisherLock = new Object();
    private String lastHistoryPublisher = "";

    @Inject
    public TripUseCase(@Nonnull BookingRepository bookingRepository, @Nonnull ClientApi clientApi) {
        this.bookingRepository = bookingRepository;
        this.clientApi = clientApi;

        // Marks a refresh as owed before the first attempt, so a failure here leaves it pending.
        refreshAllBookings.set(true);
        refreshIfNeeded();

        // These subscriptions keep the two processors current for getCachedBooking and
        // getCachedTripPolyline. An error is passed to Inform.ignoreError and ends that feed.
        bookingRepository
                .getBookings()
                .subscribe(bookingSubject::onNext, Inform::ignoreError);

        bookingRepository
                .getTripPolylines()
                .subscribe(tripPolyLineSubject::onNext, Inform::ignoreError);
    }

    public Flowable<List<PartialBooking>> getTripsStream() {
        return bookingRepository.getPartialBookingsListStream();
    }

    public Flowable<List<PartialBooking>> getActiveTripsStream() {
        return bookingRepository.getActiveBookingsListStream();
    }

    /**
     * List of addresses that defined as last visited addresses, taken from the from, to and via locations of the cached trips.
     *
     * @return Single with list of address, distinct by description.
     */
    public Single<List<Address>> getLastVisitedAddresses() {
        // This only starts a refresh in the background, so the snapshot taken below may predate
        // its results.
        refreshIfNeeded();
        // take(1) turns the endless repository stream into a one-shot snapshot so that toList can
        // complete. For each booking, from, to and via are collected, and nulls and non-address
        // locations are dropped. Only the first address per description is kept, so two trips to
        // the same described place yield one entry.
        return getTripsStream()
                .take(1L)
                .flatMapIterable(i -> i)
                .flatMap(partialBooking ->
                        Flowable.just(
                                partialBooking.route().getFrom(),
                                partialBooking.route().getTo(),
                                partialBooking.route().getVia()
                        )
                                .filter(streetLocation -> streetLocation != null)
                )
                .ofType(StreetLocationAddress.class)
                .map(StreetLocationAddress::getAddress)
                .distinct(Address::getDescription)
                .toList();
    }


    /**
     * Active bookings are written to the repository before the list is re-emitted, so callers see
     * them only after they are stored. A provider change first clears all partial bookings.
     */
    public Single<List<PartialBooking>> fetchActiveTrips() {
        return clientApi.getActiveBookings()
                .compose(this::checkLastProvider)
                .map(PartialBookingsResult::getBookings)
                .flatMap(list -> bookingRepository.updateActivePartialBookings(list).andThen(Single.just(list))
                );
    }

    public Completable refreshAllTrips() {
        return clientApi.getAllBookings()
                .compose(this::checkLastProvider)
                .map(PartialBookingsResult::getBookings)
                .flatMapCompletable(bookingRepository::updatePartialBookings);
    }

    public Flowable<Booking> getBookingStream(@Nonnull TripId tripId) {
        return bookingRepository.bookingStream(tripId);
    }

    public PartialBookingsPaginator getPartialBookingPaginator() {
        return new PartialBookingsPaginator(this, bookingRepository);
    }

    @Nullable
    public Booking getCachedBooking(TripId tripId) {
        // Scans the latest full-booking snapshot without waiting. blockingFirst(null) yields null
        // when no id matches, including before the repository has emitted.
        Booking booking = Flowable.fromIterable(bookingSubject.getValue())
                .filter(booking1 -> booking1.id().isSame(tripId))
                .take(1)
                .blockingFirst(null);

        if (booking == null) {
            return null;
        }

        // A booking without a cached polyline is returned as stored; otherwise a copy carrying the
        // polyline's route coordinates is built.
        TripPolyline cachedTripPolyline = getCachedTripPolyline(tripId);
        if (cachedTripPolyline == null) {
            return booking;
        }

        return BookingTrip.fromBooking(booking)
                .setRouteCoordinates(cachedTripPolyline.getRouteCoordinates())
                .build();
    }

    @Nonnull
    public Maybe<Booking> getBooking(@Nonnull final TripId tripId) {
        return bookingRepository
                .getBooking(tripId)
                .flatMap(booking -> getTripPolylineLocal(tripId)
                        .<Booking>map(tripPolyline -> BookingTrip.fromBooking(booking)
                                .setRouteCoordinates(tripPolyline.getRouteCoordinates()).build()
                        )
                        .switchIfEmpty(Maybe.just(booking))
                );
    }

    /**
     * Loads the first history page into the repository, then reads one snapshot of the partial
     * bookings list, defaulting to an empty list if the stream completes without emitting. Each
     * completed booking whose canLeaveFeedback is TRUE (null counts as no) is fetched in full, and
     * the resulting list is emitted once. Any failing fetch fails the whole stream.
     */
    @Nonnull
    public Flowable<List<Booking>> fetchCompletedUnratedTrips() {
        return getHistoryBookings()
                .map(PartialBookingsResult::getBookings)
                .flatMapCompletable(bookingRepository::updatePartialBookings)
                .andThen(bookingRepository.getPartialBookingsListStream())
                .first(Collections.emptyList()).toFlowable()
                .flatMapSingle(list -> Flowable.fromIterable(list)
                        .filter(booking -> isTripCompletedAndCanLeaveFeedBack(booking))
                        .flatMapSingle(partialBooking -> fetchBookingTrip(partialBooking.id()))
                        .toList()
                );
    }

    private boolean isTripCompletedAndCanLeaveFeedBack(PartialBooking booking) {
        return booking.status().isCompleted() && booking.canLeaveFeedback() != null && booking.canLeaveFeedback();
    }

    /**
     * Stores the remote booking, then reads it back through getBooking so that the result carries
     * any locally saved route. An empty read after the update becomes an error.
     */
    public Single<Booking> fetchBookingTrip(final TripId tripId) {
        return clientApi
                .getBooking(tripId)
                .flatMapCompletable(bookingRepository::update)
                .andThen(getBooking(tripId)
                        .switchIfEmpty(Single.error(new Throwable("Failed to get booking from repository after it was added"))));
    }

    @Nonnull
    public Single<Booking> fetchBookingTripWithDirections(@Nonnull final TripId tripId) {
        return fetchBookingTrip(tripId)
                .flatMap(booking -> clientApi.getBookingDirections(BookingDirectionsTravelMode.Driving, booking)
                        .flatMap(coordinateModelPoliLineWrapper -> {
                                    Booking bookingWithRoute = BookingTrip.fromBooking(booking)
                                            .setRouteCoordinates(coordinateModelPoliLineWrapper.getCoordinateModels())
                                            .build();

                                    return bookingRepository
                                            .setTripRouteCoordinates(tripId, coordinateModelPoliLineWrapper.getCoordinateModels())
                                            .toSingleDefault(bookingWithRoute);
                                }
                        )
                );
    }

    @Nonnull
    public Flowable<Booking> getBookingStreamWithDirections(@Nonnull final TripId tripId) {

        // Pairs each booking emission with the stored polyline. It emits nothing when no polyline
        // is stored, so bookings without a route reach callers only through the second stream.
        Flowable<Booking> localPolylines = getBookingStream(tripId)
                .flatMap(booking -> getTripPolylineLocal(tripId)
                        .map(tripPolyline -> BookingTrip.fromBooking(booking)
                                .setRouteCoordinates(tripPolyline.getRouteCoordinates()).build())
                        .toFlowable()
                );

        // Combines each polyline change with the booking currently in the repository; the merge
        // emits whenever either the booking or its polyline changes.
        Flowable<Booking> streams = bookingRepository
                .getTripPolylineStream(tripId)
                .flatMap(tripPolyline -> getBooking(tripId)
                        .map(booking -> BookingTrip.fromBooking(booking)
                                .setRouteCoordinates(tripPolyline.getRouteCoordinates()).build()
                        ).toFlowable()
                );

        return Flowable.merge(localPolylines, streams);
    }

    public Completable updateBooking(Booking booking) {
        return bookingRepository.update(booking);
    }

    public Completable setTripRouteCoordinates(@Nonnull TripId tripId, @Nullable List<CoordinateModel> coordinateModels) {
        return bookingRepository.setTripRouteCoordinates(tripId, coordinateModels);
    }

    @Nullable
    public TripPolyline getCachedTripPolyline(TripId tripId) {

        return Flowable.fromIterable(tripPolyLineSubject.getValue())
                .filter(tripPolyline -> tripPolyline.getTripId().isSame(tripId))
                .take(1)
                .blockingFirst(null);
    }

    @Nonnull
    public Maybe<TripPolyline> getTripPolylineLocal(@Nonnull TripId tripId) {
        return bookingRepository.getTripPolyline(tripId);
    }

    /**
     * Prefers the stored polyline. Only when none exists are driving directions requested for
     * from, to and via, and that result is persisted before it is returned.
     */
    @Nonnull
    public Single<TripPolyline> getTripPolyline(@Nonnull PartialBooking partialBooking) {
        return getTripPolylineLocal(partialBooking.id())
                .switchIfEmpty(getBookingDirections(
                        partialBooking.id(), partialBooking.route().getFrom(), partialBooking.route().getTo(), partialBooking.route().getVia())
                );
    }

    public Single<TripPolyline> getBookingDirections(TripId tripId, StreetLocation from, StreetLocation to, StreetLocation via) {
        return clientApi
                .getBookingDirections(BookingDirectionsTravelMode.Driving, from, to, via)
                .flatMap(modelPoliLineWrapper -> bookingRepository
                        .setTripRouteCoordinates(tripId, modelPoliLineWrapper.getCoordinateModels())
                        .toSingleDefault(new TripPolyline(tripId, modelPoliLineWrapper.getCoordinateModels()))
                );
    }

    /**
     * Monitors booking until it becomes inactive or its monitoring is stopped.
     *
     * @param tripId  id to monitor.
     * @param ttlSecs period of fetching booking data in millis.
     * @return flowable of bookings, fetched repeatedly until the booking is inactive or no longer monitored.
     */
    @Nonnull
    public Flowable<Booking> monitorBookingUntilInactive(@Nonnull final TripId tripId, final long ttlSecs) {

        // Registration happens when this method is called, not on subscription. So if
        // stopMonitoringBooking runs before subscribing, the loop still ends after the first
        // fetch.
        monitoredBookings.add(tripId.getId());

        // Each successful fetch is resubscribed after ttlSecs milliseconds, and each error is
        // retried after the same delay, so fetch errors do not reach subscribers. takeUntil passes
        // on the booking that meets the stop condition and then completes.
        return fetchBookingTrip(tripId)
                .doOnError(Throwable::printStackTrace)
                .toFlowable()
                .repeatWhen(attempt -> attempt.delay(ttlSecs, TimeUnit.MILLISECONDS))
                .retryWhen(attempt -> attempt.delay(ttlSecs, TimeUnit.MILLISECONDS))
                .takeUntil(this::shouldStopMonitorBooking);
    }

    /**
     * Monitors booking until it is cancelled.
     *
     * @param tripId  id to monitor.
     * @param ttlSecs period of fetching booking data in millis.
     * @return flowable emitting the booking once it is deleted.
     */
    @Nonnull
    public Flowable<Booking> monitorBookingUntilCancelled(TripId tripId, long ttlSecs) {
        // Same polling loop without the monitored-id check. Only the first booking with status
        // Deleted passes the filter, after which takeUntil completes the stream.
        return fetchBookingTrip(tripId)
                .toFlowable()
                .repeatWhen(attempt -> attempt.delay(ttlSecs, TimeUnit.MILLISECONDS))
                .retryWhen(attempt -> attempt.delay(ttlSecs, TimeUnit.MILLISECONDS))
                .takeUntil(this::shouldStopRetry)
                .filter(booking -> booking.status() == TripStatus.Deleted);
    }

    private boolean shouldStopRetry(Booking booking) {
        return booking.status() == TripStatus.Deleted;
    }

    public void stopMonitoringBooking(@Nonnull TripId tripId) {
        monitoredBookings.remove(tripId.getId());
    }

    private boolean shouldStopMonitorBooking(Booking booking) {
        boolean tripMustContinueMonitor = monitoredBookings.contains(booking.id().getId());
        boolean tripCancelledComplete = !booking.isTripActive();
        return !tripMustContinueMonitor || tripCancelledComplete;
    }

    /**
     * Cancel trip. Result marks status of remote call to cancel trip.
     *
     * @param tripId trip id to be cancelled
     * @return Single with {@link Boolean} result.
     */
    public Single<Boolean> cancelBooking(@Nonnull TripId tripId) {
        // The boolean from the cancel call becomes the result only after the booking has been
        // polled every 3000 ms until it is deleted and that deleted booking is stored.
        // singleOrError relies on the poll emitting exactly once before completing.
        return clientApi
                .cancelBooking(tripId)
                .toFlowable()
                .switchMap(cancelled ->
                        // Polls the booking until it is reported deleted; on error the cancel result is returned
                        monitorBookingUntilCancelled(tripId, 3000)
                                .flatMapSingle(cancelledBooking -> bookingRepository
                                        .update(cancelledBooking)
                                        .toSingleDefault(cancelledBooking)
                                )
                                .map(b -> cancelled)
                                .onErrorResumeNext(Flowable.just(cancelled))
                )
                .singleOrError();
    }

    public Single<Boolean> sendActiveBookingConfirmationTo(@Nonnull TripId tripId, @Nonnull String email) {
        return clientApi.sendBookingConfirmation(tripId, email);
    }

    /**
     * Skips while a refresh is still running, so overlapping callers do not start a second one.
     */
    private void refreshIfNeeded() {
        if (!refreshAllTripsDisposable.isDisposed()) {
            return;
        }
        // Once a refresh succeeds, the flag stays false and later calls do nothing.
        if (refreshAllBookings.get()) {
            refreshAllTripsDisposable = refreshAllTrips()
                    .subscribe(() -> refreshAllBookings.set(false), Inform::ignoreError);
        }
    }

    /**
     * Each history variant runs through checkLastProvider, so any of them can clear stored partial
     * bookings before its result is delivered.
     */
    public Single<PartialBookingsResult> getHistoryBookings() {
        return clientApi
                .getHistoryBookings()
                .compose(this::checkLastProvider);
    }

    public Single<PartialBookingsResult> getHistoryBookingsFor(String cursor) {
        return clientApi
                .getHistoryBookingsFor(cursor)
                .compose(this::checkLastProvider);
    }

    public Single<PartialBookingsResult> getHistoryBookingsForGivenDates(DateTime from, DateTime to) {
        return clientApi
                .getHistoryBookingsForGivenDates(from, to)
                .compose(this::checkLastProvider);
    }

    /**
     * Sends rating to server.
     * Sets it into local booking.
     */
    public Completable rateTrip(Feedback feedback) {
        return clientApi.sendFeedback(feedback)
                .andThen(setTripRatedToRepository(feedback.getOrderId(), feedback.getRating()));
    }

    /**
     * If the booking is not in the repository, the Maybe is empty and this completes without
     * writing anything. Otherwise it stores a copy with the given rating and with feedback
     * disabled.
     */
    private Completable setTripRatedToRepository(String tripId, int rating) {
        return getBooking(TripId.create(tripId))
                .flatMapCompletable(booking ->
                        updateBooking(BookingTrip
                                .fromBooking(booking)
                                .setCanLeaveFeedback(false)
                                .setRating(rating)
                                .build())
                );
    }

    /**
     * Checks the provider of the last result.
     * If a change in provider is detected, clear out DB.
     */
    private Single<PartialBookingsResult> checkLastProvider(@Nonnull Single<PartialBookingsResult> upstream) {
        // The wipe finishes before the result is passed on, so a caller that then stores the
        // result writes into an emptied store.
        return upstream.flatMap(result -> {
            if (checkAndUpdateProvider(result.getProvider())) {
                return bookingRepository.removeAllPartialBookings().toSingleDefault(result);
            }
            return Single.just(result);
        });
    }

    private boolean checkAndUpdateProvider(String publisher) {
        synchronized (lastHistoryPublisherLock) {
            // For example, a stored A followed by B reports a change and stores B. A stored empty
            // value followed by A, or A followed by A, reports no change.
            boolean publisherChanged = !lastHistoryPublisher.isEmpty() && !lastHistoryPublisher.equals(publisher);
            lastHistoryPublisher = publisher;
            return publisherChanged;
        }
    }
}

package com.landavik.trips;

import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.util.DateUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

/**
 * Pages through history bookings. The first page decides the mode: cursor pagination if the server
 * reports it, otherwise fixed three-month date windows walking back in time.
 */
public class PartialBookingsPaginator {
    private static final int DURATION_MONTHS = 3; //duration of the period when restoring latest bookings
    private static final int LIMIT_MONTHS = 12; //time limit for restoring the latest bookings

    private boolean firstLoad;
    private boolean usePagination;
    private String cursor;
    /**
     * The first legacy window runs from six months ago to three months ago. The first load is
     * expected to have covered the most recent three months.
     */
    private int fromMonth = 2 * DURATION_MONTHS;
    private int toMonth = DURATION_MONTHS;


    @Nonnull
    private final TripUseCase tripUseCase;

    @Nonnull
    private final BookingRepository bookingRepository;

    @Nonnull
    private final PublishSubject<List<PartialBooking>> publishSubject = PublishSubject.create();

    @Nonnull
    private List<PartialBooking> bookings = new ArrayList<>();


    public PartialBookingsPaginator(@Nonnull TripUseCase tripUseCase,
                                    @Nonnull BookingRepository bookingRepository) {
        this.usePagination = false;
        this.firstLoad = true;
        this.tripUseCase = tripUseCase;
        this.bookingRepository = bookingRepository;
    }

    @Nonnull
    public Flowable<List<PartialBooking>> partialBookingStream() {
        // Repository updates arrive through the trips stream. The subject only re-emits the last
        // seen list, and only when a cursor page came back empty, so a consumer still gets an
        // emission for that load.
        return Flowable.merge(
                tripUseCase.getTripsStream().doOnNext((List<PartialBooking> bookings) -> {
                    // Keeps the latest list so that an empty pagination page can emit it again.
                    this.bookings = bookings;
                }),
                publishSubject.toFlowable(BackpressureStrategy.DROP)
        );
    }

    @Nonnull
    public Completable loadNextPage() {
        // The flag is cleared before the load subscribes, so a failed first load is never retried.
        // Later calls go to legacy or pagination mode, and with usePagination still false that is
        // legacy.
        if (firstLoad) {
            firstLoad = false;
            return loadFirstTime();
        }
        if (usePagination) {
            return loadPagination();
        }
        return loadLegacy();
    }

    public boolean isLimitReached() {
        if (usePagination) {
            // A null cursor means the server has no further page. Before the first load it is also
            // null, so pagination mode reports the limit as reached.
            return cursor == null;
        }
        // The limit is reached once the window start passes 12 months. The windows 6-3, 9-6 and
        // 12-9 are fetched, and the next one, starting at 15, is not.
        return fromMonth > LIMIT_MONTHS;
    }

    /**
     * The paginator is somewhat stateful. If you rerun a trip page load while paginator is still in memory, it tries to request next set of pages. We reset
     * the interval to the default values.
     */
    public void reset() {
        // usePagination is not reset. The next first load sets it again from the server.
        firstLoad = true;
        cursor = null;
        fromMonth = 2 * DURATION_MONTHS;
        toMonth = DURATION_MONTHS;
    }

    @Nonnull
    private Completable loadFirstTime() {
        return tripUseCase
                .getHistoryBookings()
                .flatMapCompletable(result ->
                        bookingRepository
                                .updatePartialBookings(result.getBookings())
                                .doOnComplete(() -> {
                                    // Mode and cursor are set only after the repository stored the
                                    // page, so a failed store leaves the paginator state
                                    // unchanged.
                                    usePagination = result.isUsePagination();
                                    if (usePagination) {
                                        cursor = result.getCursor();
                                    }
                                })
                );
    }

    @Nonnull
    private Completable loadLegacy() {
        // Legacy windows are kept within the limit. A call past it completes without a request.
        if (isLimitReached()) {
            return Completable.complete();
        }
        DateTime now = DateUtil.now();
        return tripUseCase
                .getHistoryBookingsForGivenDates(now.minusMonths(fromMonth), now.minusMonths(toMonth))
                .flatMapCompletable(result -> bookingRepository
                        .updatePartialBookings(result.getBookings())
                        .andThen(Completable.defer(() -> {
                            // The window shifts back by three months: toMonth takes the old
                            // fromMonth, and fromMonth moves three months further back. For
                            // example, 6-3 becomes 9-6.
                            toMonth = fromMonth;
                            fromMonth = toMonth + DURATION_MONTHS;

                            // An empty window triggers the next older one straight away, so one
                            // call can walk back to the limit. Deferring makes the recursion run
                            // only after the state above has been updated.
                            if (result.getBookings().size() == 0 && !isLimitReached()) {
                                // we got a response but no data for specified range, so fetching previous
                                return loadLegacy();
                            }
                            return Completable.complete();
                        }))
                );
    }

    private Completable loadPagination() {
        if (isLimitReached()) {
            return Completable.complete();
        }
        return tripUseCase
                .getHistoryBookingsFor(cursor)
                .flatMapCompletable(result -> bookingRepository
                        .updatePartialBookings(result.getBookings())
                        .doOnComplete(() -> {
                            // The cursor is updated before the empty check, so a null cursor from
                            // the server ends pagination.
                            cursor = result.getCursor();
                            onPaginationSuccessfulNextRequest(result.getBookings());
                        })
                );
    }

    /**
     * When new bookings list is empty in response on paginator request, information about bookings is not changed. We are using previous bookings and send
     * them to the stream again.
     *
     * @param newBookings Fetched new response with new bookings from BE.
     */
    private void onPaginationSuccessfulNextRequest(@Nonnull List<PartialBooking> newBookings) {
        if (newBookings.isEmpty()) {
            sendPreviousBookings();
        }
    }

    /**
     * Case when response has no new bookings info, the previous bookings are emitted again.
     */
    private void sendPreviousBookings() {
        publishSubject.onNext(bookings);
    }
}

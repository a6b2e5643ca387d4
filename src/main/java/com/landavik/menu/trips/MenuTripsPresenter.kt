/*
 * Drives a trips menu screen by turning two booking streams into row models for the view: active
 * trips, each enriched with its route polyline, and completed history trips loaded page by page
 * through a shared paginator. initSubscriptions first subscribes history, then active trips, then
 * starts a reset load. History rows are held back until active trips have emitted once, so active
 * rows always reach the view first. Active trips the user expands are kept in saved state and
 * polled while expanded. A user change clears all cached rows and monitors and reloads from the
 * first page.
 */
package com.landavik.menu.trips

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TopBarTransitionListener
import com.landavik.booking.ClientConfigUseCase
import com.landavik.booking.models.PartialBooking
import com.landavik.booking.trip.TripId
import com.landavik.booking.trip.TripStatus
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.error.Inform
import com.landavik.tools.LifeCycleAwareSource.CompletableSubscriber
import com.landavik.tools.LifeCycleAwareSource.FlowableSubscriber
import com.landavik.trips.PartialBookingsPaginator
import com.landavik.trips.TripUseCase
import com.landavik.user.UserUseCase
import com.landavik.util.BookingPriceFormatter
import com.landavik.util.LandavikDateTimeFormatter
import com.landavik.util.DateUtil
import com.landavik.util.Translate

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class MenuTripsPresenter @AssistedInject constructor(
    internal val tripUseCase: TripUseCase,
    private val translate: Translate,
    private val clientConfigUseCase: ClientConfigUseCase,
    private val userUseCase: UserUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<MenuTripsPresenter.View>(View::class.java), TopBarTransitionListener,
    MenuTripAdapter.Delegate {

    /**
     * Null means no emission since start or since the last user change, which is distinct from an
     * empty list; subscribeTripHistory uses non-null as the signal that history may be sent to the
     * view.
     */
    internal var activeTrips: List<MenuTripActive>? = null
    internal var historyTrips: List<MenuTripHistory>? = null

    /**
     * Tells if we should show inline progress for the history trips.
     */
    internal var showHistoryProgress: Boolean = false

    /**
     * The paginator's stream feeds subscribeTripHistory, while refreshTrips resets or advances it,
     * so loading a page reaches the view only through that stream.
     */
    private val paginator: PartialBookingsPaginator = tripUseCase.partialBookingPaginator
    /**
     * Starts disposed so the in-flight guard in refreshTrips lets the first call through.
     */
    private var refreshTripsDisposable: Disposable = Disposables.disposed()

    /**
     * Ids of expanded active trips are stored in the SavedStateHandle so they survive recreation;
     * subscribeActiveTrips restarts a monitor for each stored id.
     */
    private val expandedActiveTrips: MutableLiveData<Set<String>> =
        savedStateHandle.getLiveData("expanded_active_trips", emptySet())

    /**
     * Contains active streams that monitor trip status.
     */
    internal val activeTripStreams = mutableMapOf<String, Disposable>()

    /**
     * Kept between showing the confirm dialog and cancelTripConfirmClicked, so the confirmation
     * acts on the trip whose cancel button was pressed.
     */
    private var cancelConfirmTrip: MenuTripActive? = null

    interface View : MVPView {
        fun setRefreshing(refreshing: Boolean)
        fun showNoTrips(show: Boolean)
        fun tripHistoryChanged(historyTrips: List<MenuTripHistory>)
        fun activeTripsChanged(activeTrips: List<MenuTripActive>)
        fun navigateToTrip(tripId: TripId)
        fun showCancelTripConfirmDialog()
        fun navigateToCancelTrip(tripId: TripId)
        fun showAPIErrorSnack()
        fun enableInteraction(enable: Boolean)
        fun openActiveTrip(tripId: TripId)
        fun showHistoryProgress(show: Boolean)
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<MenuTripsPresenter>

    /**
     * A route with a destination is titled by that destination, and one without is titled by its
     * departure point.
     */
    internal fun getAddressTitle(booking: PartialBooking): String =
        if (booking.route().hasTo()) {
            translate.fromId(
                R.string.history_row_destination_format,
                booking.route().to.title
            )
        } else {
            translate.fromId(
                R.string.history_row_departure_format,
                booking.route().from.title
            )
        }

    internal fun getFormattedDateDescription(
        booking: PartialBooking,
        includeTime: Boolean
    ): String {
        // Without a pickup time the whole description is empty, so no status or price is shown
        // either.
        val time = booking.pickupTime() ?: return ""

        return buildString {
            val defaultCurrency =
                clientConfigUseCase.requireClientConfig().defaultCurrency

            // Active rows pass true and show date and time, while history rows pass false and show
            // only the date.
            val date = if (includeTime) {
                DateUtil.formatDefaultRelativeDateTime(
                    LandavikDateTimeFormatter.Formatter.ExtendedDate,
                    time
                ).toString(translate)
            } else {
                DateUtil.formatDateWithoutTime(time)
                    .toString(translate)
            }

            append(date)

            // Deleted, NoShow and Cancelled all count as cancelled, so such a row reads "date |
            // cancelled label" and never shows a price.
            val isCancelled =
                booking.status() == TripStatus.Deleted
                        || booking.status() == TripStatus.NoShow
                        || booking.status() == TripStatus.Cancelled

            append(
                if (isCancelled) {
                    " | " + translate.fromId(R.string.generic_cancelled)
                } else if (booking.price().price > 0) {
                    " | " + BookingPriceFormatter.formatPrice(
                        booking.price(),
                        defaultCurrency,
                        false
                    )
                } else {
                    ""
                }
            )
        }
    }

    /**
     * The subscription order matters: history must be subscribed before the first load so the page
     * is not missed, and skip(1) drops the current user, whose data the refreshTrips(true) call
     * already loads.
     */
    fun initSubscriptions() {
        subscribeTripHistory()
        subscribeActiveTrips()
        refreshTrips(true)

        // invalidate the data when user changes
        addLifeCycleAwareSource(
            userUseCase.userStream()
                .distinctUntilChanged { userEntity -> userEntity.id }
                .skip(1),
            FlowableSubscriber { flowable ->
                flowable.doOnNext {
                    // clear data
                    activeTrips = null
                    historyTrips = null
                    // The values are copied first because each monitor's doOnDispose removes
                    // itself from this map, which would otherwise change the map while it is being
                    // iterated.
                    activeTripStreams.values.toList().forEach { s -> s.dispose() }
                    activeTripStreams.clear()
                    // The empty state shows until the reload emits, since both lists are now null.
                    view.showNoTrips(true)

                    refreshTrips(true)
                }
            }
        )
    }

    /**
     * Each list of active bookings fetches one polyline per booking; flatMapSingle collects
     * results in completion order, which is not necessarily the input order.
     */
    private fun subscribeActiveTrips() {
        addLifeCycleAwareSource(
            tripUseCase.getActiveTripsStream()
                .flatMap { partialBookings ->
                    Flowable.fromIterable(partialBookings)
                        .flatMapSingle { partialBooking ->
                            tripUseCase.getTripPolyline(partialBooking)
                                .map { polyline ->
                                    MenuTripActive(
                                        partialBooking,
                                        getAddressTitle(partialBooking),
                                        getFormattedDateDescription(partialBooking, true),
                                        polyline.routeCoordinates
                                    )
                                }
                        }
                        .toList()
                        .toFlowable()
                }
                .distinctUntilChanged { a, b -> a == b && activeTrips != null },
            FlowableSubscriber { flowable ->
                flowable.doOnNext { items ->
                    val firstEmission = activeTrips == null

                    // firstEmission is captured before this assignment, because afterwards
                    // activeTrips is never null.
                    activeTrips = items
                    evaluateNoTrips()

                    view.activeTripsChanged(items)

                    // History that arrived before the first active emission was withheld, and it
                    // is delivered here exactly once.
                    historyTrips?.let {
                        if (firstEmission) {
                            view.tripHistoryChanged(it)
                        }
                    }
                }.doOnError { Inform.ignoreError(it) }
            }
        )

        // start monitor trips that were open at init
        for (tripId in expandedActiveTrips.value.orEmpty()) {
            // This restores polling for trips expanded before recreation, before any active trip
            // data has arrived.
            startMonitorTrip(TripId(tripId))
        }
    }

    /**
     * Only bookings with a completed status become rows. For example, a rating of 4 with
     * canLeaveFeedback false on a non-cancelled trip is marked rated, while a null rating becomes
     * -1 and is not rated.
     */
    private fun subscribeTripHistory() {
        addLifeCycleAwareSource(
            paginator.partialBookingStream()
                .subscribeOn(Schedulers.io())
                .flatMap { partialBookings ->
                    Flowable.fromIterable(partialBookings)
                        .filter { partialBooking -> partialBooking.status().isCompleted }
                        .map { partialBooking ->
                            MenuTripHistory(
                                partialBooking.id() ?: TripId.empty(),
                                getAddressTitle(partialBooking),
                                getFormattedDateDescription(partialBooking, false),
                                partialBooking.canLeaveFeedback() == true,
                                (partialBooking.rating() ?: -1) > 0
                                        && partialBooking.canLeaveFeedback() != true
                                        // The trip needs to be completed but also not cancelled.
                                        && partialBooking.status() != TripStatus.Deleted
                                        && partialBooking.status() != TripStatus.NoShow
                                        && partialBooking.status() != TripStatus.Cancelled,
                                partialBooking.rating() ?: -1
                            )
                        }
                        .toList()
                        .toFlowable()
                }
                .distinctUntilChanged(),
            FlowableSubscriber { flowable ->
                flowable.doOnNext { items ->
                    historyTrips = items
                    evaluateNoTrips()

                    // An arriving page ends any inline "load more" progress started by
                    // refreshTrips.
                    showHistoryProgress = false
                    view.showHistoryProgress(false)

                    // only send history changes if active trips already passed
                    if (activeTrips != null)
                        view.tripHistoryChanged(items)
                }.doOnError { Inform.ignoreError(it) }
            }
        )
    }

    /**
     * For example, when active trips are empty, history is null and no inline load is running, the
     * empty state is shown; a running inline load hides it.
     */
    internal fun evaluateNoTrips() {
        view.showNoTrips(
            (activeTrips.isNullOrEmpty() && historyTrips.isNullOrEmpty()) && !showHistoryProgress
        )
    }

    override fun onTransitionStarted() {
        view.enableInteraction(false)
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        // When the view is already destroyed, view calls are skipped.
        if (viewDestroyed) return

        view.enableInteraction(true)
    }

    /**
     * Emitted elements are discarded, so only errors matter here. The subscription is not a
     * lifecycle source, so onCleared and stopMonitorTrip must dispose it explicitly.
     */
    private fun startMonitorTrip(tripId: TripId) {
        val stream = tripUseCase.monitorBookingUntilInactive(tripId, ACTIVE_TRIP_UPDATE_FREQUENCY)
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElements()
            .doOnDispose { activeTripStreams.remove(tripId.id) }
            .subscribe({}, { Inform.ignoreError(it) })

        // onActiveTripExpandToggle returns early for ids already in the expanded set, so it never
        // starts a second monitor for the same id.
        activeTripStreams[tripId.id] = stream
    }

    private fun stopMonitorTrip(tripId: TripId) {
        // For an id that is not being monitored, remove returns null and nothing is disposed.
        activeTripStreams.remove(tripId.id)?.dispose()
    }

    override fun onActiveTripExpandToggle(trip: MenuTripActive, expanded: Boolean) {
        val existing = expandedActiveTrips.value.orEmpty()
        if (expanded) {
            // Repeated expand events for the same trip are ignored so no duplicate monitor is
            // started.
            if (existing.contains(trip.id.id)) return
            expandedActiveTrips.value = existing + trip.id.id
            startMonitorTrip(trip.id)
        } else {
            // Collapsing removes the id from saved state and stops polling; removing an absent id
            // changes nothing.
            expandedActiveTrips.value = existing - trip.id.id
            stopMonitorTrip(trip.id)
        }
    }

    override fun activeCancelClicked(trip: MenuTripActive) {
        cancelConfirmTrip = trip

        view.showCancelTripConfirmDialog()
    }

    override fun activeShowTripClicked(trip: MenuTripActive) {
        view.openActiveTrip(trip.id)
    }

    override fun historyItemClicked(trip: MenuTripHistory) {
        // Only opening a history trip is tracked, not opening an active one.
        AnalyticsManager.track(AnalyticsKey.TRIP_OPEN)
        view.navigateToTrip(trip.id)
    }

    /**
     * Refresh the trips that are shown.
     *
     * @param reset if true, the paginator is reset before loading, otherwise only the next page is loaded.
     */
    internal fun refreshTrips(reset: Boolean) {
        // Only one refresh runs at a time, so calls made while a load is in flight are dropped,
        // resets included.
        if (!refreshTripsDisposable.isDisposed) return

        // When every page is already loaded, loadMore skips the paginator but still refetches
        // active trips below.
        val tripsObservable = if (!reset && paginator.isLimitReached) {
            // all items are loaded already
            Completable.complete()
        } else {
            // A reset shows no inline progress, while loading a further page shows the history
            // spinner and suppresses the empty state.
            if (reset) {
                paginator.reset()
            } else {
                showHistoryProgress = true
                view.showHistoryProgress(true)
            }
            paginator.loadNextPage()
                .subscribeOn(Schedulers.io())
        }

        // mergeArrayDelayError runs both loads to the end even if one fails, then reports the
        // error once, which shows a single snack.
        refreshTripsDisposable = addLifeCycleAwareSource(
            Completable.mergeArrayDelayError(
                tripsObservable,
                // fetch active trips
                tripUseCase.fetchActiveTrips().ignoreElement()
            ),
            CompletableSubscriber {
                // doFinally clears both indicators after success, error or disposal.
                it.doFinally {
                    view.setRefreshing(false)
                    view.showHistoryProgress(false)
                    showHistoryProgress = false
                }.doOnError {
                    Inform.ignoreError(it)
                    view.showAPIErrorSnack()
                }
            }
        )
    }

    /**
     * Advances to the next history page, or only refreshes active trips once the limit is reached.
     */
    fun loadMore() {
        refreshTrips(reset = false)
    }

    /**
     * Reloads from the first page.
     */
    fun swipeRefresh() {
        refreshTrips(reset = true)
    }

    fun cancelTripConfirmClicked() {
        // Does nothing if no cancel was requested first.
        cancelConfirmTrip?.id?.let { view.navigateToCancelTrip(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Monitors are not lifecycle sources, so they are disposed here; the list is copied for
        // the same reason as in initSubscriptions.
        activeTripStreams.values.toList().forEach { s -> s.dispose() }
        activeTripStreams.clear()
    }

    companion object {
        /**
         * This is the polling interval passed to monitorBookingUntilInactive for every expanded
         * active trip.
         */
        private const val ACTIVE_TRIP_UPDATE_FREQUENCY = 5000L
    }
}

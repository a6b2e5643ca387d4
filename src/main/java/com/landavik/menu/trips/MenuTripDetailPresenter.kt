/*
 * Drives the detail screen for one trip: it loads a booking by id and keeps the top bar, the card
 * list and the map in step with every booking update. It also turns card taps into analytics
 * events and view dialogs. init starts a one-shot fetch and a lifecycle-bound booking stream. Each
 * streamed booking passes through onBookingUpdated, which stores it as the current booking that
 * all other methods read. The map is set up only once both a map holder and a booking exist, so
 * setMap and the first booking may arrive in either order, and route drawing also waits for
 * onCardReady.
 */
package com.landavik.menu.trips

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.booking.BookingLocation
import com.landavik.booking.BookingTrip
import com.landavik.booking.BookingTripDetailsStatus
import com.landavik.booking.ClientConfigUseCase
import com.landavik.booking.models.Booking
import com.landavik.booking.trip.TripId
import com.landavik.content.booking.base.BookingLocationResourceFactory
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory
import com.landavik.content.booking.details.list.item.DetailListItem
import com.landavik.content.booking.details.list.item.TripHistoryDetailsListItemFactory
import com.landavik.content.booking.dialog.BookTripDescription
import com.landavik.content.booking.dialog.BookTripDialog
import com.landavik.content.booking.dialog.EmailReceiptDialog
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.error.Inform
import com.landavik.location.Coordinate
import com.landavik.map.MapViewHolder
import com.landavik.tools.LifeCycleAwareSource
import com.landavik.trips.TripUseCase
import com.landavik.user.UserUseCase
import com.landavik.util.MapsUtil
import com.landavik.util.Translate

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import timber.log.Timber

class MenuTripDetailPresenter @AssistedInject constructor(
    private val tripUseCase: TripUseCase,
    private val translate: Translate,
    private val bookingCardViewFactory: BookingCardDetailsListItemViewFactory,
    private val bookingResourceFactory: BookingLocationResourceFactory,
    private val clientConfigUseCase: ClientConfigUseCase,
    private val userUseCase: UserUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle,
) : MVPPresenter<MenuTripDetailPresenter.View>(View::class.java),
    TopBarTransitionListener,
    BookTripDialog.Delegate,
    EmailReceiptDialog.Delegate {

    /**
     * Latest booking from the stream, null until the first emission; every handler and map method
     * returns early while it is null.
     */
    private var booking: Booking? = null
    /**
     * Set by setMap and cleared in detachView; map methods do nothing while it is null.
     */
    private var mapViewHolder: MapViewHolder? = null

    /** TRUE once onCardReady has been called */
    private var cardReady: Boolean = false

    /**
     * Starts as an already-disposed placeholder so the field is never null before init runs.
     */
    private var fetchTripDisposable: Disposable = Disposables.disposed()
    /**
     * Starts disposed so the first send passes the isDisposed guard. It stays undisposed while a
     * send is running and becomes disposed once that call succeeds or fails.
     */
    private var emailReceiptDisposable: Disposable = Disposables.disposed()

    fun init(tripId: String) {
        // Progress stays visible until onBookingUpdated hides it on the first streamed booking.
        view.showProgress(true)
        val id = TripId(tripId)
        val single = tripUseCase.fetchBookingTripWithDirections(id)
        // Its value and errors are dropped here; the screen changes only through the stream
        // subscribed below.
        fetchTripDisposable = single.subscribe(
            Inform::noOp,
            Inform::ignoreError
        )

        val stream = tripUseCase.getBookingStreamWithDirections(id)
        // The stream subscribes through this wrapper: each emitted booking goes to
        // onBookingUpdated, and an error is logged and shown as a generic API error toast.
        addLifeCycleAwareSource(stream, object : LifeCycleAwareSource.FlowableSubscriber<Booking> {
            override fun subscribe(flowable: Flowable<Booking>): Flowable<Booking> {
                return flowable
                    .doOnNext { onBookingUpdated(it) }
                    .doOnError {
                        Timber.e(it, "Network error")
                        view.showToast(R.string.error_api_other)
                    }
            }
        })
    }

    /**
     * May run before or after the first booking; initMap returns early until both the holder and a
     * booking are present.
     */
    fun setMap(mapViewHolder: MapViewHolder) {
        this.mapViewHolder = mapViewHolder
        initMap()
    }

    override fun detachView() {
        super.detachView()
        // With the holder gone, later stream updates still refresh the view, but every map call
        // becomes a no-op.
        mapViewHolder = null
        AnalyticsManager.track(AnalyticsKey.TRIP_CLOSE)
    }

    /**
     * Runs from setMap and from the first onBookingUpdated, and only the second of the two does
     * any work. It frames the route area, draws the route if it is already known, and places one
     * marker for each stop the booking has.
     */
    private fun initMap() {
        val mapViewHolder = mapViewHolder ?: return
        val booking = booking ?: return
        val rawBounds = booking.route().toCoordinates()
        mapViewHolder.moveCameraToArea(rawBounds)
        // moveCameraToRoute also returns early until onCardReady has run, so this may draw nothing
        // yet.
        if (booking.routeCoordinates() != null) moveCameraToRoute(true)

        if (booking.hasFromAddress()) {
            mapViewHolder.setLocationMarker(
                BookingLocation.Type.FROM,
                booking.fromAddress().coordinate,
            )
        }
        if (booking.hasViaAddress()) {
            mapViewHolder.setLocationMarker(
                BookingLocation.Type.VIA,
                booking.viaAddress().coordinate,
            )
        }
        if (booking.hasToAddress()) {
            mapViewHolder.setLocationMarker(
                BookingLocation.Type.TO,
                booking.toAddress().coordinate,
            )
        }
    }

    @VisibleForTesting
    internal fun onBookingUpdated(booking: Booking) {
        // Original booking item
        val oldBooking = this.booking
        // The previous booking is kept so the map steps below run only when a booking or a route
        // first appears.
        this.booking = booking

        view.showProgress(false)

        // Top Bar update
        val detailsStatus = BookingTripDetailsStatus
            .builder(translate)
            .create(booking)
        // The subtitle shows only when a pickup time exists; a missing status subtitle also
        // becomes an empty string.
        val subTitle = if (booking.pickupTime() != null) detailsStatus.subtitle ?: "" else ""
        view.setTopBarContent(
            detailsStatus.title,
            subTitle,
            booking.rating() ?: 0,
        )
        // A null canLeaveFeedback counts as false.
        view.setRateTripButtonState(ViewState.showIf(booking.canLeaveFeedback() ?: false))

        // List items
        val items = TripHistoryDetailsListItemFactory
            .with(bookingCardViewFactory, booking)
            .addRouteDetails(bookingResourceFactory, null, null, null)
            .addPrice(clientConfigUseCase.requireClientConfig(), booking.voucher()
            ) { priceClicked() }
            .addDetailsAction { detailsClicked() }
            .addCallSupportAction { callSupportClicked() }
            .addBookAgainAction { bookAgainClicked() }
            .addBookReturnAction { bookReturnClicked() }
            .addEmailTripDetailsAction { emailTripDetailsClicked() }
            .create()

        view.bookingListChanged(items)

        // If there is a booking object present now but wasn't initially, we need to init the map
        if (oldBooking == null) {
            initMap()
        }

        // Whenever the route information has been updated and it is now available, update the route on the map
        if ((oldBooking == null || oldBooking.routeCoordinates() == null) && booking.routeCoordinates() != null) {
            // Example: a first booking without a route only sets up the map, a later update that
            // adds a route zooms once, and further updates that keep the route do nothing here.
            moveCameraToRoute(true)
        }
    }

    /**
     * Draws the route line and then frames the route points together with the from, via and to
     * coordinates. zoom selects zooming over a plain camera move. It needs a holder, a booking and
     * cardReady.
     */
    private fun moveCameraToRoute(zoom: Boolean) {
        val mapViewHolder = mapViewHolder ?: return
        val booking = booking ?: return
        if (!cardReady) return

        // orEmpty turns a null route into an empty list, so the camera then frames only the stop
        // coordinates.
        val routeCoordinates = MapsUtil.modelToCoordinates(booking.routeCoordinates().orEmpty())
        mapViewHolder.showTripRoute(routeCoordinates, null)
        val extraRouteCoordinates = mutableListOf<Coordinate>()
        if (booking.hasFromAddress()) {
            extraRouteCoordinates += booking.fromAddress().coordinate
        }
        if (booking.hasViaAddress()) {
            extraRouteCoordinates += booking.viaAddress().coordinate
        }
        if (booking.hasToAddress()) {
            extraRouteCoordinates += booking.toAddress().coordinate
        }
        val allCoordinates = routeCoordinates + extraRouteCoordinates
        if (zoom) {
            mapViewHolder.zoomCameraToArea(allCoordinates)
        } else {
            mapViewHolder.moveCameraToArea(allCoordinates)
        }
    }

    private fun emailTripDetailsClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_EMAIL_TRIP)
        val user = userUseCase.requireUser()
        // Prefills the receipt dialog with the signed-in user's email address.
        view.showEmailReceiptDialog(user.emailAddress)
    }

    /**
     * As in the other card handlers, the tap is tracked before the null checks, so it is counted
     * even when no booking or trip id exists and no dialog opens.
     */
    private fun bookReturnClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_BOOK_RETURN)
        val booking = booking ?: return
        val tripId = booking.id() ?: return
        view.showBookReturnTripDialog(tripId)
    }

    private fun bookAgainClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_BOOK_AGAIN)
        val booking = booking ?: return
        val tripId = booking.id() ?: return
        view.showBookAgainDialog(tripId)
    }

    private fun callSupportClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_CALL)
        val booking = booking ?: return
        // Needs only the booking, not its trip id, so it still opens when id() is null.
        view.showCallCustomerServiceDialog(booking.companyPhoneNumber(), booking.publicOrderId())
    }

    private fun detailsClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_DETAILS)
        val booking = booking ?: return
        val tripId = booking.id() ?: return
        view.showTripDetailsDialog(tripId)
    }

    private fun priceClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_PAYMENT)
        val booking = booking ?: return
        val tripId = booking.id() ?: return
        view.showPriceDetailsDialog(tripId)
    }

    fun rateTripClicked() {
        val booking = booking ?: return
        view.openRateTrip(booking)
    }

    /**
     * @param showPlayStoreDialog hint to open a google store rating dialog
     */
    fun onFeedbackSent(showPlayStoreDialog: Boolean) {
        // Change value
        val trip = BookingTrip.fromBooking(booking).setCanLeaveFeedback(false).build()
        // The button is hidden and the store dialog is shown only after the update completes; if
        // the update fails, the button stays as it was.
        val completable = tripUseCase.updateBooking(trip)
        addLifeCycleAwareSource(completable, object : LifeCycleAwareSource.CompletableSubscriber {
            override fun subscribe(completable: Completable): Completable {
                return completable.doOnComplete {
                    view.setRateTripButtonState(ViewState.Gone)
                    if (showPlayStoreDialog) view.showPlayStoreDialog()
                }
            }
        })
    }

    // DIALOG DELEGATES
    override fun onBookTripDialogCancelClicked() {
        // There is no dialog cancel logic
    }

    /**
     * tripId is unused; the description alone is passed on to the booking flow.
     */
    override fun onBookTripDialogNextClicked(
        tripId: TripId?,
        bookTripDescription: BookTripDescription,
    ) {
        view.navigateToBookingFlow(bookTripDescription)
    }

    /**
     * EmailReceiptDialog.Delegate
     */
    override fun onEmailReceiptDialogSendButtonClicked(email: String) {
        val booking = booking ?: return
        val tripId = booking.id() ?: return
        // Don't start another email asynchronous call while the previous one is still running
        if (!emailReceiptDisposable.isDisposed) return
        val single = tripUseCase.sendActiveBookingConfirmationTo(tripId, email)
        // The result is ignored and errors are dropped, so the user gets no feedback from this
        // send.
        emailReceiptDisposable = single.subscribe(
            Inform::noOp,
            Inform::ignoreError
        )
    }

    /**
     * Route drawing is skipped until this flag is set. This call draws and zooms to the route if a
     * booking and a map are already present; otherwise later booking updates draw it.
     */
    fun onCardReady() {
        cardReady = true
        moveCameraToRoute(true)
    }

    /** ----------------------------------
     * MVPView
     * -------------------------------- **/
    interface View : MVPView {

        fun setRateTripButtonState(viewState: ViewState)

        fun openRateTrip(booking: Booking)

        fun navigateToBookingFlow(bookTripDescription: BookTripDescription)

        fun showTripDetailsDialog(tripId: TripId)

        fun showPlayStoreDialog()

        fun showPriceDetailsDialog(tripId: TripId)

        fun showProgress(show: Boolean)

        fun showCallCustomerServiceDialog(
            companyPhoneNumber: String,
            publicOrderId: String,
        )

        fun setTopBarContent(
            title: String,
            subtitle: String,
            rating: Int,
        )

        fun showBookReturnTripDialog(tripId: TripId)

        fun showBookAgainDialog(tripId: TripId)

        fun showEmailReceiptDialog(email: String)

        fun bookingListChanged(items: List<DetailListItem>)

        fun showToast(@StringRes stringRes: Int)
    }

    /**
     * Created through assisted injection, with the SavedStateHandle supplied at creation time.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<MenuTripDetailPresenter>

    /**
     * Expanding or collapsing the card reframes an existing route with a plain camera move instead
     * of a zoom; nothing happens without route coordinates or before onCardReady.
     */
    fun onCardExpanded() {
        val booking = booking ?: return
        booking.routeCoordinates() ?: return
        moveCameraToRoute(false)
    }

    fun onCardCollapsed() {
        val booking = booking ?: return
        booking.routeCoordinates() ?: return
        moveCameraToRoute(false)
    }
}

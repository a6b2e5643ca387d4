/*
 * Shows a bottom sheet for one cached trip with four actions: call support, book the same trip
 * again, book its return, or email the trip details. newInstance stores the trip id in the
 * arguments, onCreate reads it, and every later click looks up the cached booking by that id. The
 * book and email actions move the motion layout from its start state to the bookTrip or email
 * state. Confirm buttons there pass the result to the attached Delegate and dismiss. The dialog's
 * own dismiss steps back to the start state before it closes.
 */
package com.landavik.content.booking.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.booking.BookingTime
import com.landavik.booking.ImmutableTripRoute
import com.landavik.booking.models.TripProduct
import com.landavik.booking.trip.TripId
import com.landavik.booking.trip.TripRoute
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.databinding.DialogTripOptionsBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.models.address.StreetLocationAddress
import com.landavik.resource.StringKey
import com.landavik.trips.TripUseCase
import com.landavik.user.UserEntity
import com.landavik.user.UserUseCase
import com.landavik.util.StringUtil
import com.landavik.util.Translate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

class TripOptionsDialog : StandardNewDialogFragment(), InjectableFragment {

    private var _binding: DialogTripOptionsBinding? = null
    private val binding: DialogTripOptionsBinding get() = _binding!!

    /**
     * Replaced in onCreate from the arguments. "0" is also the fallback when the argument key is
     * absent.
     */
    private var currentTripId: TripId = TripId.create("0")
    private var currentTripRoute: TripRoute? = null
    private var product: TripProduct? = null
    /**
     * Written by the book-again and book-return actions and read by onBookTripClicked to pick the
     * route. It keeps its last value between visits to the bookTrip state.
     */
    private var bookTripType: BookTripDialog.BookTripType = BookTripDialog.BookTripType.SAME_TRIP
    /**
     * Set only through attachCallback. Every call on it is null-safe, so without a delegate the
     * confirm buttons just track and dismiss.
     */
    private var delegate: Delegate? = null

    // region Dependencies

    @Inject
    lateinit var tripUseCase: TripUseCase

    @Inject
    lateinit var userUseCase: UserUseCase

    @JvmField
    @Inject
    var translate: Translate? = null

    // endregion

    // region Lifecycle

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    /**
     * The boolean tells the caller whether the callback was taken, which is true only when it
     * implements Delegate.
     */
    override fun attachCallback(callback: Any): Boolean {
        if (callback is Delegate) {
            delegate = callback
            return true
        } else {
            return false
        }
    }

    // endregion

    override fun onCancel() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    override fun onDismiss() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    override fun getDialogTag() = TripOptionsDialog::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_OPEN)
        currentTripId = TripId.create(requireArguments().getString(BUNDLE_KEY_TRIP_ID, "0"))

        // Expands the sheet right away when a behaviour already exists. The show listener in
        // onCreateDialog repeats this once the dialog appears.
        bottomSheetBehavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogTripOptionsBinding.inflate(inflater, parent, false)
        return binding.root
    }

    /**
     * Listeners and the title are bound on every resume, so they are rebound after each pause.
     * translate must already be injected, or the !! throws.
     */
    override fun onResume() {
        super.onResume()
        setDialogTitle(StringKey.fromId(R.string.activetrip_action_options).toString(translate!!))
        binding.actionCall.setOnClickListener { delegate?.onCallSupportActionClicked() }
        binding.actionBookAgain.setOnClickListener { onBookAgainActionClicked() }
        binding.actionBookReturn.setOnClickListener { onBookReturnActionClicked() }
        binding.actionSendDetails.setOnClickListener { onEmailTripDetailsClicked() }
        binding.bookTripContainer.nextButton.setOnClickListener { onBookTripClicked() }
        binding.emailContainer.sendButton.setOnClickListener { onSendEmailClicked() }
    }

    /**
     * After this the binding getter throws, so click handlers must not run once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Needs a cached booking for currentTripId, otherwise the !! throws. The route is rebuilt from
     * bookTripType the same way displayBookingData builds it, so what is sent matches what was
     * shown. The booking time is always NOW.
     */
    private fun onBookTripClicked() {
        val booking = tripUseCase.getCachedBooking(currentTripId)!!

        //set new product
        product = booking.product()

        //create trip route
        if (bookTripType === BookTripDialog.BookTripType.RETURN_TRIP) {
            AnalyticsManager.track(AnalyticsKey.BOOK_RETURN_CONFIRM)

            //create return trip route
            currentTripRoute = ImmutableTripRoute.createReturnRoute(booking.route())
        } else {
            AnalyticsManager.track(AnalyticsKey.BOOK_AGAIN_CONFIRM)
            currentTripRoute = booking.route()
        }

        val description = BookTripDescription.builder()
                .setBookingTime(BookingTime.NOW)
                .setTripRoute(currentTripRoute!!)
                .setProduct(product)
                .build()

        delegate?.onBookTripDialogNextClicked(currentTripId, description)
        dismiss()
    }

    /**
     * The field text is sent as typed. An empty field passes an empty string to the delegate.
     */
    private fun onSendEmailClicked() {
        AnalyticsManager.track(AnalyticsKey.EMAIL_DETAILS_CONFIRM)
        // hand the entered address to the delegate
        val emailInputEditText = binding.emailContainer.emailInputEditText
        val email = emailInputEditText.text.toString()
        delegate?.onEmailReceiptDialogSendButtonClicked(email)
        dismiss()
    }

    /**
     * Sets the type before displayBookingData so the shown route is the outbound one, then
     * animates to the booking form.
     */
    private fun onBookAgainActionClicked() {
        bookTripType = BookTripDialog.BookTripType.SAME_TRIP
        setTitleAnimated(R.string.booking_active_booktripagain)
        displayBookingData(bookTripType)
        binding.motionLayout.transitionToState(R.id.bookTrip)
    }

    /**
     * Mirrors onBookAgainActionClicked with RETURN_TRIP, so both the shown route and the later
     * confirmed route are the reversed one.
     */
    private fun onBookReturnActionClicked() {
        bookTripType = BookTripDialog.BookTripType.RETURN_TRIP
        setTitleAnimated(R.string.booking_active_bookreturntrip)
        displayBookingData(bookTripType)
        binding.motionLayout.transitionToState(R.id.bookTrip)
    }

    /**
     * from and to are cast to StreetLocationAddress, and any other address type throws
     * ClassCastException. For example, if via is not a street address, via becomes "" and both the
     * via row and its icon are hidden.
     */
    private fun displayBookingData(tripType: BookTripDialog.BookTripType) {
        val booking = tripUseCase.getCachedBooking(currentTripId)!!

        val route: TripRoute = if (tripType == BookTripDialog.BookTripType.RETURN_TRIP) {
            ImmutableTripRoute.createReturnRoute(booking.route())
        } else {
            booking.route()
        }

        val via: String = if (route.via is StreetLocationAddress) {
            translate!!.fromId(R.string.via) + " ${(route.via as StreetLocationAddress).address}"
        } else {
            ""
        }

        val from: String = translate!!.fromId(R.string.from) + " ${(route.from as StreetLocationAddress).address}"
        val to: String = translate!!.fromId(R.string.to) + " ${(route.to as StreetLocationAddress).address}"

        binding.bookTripContainer.from.text = from
        binding.bookTripContainer.via.text = via
        binding.bookTripContainer.to.text = to
        binding.bookTripContainer.via.visibility = if (via.isEmpty()) View.GONE else View.VISIBLE
        binding.bookTripContainer.icVia.visibility = if (via.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Prefills the field with the user's email, or an empty string if it is null. requireUser is
     * called here, so a missing user surfaces on this tap.
     */
    private fun onEmailTripDetailsClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_EMAIL_TRIP)
        setTitleAnimated(R.string.send_details)
        binding.motionLayout.transitionToState(R.id.email)

        binding.emailContainer.emailInputEditText.setText(StringUtil.emptyIfNull(getUser().emailAddress))
    }

    private fun getUser(): UserEntity {
        return userUseCase.requireUser()
    }

    /**
     * Cancel goes through the same dismiss path as every other close request.
     */
    override fun cancel() {
        dismiss()
    }

    /**
     * From the start state this closes the dialog. From bookTrip or email it returns to start and
     * restores the options title, so a back press undoes one step.
     */
    fun backOrDismiss() {
        if (binding.motionLayout.currentState == R.id.start) {
            super.dismiss()
        } else {
            binding.motionLayout.transitionToState(R.id.start)
            setTitleAnimated(R.string.activetrip_action_options)
        }
    }

    /**
     * Overrides the dialog's dismiss so that while a sheet behaviour exists and is not hidden,
     * dismiss requests go through backOrDismiss. With no behaviour, or once it is hidden, the
     * plain dismiss runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireActivity(), R.style.DialogTheme) {
            override fun dismiss() {
                val behavior = bottomSheetBehavior
                if (behavior != null && behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    backOrDismiss()
                } else {
                    super.dismiss()
                }
            }
        }
        // Assumes the behaviour exists by the time the dialog is shown, and the !! throws if it
        // does not.
        dialog.setOnShowListener {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * This dialog has no standard buttons to handle, so the callback does nothing.
     */
    override fun onButtonClicked(view: View, index: Int) = Unit

    companion object {
        private const val BUNDLE_KEY_TRIP_ID = "com.landavik.content.dialog.TRIP_ID"

        /**
         * Same value that getDialogTag returns.
         */
        val DIALOG_TAG = TripOptionsDialog::class.java.name

        @JvmStatic
        fun newInstance(tripId: TripId): TripOptionsDialog {
            // Starts from an empty builder bundle and then adds only the trip id, which onCreate
            // reads with requireArguments.
            val bundle = BundleBuilder()
                    .build()
            bundle.putString(BUNDLE_KEY_TRIP_ID, tripId.id)
            return TripOptionsDialog().apply { arguments = bundle }
        }
    }

    /**
     * Implemented by whatever attachCallback accepts. The dialog calls it once per confirmed
     * action and then dismisses itself.
     */
    interface Delegate {

        fun onCallSupportActionClicked()

        fun onEmailReceiptDialogSendButtonClicked(email: String)

        fun onBookTripDialogNextClicked(tripId: TripId, bookTripDescription: BookTripDescription)
    }
}

/*
 * Shows one trip's details: a non-interactive map behind a bottom sheet that lists detail items,
 * with a top bar carrying a title, a subtitle and optional rating stars. The fragment is the view
 * for MenuTripDetailPresenter. It passes sheet state, card readiness, transitions and button taps
 * to the presenter, and the presenter calls back to fill the list and top bar, open dialogs,
 * launch rating or return a preset booking to MenuActivity. The trip id travels from create
 * through the arguments into presenter.init in onCreate. The map and the list adapter are set up
 * asynchronously and both read peekHeight, so the map padding matches the sheet whichever finishes
 * first.
 */
package com.landavik.menu.trips

import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible

import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.booking.PresetBookingData
import com.landavik.booking.models.Booking
import com.landavik.booking.trip.TripId
import com.landavik.content.booking.details.list.DetailListAdapter
import com.landavik.content.booking.details.list.item.DetailListItem
import com.landavik.content.booking.dialog.BookTripDescription
import com.landavik.content.booking.dialog.BookTripDialog
import com.landavik.content.booking.dialog.BookingPriceDetailDialog
import com.landavik.content.booking.dialog.CallCustomerServiceDialog
import com.landavik.content.booking.dialog.EmailReceiptDialog
import com.landavik.content.booking.dialog.TripDetailsDialog
import com.landavik.databinding.MenuTripDetailFragmentBinding
import com.landavik.dialog.PlayReviewDialogHelper
import com.landavik.loader.LoaderViewManager
import com.landavik.map.FixedZoomMapFragment
import com.landavik.map.MapViewHolder
import com.landavik.menu.MenuActivity
import com.landavik.rating.RatingActivity
import com.landavik.util.setThrottledOnClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MenuTripDetailFragment :
    BaseFragment(),
    MenuTripDetailPresenter.View,
    TopBarDelegate by TopBarDelegateImpl(TopBarViewState(style = TopBarStyle.Brand)),
    TopBarTransitionListener {

    /**
     * Assigned in onCreateView; the binding getter throws if it is read while this is null.
     */
    private var _binding: MenuTripDetailFragmentBinding? = null
    private val binding: MenuTripDetailFragmentBinding get() = _binding!!

    private val presenter: MenuTripDetailPresenter by mvpPresenters { this }

    private var mapViewHolder: MapViewHolder? = null
    /**
     * Last peek height reported by the adapter. It stays 0 until the list lays out, so a map that
     * is ready earlier gets zero padding until onPeekHeightUpdated reapplies the real value.
     */
    private var peekHeight: Int = 0

    private lateinit var listAdapter: DetailListAdapter

    /**
     * Registered during construction because activity result launchers must be registered before
     * the fragment is started. A null result, meaning no feedback was delivered, is ignored.
     */
    private val openRateActivity = registerForActivityResult(RatingActivity.ResultContract()) { deliveredFeedback ->
        deliveredFeedback?.let { presenter.onFeedbackSent(showPlayStoreDialog = it.showPayStoreRateDialog) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dialogs are shown through childFragmentManager, so this hooks the presenter into each
        // one as it attaches, including dialogs restored after recreation.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            BookTripDialog.attachCallbacks(fragment, presenter)
            EmailReceiptDialog.attachCallbacks(fragment, presenter)
        }

        // A missing argument falls back to an empty string instead of failing here.
        presenter.init(arguments?.getString(ARG_TRIP_ID) ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MenuTripDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the container does not hold a FixedZoomMapFragment.
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.menu_trip_detail_map_fragment_container) as FixedZoomMapFragment

        // Once the map is laid out, the holder is stored before it reaches the presenter, and the
        // current peekHeight is applied in case the list measured first.
        mapFragment.getMapAsyncAfterLayout { map ->
            val newMapViewHolder = MapViewHolder(requireContext(), map, mapFragment)
            newMapViewHolder.setEnableUserInteraction(false)
            mapViewHolder = newMapViewHolder
            presenter.setMap(newMapViewHolder)
            newMapViewHolder.setMapBottomPadding(peekHeight)
            newMapViewHolder.setShowAreaMapBottomPadding(peekHeight)
        }

        // The sheet cannot be hidden and starts with zero peek height, so its collapsed state
        // shows nothing until the adapter reports a real height.
        val behavior = BottomSheetBehavior.from(binding.menuTripDetailFavoriteScroll)
        behavior.isHideable = false
        behavior.peekHeight = 0
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> presenter.onCardExpanded()
                    BottomSheetBehavior.STATE_COLLAPSED -> presenter.onCardCollapsed()
                    else -> Unit
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Keep the map padded by the part of the screen covered by the sheet
                val location = IntArray(2) {0}
                bottomSheet.getLocationOnScreen(location)
                // The padding is the distance from the sheet's top edge to the bottom of the
                // display; for example, a 2000 px tall display with the sheet top at y=1400 gives
                // 600 px of padding.
                val mapOffset = Resources.getSystem().displayMetrics.heightPixels - location[1]
                mapViewHolder?.setShowAreaMapBottomPadding(mapOffset)
                mapViewHolder?.setMapBottomPadding(mapOffset)
            }
        })

        listAdapter = DetailListAdapter(binding.menuTripDetailCardItems)
        listAdapter.setOnViewUpdated(object : DetailListAdapter.OnViewUpdated {
            override fun onPeekHeightUpdated(peekHeight: Int) {
                this@MenuTripDetailFragment.peekHeight = peekHeight
                // The map container becomes visible only once the sheet's peek height is known.
                binding.menuTripDetailMapFragmentContainer.isVisible = true
                behavior.peekHeight = peekHeight
                mapViewHolder?.setMapBottomPadding(this@MenuTripDetailFragment.peekHeight)
                mapViewHolder?.setShowAreaMapBottomPadding(this@MenuTripDetailFragment.peekHeight)
                // The presenter is told only after the peek height and map padding are set, so
                // work it starts sees the final layout.
                presenter.onCardReady()
            }
        })

        binding.menuTripDetailRateButton.setThrottledOnClickListener {
            presenter.rateTripClicked()
        }

        // Single spaces act as blank title and subtitle lines until setTopBarContent supplies the
        // real text.
        topBarViewState = topBarViewState.copy(title = StringResolver.Text(" "), subtitle = StringResolver.Text(" "))
    }

    override fun onTransitionStarted() {
        presenter.onTransitionStarted()
    }

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        presenter.onTransitionEnded(viewDestroyed)
    }

    override fun showToast(@StringRes stringRes: Int) {
        Toast.makeText(requireContext(), stringRes, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            LoaderViewManager.show(view)
        } else {
            LoaderViewManager.hide()
        }
    }

    /**
     * Each star is one appended space covered by an ImageSpan holding a square drawable sized from
     * the dimension resource. For rating 3 the result is three spaces with spans at 0–1, 1–2 and
     * 2–3. A zero or negative rating yields an empty string.
     */
    private fun createSpannableRatingStars(rating: Int): SpannedString =
        buildSpannedString {
            repeat(rating) {
                ContextCompat
                    .getDrawable(requireContext(), R.drawable.rating_star_white)!!
                    .apply {
                        val size = requireContext().resources.getDimension(R.dimen.grid_one_halfx).toInt()
                        setBounds(0, 0, size, size)
                    }
                    .let { drawable ->
                        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                        val spanStart = length
                        append(" ")
                        setSpan(imageSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
            }
        }

    override fun setTopBarContent(title: String, subtitle: String, rating: Int) {
        // For subtitle "Oslo" and rating 2, this builds "Oslo | " followed by two star images. Any
        // rating of 0 or below keeps the subtitle as plain text.
        val subtitleText = if (rating > 0) {
            StringResolver.CharSequence(
                TextUtils.concat(
                    TextUtils.concat(subtitle, " | "),
                    createSpannableRatingStars(rating)
                )
            )
        } else {
            StringResolver.Text(subtitle)
        }

        topBarViewState = topBarViewState.copy(
            title = StringResolver.Text(title),
            subtitle = subtitleText
        )
    }

    /**
     * The ViewState applies its own settings to the button.
     */
    override fun setRateTripButtonState(viewState: ViewState) {
        viewState.decorate(binding.menuTripDetailRateButton)
    }

    override fun bookingListChanged(items: List<DetailListItem>) {
        listAdapter.updateData(items)
    }

    override fun showEmailReceiptDialog(email: String) {
        EmailReceiptDialog.newInstance(email).show(childFragmentManager, null)
    }

    /**
     * Like the other dialogs here, this is shown on childFragmentManager, so the attach listener
     * from onCreate can wire it to the presenter.
     */
    override fun showBookAgainDialog(tripId: TripId) {
        BookTripDialog.newInstanceBookTripAgain(tripId).show(childFragmentManager, null)
    }

    override fun showBookReturnTripDialog(tripId: TripId) {
        BookTripDialog.newInstanceBookReturnTrip(tripId).show(childFragmentManager, null)
    }

    override fun showCallCustomerServiceDialog(companyPhoneNumber: String, publicOrderId: String) {
        CallCustomerServiceDialog.newInstance(companyPhoneNumber, publicOrderId).show(childFragmentManager, null)
    }

    override fun showTripDetailsDialog(tripId: TripId) {
        TripDetailsDialog.newInstance(tripId).show(childFragmentManager, null)
    }

    override fun showPriceDetailsDialog(tripId: TripId) {
        // This dialog takes the raw id string rather than the TripId wrapper.
        BookingPriceDetailDialog.newInstance(tripId.id).show(childFragmentManager, null)
    }

    override fun openRateTrip(booking: Booking) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())

        val screenInput =
            RatingActivity.ResultContract.Input(
                booking.id().id,
                -1,
            )

        // The scene transition uses the host activity. The result comes back through
        // openRateActivity.
        openRateActivity.launch(screenInput, options)
    }

    override fun showPlayStoreDialog() {
        PlayReviewDialogHelper.show(requireActivity())
    }

    override fun navigateToBookingFlow(bookTripDescription: BookTripDescription) {
        val presetBooking = PresetBookingData.create(bookTripDescription)
        // The cast requires the fragment to be hosted by MenuActivity. Booking is handed off by
        // finishing that activity with a BookTrip output, not by navigating inside it.
        val parent = activity as MenuActivity
        parent.finishWithOutput(MenuActivity.ResultContract.Output.BookTrip(presetBooking))
    }

    companion object {
        /**
         * The id is stored in arguments so it survives fragment recreation and can be read again
         * in onCreate.
         */
        fun create(tripId: TripId): MenuTripDetailFragment =
            MenuTripDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TRIP_ID, tripId.id)
                }
            }

        private const val ARG_TRIP_ID = "ARG_TRIP_ID"
    }
}

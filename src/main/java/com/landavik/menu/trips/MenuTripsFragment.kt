/*
 * Lists the user's active and past trips in a RecyclerView and acts as the passive view for
 * MenuTripsPresenter. The presenter pushes lists, progress and empty-state flags through the View
 * callbacks, and the fragment forwards them to MenuTripAdapter or the layout. Swipe-to-refresh and
 * the endless scroll listener turn user gestures back into presenter calls for reloading and
 * paging. Cancelling a trip is a round trip: the presenter asks for a confirmation dialog, the
 * positive button is routed back through the generic dialog callback, and the presenter may then
 * request navigateToCancelTrip. The binding is set in onCreateView before the presenter
 * subscribes, so callbacks arriving from then on can use it.
 */
package com.landavik.menu.trips

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landavik.R
import com.landavik.arch.BaseFragment
import com.landavik.arch.StringResolver
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarStyle
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.TopBarViewState
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.trip.TripId
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.content.dialog.GenericActionModalDialog
import com.landavik.content.dialog.ModalDialogFragment
import com.landavik.databinding.MenuTripsFragmentBinding
import com.landavik.di.FragmentInjector
import com.landavik.menu.MenuActivity
import com.landavik.util.EndlessRecyclerViewScrollListener
import com.landavik.util.SnackbarUtil
import com.landavik.util.Translate
import com.landavik.util.addDividerDecor
import com.landavik.util.showIf
import javax.inject.Inject

class MenuTripsFragment : BaseFragment(),
  MenuTripsPresenter.View,
  TopBarDelegate by TopBarDelegateImpl(
    TopBarViewState(
      style = TopBarStyle.Brand,
      title = StringResolver.Res(R.string.menu_history)
    )
  ),
  TopBarTransitionListener,
  BaseDialogFragment.GenericDialogCallback {
  companion object {
    private const val LOAD_MORE_ITEMS_THRESHOLD = 5
    /**
     * This tag names the dialog in childFragmentManager and is also matched in
     * onGenericDialogButtonClicked, so both uses must keep the same value.
     */
    private const val CANCEL_TRIP_CONFIRM_DIALOG_TAG = "CANCEL_TRIP_CONFIG_DIALOG"
  }

  /**
   * Backing field for the non-null binding getter at the end of the class; it is assigned in
   * onCreateView.
   */
  private var _binding: MenuTripsFragmentBinding? = null

  @Inject
  lateinit var translate: Translate
  private val presenter: MenuTripsPresenter by mvpPresenters { this }

  /**
   * The adapter is lazy so that requireContext and the injected translate are ready when
   * onCreateView first reads it. The star drawable gets square bounds of the grid_one_halfx
   * dimension so it has a size when drawn.
   */
  private val adapter: MenuTripAdapter by lazy {
    val ratingDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.rating_star_gray)!!
    val size = requireContext().resources.getDimension(R.dimen.grid_one_halfx).toInt()
    ratingDrawable.setBounds(0, 0, size, size)
    MenuTripAdapter(presenter, translate, ratingDrawable)
  }

  override fun onInject(fragmentInjector: FragmentInjector) {
    super.onInject(fragmentInjector)
    // Injection must run here so that translate is set before the lazy adapter is built.
    fragmentInjector.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Every child fragment attached here gets its dialog callbacks wired to this fragment, which
    // is how clicks on the cancel confirmation reach onGenericDialogButtonClicked.
    childFragmentManager.addFragmentOnAttachListener { _, fragment ->
      GenericActionModalDialog.attachCallbacks(
        fragment,
        this
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = MenuTripsFragmentBinding.inflate(inflater, container, false)
    binding.menuTripsRv.adapter = adapter
    // Subscriptions start only after the binding and adapter exist, because the presenter may call
    // View methods right away.
    presenter.initSubscriptions()
    return binding.root
  }

  @Suppress("LongMethod")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val linearLayoutManager = LinearLayoutManager(context)
    val endlessScroller = object :
      EndlessRecyclerViewScrollListener(linearLayoutManager, LOAD_MORE_ITEMS_THRESHOLD) {
      override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        // Deferred so the list isn't modified while it is being scrolled
        binding.menuTripsRv.post {
          presenter.loadMore()
        }
      }
    }

    with(binding) {
      // The scroller's paging state is reset before the presenter reloads, so paging starts over
      // after a refresh.
      menuTripsSwipeRefresh.setOnRefreshListener {
        endlessScroller.resetState()
        presenter.swipeRefresh()
      }
      menuTripsRv.layoutManager = linearLayoutManager
      menuTripsRv.addDividerDecor()
      menuTripsRv.addOnScrollListener(endlessScroller)
    }
  }

  override fun onTransitionStarted() {
    presenter.onTransitionStarted()
  }

  override fun onTransitionEnded(viewDestroyed: Boolean) {
    presenter.onTransitionEnded(viewDestroyed)
  }

  override fun tripHistoryChanged(historyTrips: List<MenuTripHistory>) {
    adapter.setHistoryTrips(historyTrips)
  }

  override fun activeTripsChanged(activeTrips: List<MenuTripActive>) {
    adapter.setActiveTrips(activeTrips)
  }

  override fun showHistoryProgress(show: Boolean) {
    adapter.setShowHistoryProgress(show)
  }

  override fun setRefreshing(refreshing: Boolean) {
    binding.menuTripsSwipeRefresh.isRefreshing = refreshing
  }

  override fun showAPIErrorSnack() {
    SnackbarUtil.showRequestFailed(requireView())
  }

  override fun showNoTrips(show: Boolean) {
    // The placeholder and the list are shown mutually exclusively.
    binding.menuTripsNoHistory.showIf(show)
    binding.menuTripsRv.showIf(!show)
  }

  override fun navigateToTrip(tripId: TripId) {
    transitionToFragment(MenuTripDetailFragment.create(tripId))
  }

  /**
   * The cast throws if the host activity is not MenuActivity. The activity finishes with an
   * OpenTrip output carrying the raw trip id.
   */
  override fun openActiveTrip(tripId: TripId) {
    (activity as MenuActivity).finishWithOutput(MenuActivity.ResultContract.Output.OpenTrip(tripId.id))
  }

  override fun enableInteraction(enable: Boolean) {
    adapter.enableItems(enable)
  }

  /**
   * Yes and No buttons are added; the answer comes back through onGenericDialogButtonClicked with
   * this dialog's tag.
   */
  override fun showCancelTripConfirmDialog() {
    val bundle =
      ModalDialogFragment.BundleBuilder()
        .addHeader(R.string.booking_cancel_title)
        .addSubHeader(R.string.booking_cancel_confirmation)
        .addPrimaryButton(BaseDialogFragment.DIALOG_YES)
        .addSecondaryButton(BaseDialogFragment.DIALOG_NO)
        .build()
    GenericActionModalDialog.newInstance(bundle)
      .show(childFragmentManager, CANCEL_TRIP_CONFIRM_DIALOG_TAG)
  }

  override fun navigateToCancelTrip(tripId: TripId) {
    val intent = Intent(context, BookingFlowActivity::class.java)
    // These extra keys are plain strings and must match what BookingFlowActivity reads.
    intent.putExtra("INTENT_EXTRA_ORDER_ID", tripId.id)
    intent.putExtra("INTENT_EXTRA_CANCEL_TRIP", true)
    startActivity(intent)
  }

  override fun onGenericDialogButtonClicked(fragmentTag: String, view: View, index: Int) {
    // Only the positive button of the cancel dialog confirms. The No button, and clicks from any
    // other dialog, are ignored.
    if (fragmentTag == CANCEL_TRIP_CONFIRM_DIALOG_TAG && index == DialogInterface.BUTTON_POSITIVE) {
      presenter.cancelTripConfirmClicked()
    }
  }

  /**
   * Dismissing or cancelling the dialog needs no action, because the trip is left as it was.
   */
  override fun onGenericDialogDismissed(fragmentTag: String) {}

  override fun onGenericDialogCancelled(fragmentTag: String) {}

  /**
   * Throws a NullPointerException if read before onCreateView has assigned _binding.
   */
  private val binding: MenuTripsFragmentBinding
    get() = _binding!!
}

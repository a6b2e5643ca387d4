/*
 * Shows a trip's details in a dialog whose content comes from TripDetailsPresenter. newInstance
 * stores the trip ID in the arguments, and onCreate reads it back. On every onResume the dialog
 * gives the presenter a fresh PresenterView and asks it for that trip, and onPause stops the
 * presenter. The presenter answers through PresenterView, which forwards to updateData to rebuild
 * the rows and refresh the list adapter. The view binding exists from onCreateCustomView until
 * onDestroyView, so updateData may only run while the view exists.
 */
package com.landavik.content.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.booking.trip.TripId
import com.landavik.content.booking.details.list.DetailListAdapter
import com.landavik.content.booking.details.list.item.DetailListItem
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.databinding.DialogTripDetailsBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.resource.StringKey
import com.landavik.util.Translate
import com.landavik.util.WeakRef
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.lang.ref.WeakReference

import javax.inject.Inject

class TripDetailsDialog : StandardNewDialogFragment(), InjectableFragment {

    @Inject lateinit var translate: Translate
    @Inject lateinit var presenter: TripDetailsPresenter

    /**
     * Replaced in onCreate, and "0" is also the fallback there when the argument is missing.
     */
    private var currentTripId: TripId = TripId.create("0")
    private var _binding:DialogTripDetailsBinding? = null
    /**
     * Created on every onResume around the card items container, and updateData relies on it
     * having been assigned.
     */
    private lateinit var listAdapter: DetailListAdapter

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }

    /**
     * Opening is tracked once in onCreate, while closing is tracked both here and in onDismiss
     * with the same key.
     */
    override fun onCancel() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    override fun onDismiss() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    override fun getDialogTag(): String {
        return DIALOG_TAG
    }

    /**
     * Returns false for every callback, whatever its type.
     */
    override fun attachCallback(callback: Any): Boolean {return false}

    companion object {
        private const val BUNDLE_KEY_TRIP_ID = "com.landavik.content.dialog.TRIP_ID"
        /**
         * The fully qualified class name, which getDialogTag returns.
         */
        val DIALOG_TAG: String = TripDetailsDialog::class.java.name

        @JvmStatic
        fun newInstance(tripId: TripId): TripDetailsDialog {
            // Starts from the base dialog's default bundle and adds only the trip ID string under
            // BUNDLE_KEY_TRIP_ID.
            val args = StandardNewDialogFragment.BundleBuilder().build()
            args.putString(BUNDLE_KEY_TRIP_ID, tripId.id)

            val dialog = TripDetailsDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_OPEN)
        // Runs once per fragment instance, so the ID read here is reused by every later onResume.
        currentTripId = TripId.create(requireArguments().getString(BUNDLE_KEY_TRIP_ID, "0"))
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogTripDetailsBinding.inflate(inflater, parent, false)
        return _binding!!.root
    }

    override fun onButtonClicked(dialog: View, buttonClicked: Int) {}

    override fun onResume() {
        super.onResume()

        // A new PresenterView is set on each resume, and presenter.stop() is called on each pause.
        presenter.setView(PresenterView(this))
        presenter.showTripWithId(currentTripId)

        val title = StringKey.fromId(R.string.activetrip_action_details).toString(translate)
        setDialogTitle(title)

        listAdapter = DetailListAdapter(_binding!!.menuTripDetailCardItems)
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view, and updateData must not run after
        // this.
        _binding = null
    }

    /** Adds new data items into the details container for presenting it. */
    fun updateData(dataList: List<TripDetailsPresenter.Item>, listItems: List<DetailListItem>) {
        val inflater = LayoutInflater.from(context)

        // Existing rows are removed first, so each call replaces the rows rather than appending.
        // An empty dataList leaves the container empty.
        _binding!!.detailsInfo.removeAllViews()
        for (item in dataList) {
            // A separator view goes before the row it belongs to. For example, an item with
            // separator true and horizontal false yields a separator followed by a vertical row.
            if (item.separator) {
                _binding!!.detailsInfo.addView(inflater.inflate(R.layout.dialog_trip_details_item_separator, _binding!!.detailsInfo, false))
            }

            // Both row layouts must contain the title and data TextView IDs that are looked up
            // below.
            val itemLayout =
                    inflater.inflate(if (item.horizontal) R.layout.dialog_trip_details_item_horizontal else R.layout.dialog_trip_details_item_vertical, _binding!!.detailsInfo, false)
                            as LinearLayout
            val titleText = itemLayout.findViewById<TextView>(R.id.dialog_trip_details_item_title)
            titleText.text = item.title.toString(translate)

            val dataText = itemLayout.findViewById<TextView>(R.id.dialog_trip_details_item_data)
            dataText.text = item.data.toString(translate)

            _binding!!.detailsInfo.addView(itemLayout)
        }

        listAdapter.updateData(listItems)

        // When bottomSheetBehavior is null the sheet state is left unchanged; otherwise the sheet
        // is expanded after each update.
        val bottomSheetBehavior = bottomSheetBehavior
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    internal class PresenterView(tripDetailsDialog: TripDetailsDialog) : TripDetailsPresenter.View {
        /**
         * Held weakly so that the presenter's reference to this view does not by itself keep the
         * dialog reachable.
         */
        private val tripDetailsDialogRef: WeakReference<TripDetailsDialog> = WeakReference(tripDetailsDialog)

        override fun updateTripData(dataList: List<TripDetailsPresenter.Item>, listItems: List<DetailListItem>) {
            WeakRef.with(tripDetailsDialogRef) { it.updateData(dataList, listItems) }
        }

        override fun closeAndDismiss() {
            // Dismissal goes through the same weak reference as data updates.
            WeakRef.with(tripDetailsDialogRef) { it.dismiss() }
        }

    }
}

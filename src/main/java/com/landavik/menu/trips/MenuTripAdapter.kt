/*
 * Shows a trips menu list as flat rows: an active-trips header, the active trips, a
 * completed-trips header, the history trips and an optional loading row. Each setter rebuilds the
 * whole row list from the three stored inputs and lets DiffUtil turn the difference into item
 * notifications. Which active trips are expanded is tracked by trip id, so it survives list
 * updates. Bound holders are tracked so that enabling or disabling items reaches visible rows
 * without a rebind. A changed active trip is delivered as a payload holding its old and new
 * values, which drives a partial rebind.
 */
package com.landavik.menu.trips

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.landavik.R
import com.landavik.databinding.MenuTripsItemActiveBinding
import com.landavik.databinding.MenuTripsItemHeaderBinding
import com.landavik.databinding.MenuTripsItemHistoryBinding
import com.landavik.databinding.MenuTripsItemProgressBinding
import com.landavik.util.Translate
import com.landavik.util.setThrottledOnClickListener

class MenuTripAdapter(
  private val delegate: Delegate,
  private val translate: Translate,
  private val star: Drawable
) : RecyclerView.Adapter<TripViewHolder>() {

    /* region Data set handling */

    interface Delegate :
            TripViewHolder.Active.Delegate,
            TripViewHolder.History.Delegate {
        /**
         * Called after the adapter has already flipped its own expansion record; expanded is the
         * new state.
         */
        fun onActiveTripExpandToggle(trip: MenuTripActive, expanded: Boolean)
    }

    /**
     * The active header row is always present, even when hidden, so later rows keep a fixed
     * offset.
     */
    data class Header(@param:StringRes val stringRes: Int, val visible: Boolean)

    /**
     * Single marker object for the loading row at the end of the history section.
     */
    private object HistoryProgress

    /**
     * Mixed row list whose order comes from createDataSet; positions from RecyclerView index
     * straight into it.
     */
    private var dataSet: List<Any> = listOf()

    private var activeTrips: List<MenuTripActive> = listOf()
    private var historyTrips: List<MenuTripHistory> = listOf()
    private var showHistoryProgress = false

    /**
     * Ids of expanded active trips, kept apart from the trip list; ids are not dropped when their
     * trip leaves the list.
     */
    private val expandedTripIDs = mutableListOf<String>()
    /**
     * Applied on every bind and by enableItems.
     */
    private var enableItems: Boolean = true

    /**
     * With 2 active trips, no history and no progress this gives [Header(active, true), A1, A2].
     * With no active trips, 3 history trips and progress shown it gives [Header(active, false),
     * Header(completed, true), H1, H2, H3, HistoryProgress]. Active trip i therefore always sits
     * at position i + 1.
     */
    private fun createDataSet(
      activeTrips: List<MenuTripActive>,
      historyTrips: List<MenuTripHistory>,
      showHistoryProgress: Boolean
    ): List<Any> = buildList {
        add(
          Header(
            R.string.booking_history_active_bookings,
            activeTrips.isNotEmpty()
          )
        )
        addAll(activeTrips)
        // The completed header also appears while history is loading, so the progress row has a
        // heading above it.
        if (historyTrips.isNotEmpty() || showHistoryProgress) {
            add(Header(R.string.booking_history_completed_trips, true))
        }
        addAll(historyTrips)
        if (showHistoryProgress) {
            add(HistoryProgress)
        }

    }

    private fun updateDataSet(
      activeTrips: List<MenuTripActive>,
      historyTrips: List<MenuTripHistory>,
      showHistoryProgress: Boolean
    ) {
        val newDataSet = createDataSet(activeTrips, historyTrips, showHistoryProgress)
        // The callback captures the current list before the field is replaced below.
        val diffCallback =
          DiffCallback(
            dataSet,
            newDataSet
          )
        this.activeTrips = activeTrips
        this.historyTrips = historyTrips
        this.showHistoryProgress = showHistoryProgress
        dataSet = newDataSet
        // The diff is computed on the calling thread. dataSet is swapped first so that any binds
        // or size queries set off by the dispatched notifications see the new rows.
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
    }

    /**
     * Always rebuilds and diffs, even when the list is unchanged; DiffUtil then reports no
     * changes.
     */
    fun setActiveTrips(activeTrips: List<MenuTripActive>) {
        updateDataSet(activeTrips, historyTrips, showHistoryProgress)
    }

    fun setHistoryTrips(historyTrips: List<MenuTripHistory>) {
        updateDataSet(activeTrips, historyTrips, showHistoryProgress)
    }

    fun setShowHistoryProgress(show: Boolean) {
        // Skips a rebuild when the flag would not change.
        if (showHistoryProgress == show) {
            return
        }
        updateDataSet(activeTrips, historyTrips, show)
    }

    /* endregion */

    /* region View handling */

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): TripViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the layout id returned by getItemViewType; any id not listed here falls
        // through to a history holder.
        return when (viewType) {
            R.layout.menu_trips_item_active -> TripViewHolder.Active(
              MenuTripsItemActiveBinding.inflate(layoutInflater, parent, false),
              delegate,
              translate
            )

            R.layout.menu_trips_item_header -> TripViewHolder.Header(
              MenuTripsItemHeaderBinding.inflate(
                layoutInflater,
                parent,
                false
              )
            )

            R.layout.menu_trips_item_progress -> TripViewHolder.HistoryProgress(
              MenuTripsItemProgressBinding.inflate(
                layoutInflater,
                parent,
                false
              )
            )

            else -> TripViewHolder.History(
              MenuTripsItemHistoryBinding.inflate(
                layoutInflater,
                parent,
                false
              ),
              delegate,
              star
            )
        }
    }

    /**
     * Holds holders between bind and recycle, so enableItems can reach the rows currently shown.
     */
    private val boundViewHolderCache = mutableSetOf<TripViewHolder>()

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        boundViewHolderCache.add(holder)
        holder.itemView.isEnabled = enableItems
        when (holder) {
            is TripViewHolder.Header -> {
                val data = dataSet[position] as Header
                holder.bind(data)
            }

            is TripViewHolder.HistoryProgress -> {
                /* Nothing to init here */
            }

            is TripViewHolder.Active -> {
                val data = dataSet[position] as MenuTripActive
                val expanded = expandedTripIDs.contains(data.id.id)
                holder.bind(data, expanded)
                // The listener is replaced on each bind. It reads the position at click time
                // because rows may have shifted since the bind.
                holder.itemView.setThrottledOnClickListener {
                    // -1 is RecyclerView.NO_POSITION, which is reported while the holder is being
                    // removed or the adapter has pending updates.
                    if (holder.adapterPosition == -1) return@setThrottledOnClickListener
                    // Subtracts the header row at index 0; for example, position 3 maps to
                    // activeTrips[2].
                    val trip = activeTrips[holder.adapterPosition - 1]
                    // remove returns true only if the id was present, so one call both tests the
                    // state and collapses the row.
                    val wasExpanded = expandedTripIDs.remove(trip.id.id)
                    if (!wasExpanded) {
                        expandedTripIDs.add(trip.id.id)
                    }
                    // Notifies without a payload, so the full bind runs again and reads the
                    // updated expandedTripIDs.
                    notifyItemChanged(holder.adapterPosition)
                    delegate.onActiveTripExpandToggle(trip, !wasExpanded)
                }
            }

            is TripViewHolder.History -> {
                val data = dataSet[position] as MenuTripHistory
                holder.bind(data)
            }
        }
    }

    override fun onBindViewHolder(
      holder: TripViewHolder,
      position: Int,
      payloads: MutableList<Any>
    ) {
        // Rows other than active trips, and calls with no payload, go to the full bind through
        // super.
        if (payloads.isEmpty() || holder !is TripViewHolder.Active) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Several changes can pile up before a rebind. Taking the first change's old trip and the
        // last change's new trip spans the whole run of changes.
        val oldTrip = (payloads.first() as ActiveTripChange).oldTrip
        val newTrip = (payloads.last() as ActiveTripChange).newTrip
        val expanded = expandedTripIDs.contains(newTrip.id.id)
        holder.bindChange(oldTrip, newTrip, expanded)
    }

    override fun onViewRecycled(holder: TripViewHolder) {
        boundViewHolderCache.remove(holder)
        if (holder is TripViewHolder.Active) {
            // Releases the active row's map before the holder is reused.
            holder.clearMap()
        }
        super.onViewRecycled(holder)
    }

    fun enableItems(enable: Boolean) {
        if (enableItems == enable) {
            return
        }
        enableItems = enable
        // Only tracked holders are touched; holders bound later pick up enableItems during the
        // bind.
        for (viewHolder in boundViewHolderCache) {
            viewHolder.itemView.isEnabled = enable
        }
    }

    /* endregion */

    override fun getItemViewType(position: Int): Int {
        // Any item type besides the four row kinds throws.
        val item = dataSet[position]
        return when {
            item is Header -> R.layout.menu_trips_item_header
            item is MenuTripActive -> R.layout.menu_trips_item_active
            item is MenuTripHistory -> R.layout.menu_trips_item_history
            item is HistoryProgress -> R.layout.menu_trips_item_progress
            else -> throw IllegalStateException("Unsupported data type")
        }
    }

    override fun getItemCount() = dataSet.size

    private class DiffCallback(
      private val oldDataSet: List<Any>,
      private val newDataSet: List<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() =
          oldDataSet.size

        override fun getNewListSize() =
          newDataSet.size

        override fun areItemsTheSame(
          oldItemPosition: Int,
          newItemPosition: Int
        ): Boolean {
            // Identity checks: headers match by string resource, trips match by id.isSame, and the
            // progress row matches by type. A safe cast that fails yields false.
            val old = oldDataSet[oldItemPosition]
            val new = newDataSet[newItemPosition]
            return when (old) {
                is Header -> {
                    (new as? Header)?.stringRes == old.stringRes
                }

                is MenuTripHistory -> {
                    (new as? MenuTripHistory)?.id?.isSame(old.id) ?: false
                }

                is MenuTripActive -> {
                    (new as? MenuTripActive)?.id?.isSame(old.id) ?: false
                }

                is HistoryProgress -> {
                    new is HistoryProgress
                }

                else -> throw IllegalStateException("Unexpected data-set item")
            }
        }

        /**
         * Header is a data class, so a header whose visibility flips counts as the same item with
         * changed contents.
         */
        override fun areContentsTheSame(
          oldItemPosition: Int,
          newItemPosition: Int
        ): Boolean =
          oldDataSet[oldItemPosition] == newDataSet[newItemPosition]

        /**
         * DiffUtil asks for a payload only when an item is the same but its contents changed.
         * Active trips get an old/new pair; any other row returns null, which means a full rebind.
         */
        override fun getChangePayload(
          oldItemPosition: Int,
          newItemPosition: Int
        ): Any? {
            val oldItem = oldDataSet[oldItemPosition]
            val newItem = newDataSet[newItemPosition]

            return if (oldItem is MenuTripActive && newItem is MenuTripActive) {
                ActiveTripChange(
                  oldItem,
                  newItem
                )
            } else {
                null
            }
        }
    }

    /* region Animations */

    private class ActiveTripChange(
      val oldTrip: MenuTripActive,
      val newTrip: MenuTripActive
    )

    /* endregion */

}

/*
 * Binds an action-bar row of a booking detail list. Each of four buttons is shown only when the
 * item carries its matching action, and a tap forwards to that action's onClick.
 */
package com.landavik.content.booking.details.list.viewholder

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.landavik.R
import com.landavik.content.booking.details.list.DetailViewHolderLayout
import com.landavik.content.booking.details.list.item.DetailActionBarListItem
import com.landavik.databinding.BookingDetailActionBarItemBinding

@DetailViewHolderLayout(R.layout.booking_detail_action_bar_item)
class DetailActionBarViewHolder(view: View?) : DetailItemViewHolder(view) {

    /**
     * Throws if the view passed in is null.
     */
    private val binding = BookingDetailActionBarItemBinding.bind(view!!)

    override fun onBind(item: DetailActionBarListItem) {
        binding.actionDetails.visibility = if (item.detailsAction != null) VISIBLE else GONE
        binding.actionCancel.visibility = if (item.cancelAction != null) VISIBLE else GONE
        binding.actionEdit.visibility = if (item.editAction != null) VISIBLE else GONE
        binding.actionOptions.visibility = if (item.optionAction != null) VISIBLE else GONE

        // Listeners are replaced on every bind, so a rebound holder calls only the current item's
        // actions. The safe call makes a tap do nothing when the action is null.
        binding.actionDetails.setOnClickListener { item.detailsAction?.onClick() }
        binding.actionCancel.setOnClickListener { item.cancelAction?.onClick() }
        binding.actionEdit.setOnClickListener { item.editAction?.onClick() }
        binding.actionOptions.setOnClickListener { item.optionAction?.onClick() }
    }
}

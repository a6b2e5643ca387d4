/*
 * Binds a pre-booked trip row. The title, subtitle and the from, via and to addresses are written
 * to the layout, and the via line and its icon are hidden when there is no via address.
 */
package com.landavik.content.booking.details.list.viewholder

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.landavik.R
import com.landavik.content.booking.details.list.DetailViewHolderLayout
import com.landavik.content.booking.details.list.item.DetailPreBookedListItem
import com.landavik.databinding.BookingDetailPreBookedItemBinding

@DetailViewHolderLayout(R.layout.booking_detail_pre_booked_item)
class DetailPreBookedViewHolder(view: View?): DetailItemViewHolder(view) {

    private val binding = BookingDetailPreBookedItemBinding.bind(view!!)

    override fun onBind(item: DetailPreBookedListItem) {
        binding.title.text = item.title
        binding.subtitle.text = item.subtitle
        binding.from.text = item.fromAddress
        binding.via.text = item.viaAddress
        binding.to.text = item.toAddress

        // Only an empty via address hides these views; a string of spaces still shows them.
        binding.via.visibility = if (item.viaAddress.isNotEmpty()) VISIBLE else GONE
        binding.icVia.visibility = if (item.viaAddress.isNotEmpty()) VISIBLE else GONE
    }

}

/*
 * Binds a booking detail row that has a title, an optional subtitle, body text and a call button
 * whose taps go to the item's call-support listener.
 */
package com.landavik.content.booking.details.list.viewholder

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.landavik.R
import com.landavik.content.booking.details.list.DetailViewHolderLayout
import com.landavik.content.booking.details.list.item.DetailInfoWithCallSupportButtonListItem
import com.landavik.databinding.BookingDetailInfoWithCallSupportButtonItemBinding

@DetailViewHolderLayout(R.layout.booking_detail_info_with_call_support_button_item)
class DetailInfoWithCallSupportButtonViewHolder(view: View?): DetailItemViewHolder(view) {

    private val binding = BookingDetailInfoWithCallSupportButtonItemBinding.bind(view!!)

    override fun onBind(item: DetailInfoWithCallSupportButtonListItem) {
        binding.title.text = item.title
        binding.subtitle.text = item.subtitle
        // A blank subtitle, including one made only of spaces, is hidden with GONE, so it takes no
        // layout space.
        binding.subtitle.visibility = if (item.subtitle.isNotBlank()) VISIBLE else GONE
        binding.text.text = item.text

        // The listener is reached through the item bound last, and each rebind replaces this click
        // handler.
        binding.callButton.setOnClickListener { item.onCallSupportClickListener.onCallSupportClicked() }
    }
}

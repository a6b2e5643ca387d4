/*
 * Fills a car-assigned row of the booking detail list by copying the item's title, car info and
 * brand info into three text views on each bind.
 */
package com.landavik.content.booking.details.list.viewholder

import android.view.View
import com.landavik.R
import com.landavik.content.booking.details.list.DetailViewHolderLayout
import com.landavik.content.booking.details.list.item.DetailCarAssignedListItem
import com.landavik.databinding.BookingDetailCarAssignedItemBinding

@DetailViewHolderLayout(R.layout.booking_detail_car_assigned_item)
class DetailCarAssignedViewHolder(view: View?): DetailItemViewHolder(view) {

    /**
     * Throws if the view passed in is null.
     */
    private val binding = BookingDetailCarAssignedItemBinding.bind(view!!)

    override fun onBind(item: DetailCarAssignedListItem) {
        binding.title.text = item.title
        binding.carInfo.text = item.carInfo
        binding.brandInfo.text = item.brandInfo
    }
}

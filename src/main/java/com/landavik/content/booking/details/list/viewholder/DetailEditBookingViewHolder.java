/*
 * Holds the edit-booking row; its bind falls through to the base class, so no view in the layout
 * is filled from the item.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailEditBookingListItem;
import com.landavik.databinding.BookingDetailEditBookingItemBinding;

@DetailViewHolderLayout(R.layout.booking_detail_edit_booking_item)
public class DetailEditBookingViewHolder extends DetailItemViewHolder {

    private final BookingDetailEditBookingItemBinding binding;

    public DetailEditBookingViewHolder(View itemView) {
        super(itemView);
        binding = BookingDetailEditBookingItemBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailEditBookingListItem detailEditBookingListItem) {
        // The base overload for this item type is empty, so the row shows only the layout's own
        // static content.
        super.onBind(detailEditBookingListItem);
    }
}

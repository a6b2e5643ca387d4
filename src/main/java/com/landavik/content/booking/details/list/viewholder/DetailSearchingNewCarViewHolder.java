/*
 * Binds the searching-for-a-new-car row by setting its title and subtitle from the item. It reuses
 * the simple item binding class over its own layout, so that layout must contain the same view
 * ids.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailSearchingNewCarListItem;
import com.landavik.databinding.BookingDetailSimpleItemBinding;

@DetailViewHolderLayout(R.layout.booking_detail_searching_new_car_item)
public class DetailSearchingNewCarViewHolder extends DetailItemViewHolder {

    private final BookingDetailSimpleItemBinding binding;

    public DetailSearchingNewCarViewHolder(View itemView) {
        super(itemView);
        // The generated bind throws if a view id it requires is missing from this layout.
        this.binding = BookingDetailSimpleItemBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailSearchingNewCarListItem item) {
        binding.bookingDetailItemTitle.setText(item.getTitle());
        binding.bookingConfirmItemSubtitle.setText(item.getSubtitle());
    }
}

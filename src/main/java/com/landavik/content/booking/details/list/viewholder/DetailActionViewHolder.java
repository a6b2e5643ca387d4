/*
 * Binds an action row: it shows the item's title and icon resource. When the item has an action,
 * tapping anywhere on the row calls it; otherwise the row is marked not clickable.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailActionListItem;
import com.landavik.databinding.BookingDetailActionItemBinding;

@DetailViewHolderLayout(R.layout.booking_detail_action_item)
public class DetailActionViewHolder extends DetailItemViewHolder {

    private final BookingDetailActionItemBinding binding;

    public DetailActionViewHolder(View itemView) {
        super(itemView);
        // The generated binding looks up the layout's child views once here, so each onBind only
        // sets values on them.
        this.binding = BookingDetailActionItemBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailActionListItem item) {
        binding.bookingDetailItemTitle.setText(item.getTitle());
        binding.bookingConfirmItemIcon.setImageResource(item.getIcon());
        if (item.hasAction()) {
            getItemView().setOnClickListener(v -> item.doAction());
        } else {
            getItemView().setClickable(false);
        }
    }
}

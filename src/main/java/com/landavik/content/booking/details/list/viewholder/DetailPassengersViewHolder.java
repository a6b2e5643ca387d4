/*
 * Binds a passenger option row. The body label takes the selected passenger option only when that
 * text is not blank, keeping its existing text otherwise. Tapping the row calls the item's action
 * when there is one.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailPassengersListItem;
import com.landavik.databinding.BookingDetailPassengerOptionItemBinding;

import org.apache.commons.lang.StringUtils;

@DetailViewHolderLayout(R.layout.booking_detail_passenger_option_item)
public class DetailPassengersViewHolder extends DetailItemViewHolder {

    private final BookingDetailPassengerOptionItemBinding binding;

    public DetailPassengersViewHolder(View itemView) {
        super(itemView);
        this.binding = BookingDetailPassengerOptionItemBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailPassengersListItem item) {
        if (!StringUtils.isBlank(item.getSelectedPassengerOption())) {
            binding.labelBody.setText(item.getSelectedPassengerOption());
        }

        if (item.hasAction()) {
            // getAction() is called when the tap happens, not at bind time, so the callback used
            // is whatever the item returns at that moment.
            getItemView().setOnClickListener(v -> item.getAction().onClick());
        } else {
            getItemView().setClickable(false);
        }
    }
}

/*
 * Binds the booking's departure-time row in one of two modes chosen by isShowTravelNow. Travel-now
 * shows a fixed title, hides the pickup and arrival times, and shows an arrow plus an optional
 * ride duration. Otherwise the row shows a departure title with pickup and arrival times and, when
 * the item asks for it, a local-time label. Because holders are recycled, each branch sets the
 * visibility of the views it relies on.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailWhenListItem;
import com.landavik.databinding.BookingDetailWhenItemBinding;

@DetailViewHolderLayout(R.layout.booking_detail_when_item)
public class DetailWhenViewHolder extends DetailItemViewHolder {

    private final BookingDetailWhenItemBinding binding;

    public DetailWhenViewHolder(final View itemView) {
        super(itemView);

        binding = BookingDetailWhenItemBinding.bind(itemView);
    }

    @Override
    public void onBind(final DetailWhenListItem item) {

        // The bottom separator is forced visible on every bind, whichever mode follows.
        binding.bookingDetailItemBottomSeparator.setVisibility(View.VISIBLE);

        if (item.isShowTravelNow()) {
            binding.bookingDetailItemTitle.setText(R.string.booking_confirm_datetime_now);
            binding.bookingConfirmItemTime.setVisibility(View.GONE);
            binding.bookingConfirmItemEstimatedTime.setVisibility(View.GONE);
            binding.iconArrowWhenTime.setVisibility(View.VISIBLE);
            // The duration view is shown and filled only when a duration exists. A null duration
            // leaves the view's visibility as it already was.
            if (item.getRideDuration() != null) {
                binding.estimatedRideDuration.setVisibility(View.VISIBLE);
                binding.estimatedRideDuration.setText(item.getRideDuration());
            }
        } else {
            binding.bookingDetailItemTitle.setText(R.string.booking_confirm_datetime_departure);
            binding.bookingConfirmItemTime.setText(item.getPickupTime());
            binding.bookingConfirmItemTime.setVisibility(View.VISIBLE);
            binding.bookingConfirmItemEstimatedTime.setText(item.getArrivalTime());
            binding.bookingConfirmItemEstimatedTime.setVisibility(View.VISIBLE);
            binding.iconArrowWhenTime.setVisibility(View.GONE);
            binding.estimatedRideDuration.setVisibility(View.GONE);

            // The local-time label exists only in the scheduled branch. Travel-now rows never
            // touch it.
            if (item.showIsLocalTimeLabel()) {
                binding.bookingConfirmItemLocalTime.setVisibility(View.VISIBLE);
            } else {
                binding.bookingConfirmItemLocalTime.setVisibility(View.GONE);
            }
        }

        // Same click handling as the other detail rows: attach the action, or make the row
        // non-clickable so a reused view does not appear tappable.
        if (item.hasAction()) {
            getItemView().setOnClickListener(view -> item.doAction());
        } else {
            getItemView().setClickable(false);
        }
    }
}

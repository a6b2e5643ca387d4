/*
 * Binds the rating row: it stores the item, registers this holder as the rating bar's click
 * callback and shows the header text. A star tap then forwards the star value and the rating
 * container view to the stored item's action. onBind must therefore run before any tap.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailRatingStatusListItem;
import com.landavik.customviews.LandavikRatingBar;
import com.landavik.databinding.BookingDetailRatingStatusBinding;

@DetailViewHolderLayout(R.layout.booking_detail_rating_status)
public class DetailRatingStatusViewHolder extends DetailItemViewHolder implements LandavikRatingBar.OnClickCallback {

    private final BookingDetailRatingStatusBinding binding;
    /**
     * Package-private and set in onBind; it holds the most recently bound item, so onStarClicked
     * reports to that item's action.
     */
    DetailRatingStatusListItem item;

    public DetailRatingStatusViewHolder(View itemView) {
        super(itemView);
        this.binding = BookingDetailRatingStatusBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailRatingStatusListItem item) {
        this.item = item;
        binding.ratingBar.setOnClickCallback(this);
        binding.ratingTitle.setText(item.getHeaderText());
    }

    @Override
    public void onStarClicked(int value) {
        item.getAction().onRatingClicked(value, binding.ratingContainer);
    }
}

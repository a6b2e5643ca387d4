/*
 * Binds a discount row from the item's option body and action. The title is set only when the body
 * is non-null. The whole row calls the item's action callback on tap when one exists.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailDiscountListItem;
import com.landavik.databinding.BookingDetailCampaignItemBinding;

@DetailViewHolderLayout(R.layout.booking_detail_campaign_item)
public class DetailDiscountViewHolder extends DetailItemViewHolder {

    private final BookingDetailCampaignItemBinding binding;

    public DetailDiscountViewHolder(View itemView) {
        super(itemView);
        binding = BookingDetailCampaignItemBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailDiscountListItem item) {
        // With a null body the title keeps whatever text the view already holds, whether from the
        // layout or from an earlier bind of this holder.
        if (item.getOptionBody() != null)
            binding.bookingDetailItemTitle.setText(item.getOptionBody());

        if (item.hasAction()) {
            getItemView().setOnClickListener(v -> item.getAction().onClick());
        } else {
            getItemView().setClickable(false);
        }
    }
}

/*
 * Binds one voucher option row. It sets the icon, then picks a layout based on whether the option
 * body is blank: a title-plus-subtitle layout with an arrow indicator, or a title-only layout with
 * a plus indicator. Finally it attaches the item's click action. Both indicator drawables are
 * loaded once in the constructor, so each bind only swaps references.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailVoucherOptionListItem;
import com.landavik.databinding.BookingDetailVoucherOptionItemBinding;

import org.apache.commons.lang.StringUtils;

@DetailViewHolderLayout(R.layout.booking_detail_voucher_option_item)
public class DetailVoucherViewHolder extends DetailItemViewHolder {

    private final Drawable plusDrawable;
    private final Drawable arrowDrawable;
    private final BookingDetailVoucherOptionItemBinding binding;

    public DetailVoucherViewHolder(final View itemView) {
        super(itemView);

        binding = BookingDetailVoucherOptionItemBinding.bind(itemView);
        // The drawables are resolved against the item view's context theme so that themed
        // attributes apply. A recycled holder reuses these two instances on every rebind.
        arrowDrawable = ResourcesCompat.getDrawable(getItemView().getResources(), R.drawable.row_icon_arrow, getItemView().getContext().getTheme());
        plusDrawable = ResourcesCompat.getDrawable(getItemView().getResources(), R.drawable.row_icon_plus, getItemView().getContext().getTheme());
    }

    @Override
    public void onBind(final DetailVoucherOptionListItem item) {

        binding.bookingDetailItemIcon.setImageResource(item.getOptionIcon());

        String subTitle = item.getOptionBody();
        // StringUtils.isBlank counts null, empty and whitespace-only text as blank. A body of "  "
        // therefore shows the option title with the plus icon, while a body of "Gift" becomes the
        // title with the arrow icon.
        if (!StringUtils.isBlank(subTitle)) {
            binding.bookingDetailItemTitle.setText(subTitle);
            binding.bookingDetailItemSubtitle.setText(item.getOptionSubtitle());
            binding.bookingDetailItemSubtitle.setVisibility(View.VISIBLE);
            binding.bookingConfirmItemIndicatorImage.setImageDrawable(arrowDrawable);
        } else {
            binding.bookingDetailItemTitle.setText(item.getOptionTitle());
            // The subtitle is hidden here and set visible again in the other branch.
            binding.bookingDetailItemSubtitle.setVisibility(View.GONE);
            binding.bookingConfirmItemIndicatorImage.setImageDrawable(plusDrawable);
        }

        // setOnClickListener also makes the root clickable. Rows without an action have
        // clickability switched off explicitly, because holders are reused across items.
        if (item.hasAction()) {
            binding.getRoot().setOnClickListener(view -> item.doAction());
        } else {
            binding.getRoot().setClickable(false);
        }
    }
}

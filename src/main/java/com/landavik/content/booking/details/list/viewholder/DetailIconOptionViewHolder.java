/*
 * Binds an option row made of an icon, one text line and a trailing indicator image. A non-blank
 * body is shown with the arrow drawable. A blank body falls back to the option title with the plus
 * drawable, so the indicator tells a filled option from an empty one. Both drawables are loaded
 * once in the constructor and reused on every bind. The row calls the item's action on tap when it
 * has one.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailIconOptionListItem;
import com.landavik.databinding.BookingDetailIconOptionItemBinding;

import org.apache.commons.lang.StringUtils;

@DetailViewHolderLayout(R.layout.booking_detail_icon_option_item)
public class DetailIconOptionViewHolder extends DetailItemViewHolder {

    private final BookingDetailIconOptionItemBinding binding;

    private final Drawable arrowDrawable;
    private final Drawable plusDrawable;

    public DetailIconOptionViewHolder(View itemView) {
        super(itemView);
        this.binding = BookingDetailIconOptionItemBinding.bind(itemView);

        // Drawables are resolved against the view's theme so themed attributes inside them apply,
        // and they are fetched here once rather than on each bind.
        arrowDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.row_icon_arrow, itemView.getContext().getTheme());
        plusDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.row_icon_plus, itemView.getContext().getTheme());
    }

    @Override
    public void onBind(DetailIconOptionListItem item) {
        binding.bookingDetailItemIcon.setImageResource(item.getOptionIcon());

        String body = item.getOptionBody();
        // StringUtils.isBlank treats null, empty and whitespace-only text as blank, so a body of "
        // " takes the title-and-plus branch.
        if (!StringUtils.isBlank(body)) {
            binding.bookingDetailItemTitle.setText(body);
            binding.bookingConfirmItemIndicatorImage.setImageDrawable(arrowDrawable);
        } else {
            binding.bookingDetailItemTitle.setText(item.getOptionTitle());
            binding.bookingConfirmItemIndicatorImage.setImageDrawable(plusDrawable);
        }

        if (item.hasAction()) {
            getItemView().setOnClickListener(v -> item.doAction());
        } else {
            getItemView().setClickable(false);
        }
    }
}

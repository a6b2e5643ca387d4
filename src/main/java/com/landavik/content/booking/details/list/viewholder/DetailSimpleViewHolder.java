/*
 * Binds a simple row with a title and subtitle, and hides the subtitle when it ends up with no
 * text.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailSimpleListItem;
import com.landavik.databinding.BookingDetailSimpleItemBinding;

@DetailViewHolderLayout(R.layout.booking_detail_simple_item)
public class DetailSimpleViewHolder extends DetailItemViewHolder {

    private final BookingDetailSimpleItemBinding binding;

    public DetailSimpleViewHolder(View itemView) {
        super(itemView);
        this.binding = BookingDetailSimpleItemBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailSimpleListItem item) {
        binding.bookingDetailItemTitle.setText(item.getTitle());
        binding.bookingConfirmItemSubtitle.setText(item.getSubtitle());
        // Emptiness is read back from the TextView after setText, so a null or "" subtitle gives
        // GONE, while a single space stays VISIBLE.
        binding.bookingConfirmItemSubtitle.setVisibility(TextUtils.isEmpty(binding.bookingConfirmItemSubtitle.getText()) ? View.GONE : View.VISIBLE);
    }
}

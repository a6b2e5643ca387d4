/*
 * Binds a product option row. When the attribute name is not blank, the label shows the name and
 * description joined by a comma. The row is either wired to the item's action or marked not
 * clickable. The arrow icon is set to GONE when the item's showArrow field is false; otherwise its
 * visibility is left as it is.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailOrderProductOptionItem;
import com.landavik.databinding.BookingDetailProductOptionBinding;

import org.apache.commons.lang.StringUtils;

@DetailViewHolderLayout(R.layout.booking_detail_product_option)
public class DetailOrderProductOptionViewHolder extends DetailItemViewHolder {

    private final BookingDetailProductOptionBinding binding;

    public DetailOrderProductOptionViewHolder(View itemView) {
        super(itemView);
        this.binding = BookingDetailProductOptionBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailOrderProductOptionItem item) {
        if (!StringUtils.isBlank(item.getAttributeName())) {
            // For name "Child seat" and description "1 piece" the label reads "Child seat, 1
            // piece"; String.format prints a null description as "null".
            binding.labelAttributeName.setText(String.format("%s, %s", item.getAttributeName(), item.getAttributeDesc()));
        }

        if (item.hasAction()) {
            getItemView().setOnClickListener(v -> item.getAction().onClick());
        } else {
            getItemView().setClickable(false);
        }

        if (!item.showArrow) {
            binding.iconArrow.setVisibility(View.GONE);
        }
    }
}

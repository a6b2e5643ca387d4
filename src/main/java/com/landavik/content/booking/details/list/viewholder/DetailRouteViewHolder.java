/*
 * Builds the route section by inflating one address row per address item into the bound view's
 * root layout. Each bind first removes all existing children, so rebinding rebuilds the list
 * instead of appending to it. AddressViewHolder creates each row hidden and shows it only after
 * filling it. A row's position as first or last decides which separators and connectors appear. A
 * row or its message icon calls back into its address item when that item has the matching action.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.landavik.R;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;
import com.landavik.databinding.BookingDetailPickItemBinding;
import com.landavik.databinding.DialogBooktripBinding;

import java.util.List;

@DetailViewHolderLayout(R.layout.dialog_booktrip)
public class DetailRouteViewHolder extends DetailItemViewHolder {

    private final DialogBooktripBinding binding;

    public DetailRouteViewHolder(View itemView) {
        super(itemView);
        this.binding = DialogBooktripBinding.bind(itemView);
    }

    @Override
    public void onBind(DetailRouteListItem item) {
        // The background drawable is applied only when the base class's first-view flag is set.
        if (isFirstView())
            getItemView().setBackgroundResource(R.drawable.booking_detail_list_background);
        // Clearing first keeps exactly one child per address; without it each bind would add
        // another full copy of the route.
        binding.getRoot().removeAllViews();
        List<DetailRouteListItem.AddressItem> address = item.getAddressItemList();
        int addressListSize = address.size();
        for (int i = 0; i < addressListSize; i++) {

            AddressViewHolder addressViewHolder = createAddressViewHolder();
            // For three addresses, i=0 is first, i=2 is last and i=1 is neither, so it shows every
            // separator and connector; a single address is both first and last.
            addressViewHolder.onBind(address.get(i), i == 0, i == addressListSize - 1);
        }
    }

    private AddressViewHolder createAddressViewHolder() {
        // Inflating against the root with attachToParent false gives the row layout params from
        // that parent, and the next line attaches it exactly once.
        BookingDetailPickItemBinding bookingDetailPickItemBinding = BookingDetailPickItemBinding.inflate(LayoutInflater.from(getItemView().getContext()), binding.getRoot(), false);
        binding.getRoot().addView(bookingDetailPickItemBinding.getRoot());
        return new AddressViewHolder(bookingDetailPickItemBinding);
    }

    static class AddressViewHolder {

        private final BookingDetailPickItemBinding binding;

        AddressViewHolder(BookingDetailPickItemBinding binding) {
            this.binding = binding;
            // Starting hidden means a row becomes visible only at the end of onBind, after its
            // content is set.
            binding.getRoot().setVisibility(View.GONE);
        }

        public void onBind(final DetailRouteListItem.AddressItem item, boolean isFirst, boolean isLast) {
            binding.bookingDetailItemIndicatorImage.setImageResource(item.getIndicatorId());
            binding.bookingDetailItemTitle.setText(item.getTitle());
            if (item.hasLocationDetailAction()) {
                binding.bookingDetailItemMessageIcon.setVisibility(View.VISIBLE);
                binding.bookingDetailItemMessageIcon.setOnClickListener(view -> item.doOnLocationDetailClick());
            } else {
                binding.bookingDetailItemMessageIcon.setVisibility(View.GONE);
                binding.bookingDetailItemMessageIcon.setClickable(false);
            }
            binding.bookingDetailItemAddress.setText(item.getAddress());
            binding.bookingDetailItemCity.setText(item.getCity());

            //hide bottom separator and top connector if is starting point
            binding.bookingDetailItemBottomSeparator.setVisibility(isFirst ? View.GONE : View.VISIBLE);
            binding.bookingDetailItemTopConnector.setVisibility(isFirst ? View.GONE : View.VISIBLE);

            //hide bottom connector if is destination point
            binding.bookingDetailItemBottomConnector.setVisibility(isLast ? View.GONE : View.VISIBLE);

            if (item.hasAction()) {
                binding.getRoot().setOnClickListener(view -> item.doOnClick());
            } else {
                binding.getRoot().setClickable(false);
            }

            binding.getRoot().setVisibility(View.VISIBLE);
            binding.bookingDetailItemLocalTimeLabel.setVisibility(item.getIsLocalTime() ? View.VISIBLE : View.GONE);
        }

    }
}

/*
 * Binds the price and payment row. The item's price, estimate and voucher flags decide which price
 * views show and what text they hold. A vertical gradient built from two colour resources becomes
 * the content background, and its direction is flipped by the separator-top flag. The payment
 * method's image, title and optional subtitle come from the item's PaymentDisplayModel, rendered
 * through an AndroidTranslate built from the view's context. The arrow icon and tap handling
 * follow hasAction.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.landavik.R;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.details.list.DetailViewHolderLayout;
import com.landavik.content.booking.details.list.item.DetailPriceListItem;
import com.landavik.databinding.BookingDetailPriceItemBinding;
import com.landavik.payment.model.PaymentDisplayModel;

@DetailViewHolderLayout(R.layout.booking_detail_price_item)
public class DetailPriceViewHolder extends DetailItemViewHolder {

    private final BookingDetailPriceItemBinding binding;

    /**
     * Both colours are read from resources once in the constructor and reused for every gradient
     * built in onBind.
     */
    private final int gradientColorFrom;
    private final int gradientColorTo;

    public DetailPriceViewHolder(View itemView) {
        super(itemView);
        this.binding = BookingDetailPriceItemBinding.bind(itemView);

        gradientColorFrom = ContextCompat.getColor(itemView.getContext(), R.color.cab_details_separator_gradient_from);
        gradientColorTo = ContextCompat.getColor(itemView.getContext(), R.color.cab_details_separator_gradient_to);
    }

    @Override
    public void onBind(DetailPriceListItem item) {
        if (item.hasPrice()) {
            binding.bookingConfirmItemPrice.setText(item.getPrice());
            binding.bookingConfirmItemEstimatePriceText.setText(item.getPrice());
            // The same price string goes into both the plain and the estimate text views, and the
            // flags choose which one is seen. With estimated=true and voucher=false, the plain
            // price is GONE while the estimate and its container are VISIBLE. With both flags
            // false, the plain price is VISIBLE and the container is GONE.
            binding.bookingConfirmItemPrice.setVisibility(item.isEstimatedPrice() || item.isVoucherApplied() ? View.GONE : View.VISIBLE);
            binding.bookingConfirmItemEstimatePrice.setVisibility(item.isEstimatedPrice() ? View.VISIBLE : View.GONE);
            binding.bookingConfirmEstimatedPriceContainer.setVisibility(!item.isEstimatedPrice() && !item.isVoucherApplied() ? View.GONE : View.VISIBLE);
            binding.bookingConfirmItemPriceDelimeter.setVisibility(View.VISIBLE);

            // The original-price layout is shown only when a voucher applies.
            if (item.isVoucherApplied()) {
                binding.bookingConfirmOrginalPriceLayout.setVisibility(View.VISIBLE);
                binding.bookingConfirmItemOriginalPrice.setText(item.getOriginalPrice());
            } else {
                binding.bookingConfirmOrginalPriceLayout.setVisibility(View.GONE);
            }
        } else {
            binding.bookingConfirmItemPrice.setVisibility(View.GONE);
            binding.bookingConfirmEstimatedPriceContainer.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the delimiter's space in the layout when there is
            // no price.
            binding.bookingConfirmItemPriceDelimeter.setVisibility(View.INVISIBLE);
        }

        int[] colors;
        if (item.isSeparatorTop()) {
            // With the separator on top the gradient runs from the "from" colour at the top to the
            // "to" colour at the bottom; otherwise the two are swapped.
            colors = new int[] { gradientColorFrom, gradientColorTo };
        } else {
            colors = new int[] { gradientColorTo, gradientColorFrom };
        }

        // A new GradientDrawable is built on every bind, so rows never share one drawable
        // instance.
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                colors);
        binding.contentLayout.setBackground(gradient);

        PaymentDisplayModel paymentDisplayModel = item.getPaymentDisplayModel();
        AndroidTranslate translate = new AndroidTranslate(getItemView().getContext());
        String subtitle = paymentDisplayModel.getSubTitle(translate);
        binding.bookingConfirmItemCardimage.setImageResource(paymentDisplayModel.getImageResource());
        binding.bookingConfirmItemCardname.setText(paymentDisplayModel.getTitle(translate));
        // Only a null subtitle hides the card number view; an empty string leaves it visible with
        // no text.
        binding.bookingConfirmItemCardnumber.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        binding.bookingConfirmItemCardnumber.setText(subtitle);

        if (item.hasAction()) {
            binding.iconArrow.setVisibility(View.VISIBLE);
            getItemView().setOnClickListener(v -> item.doAction());
        } else {
            binding.iconArrow.setVisibility(View.GONE);
            getItemView().setClickable(false);
        }
    }
}

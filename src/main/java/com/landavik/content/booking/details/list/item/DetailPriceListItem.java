/*
 * Carries the formatted price, an optional pre-voucher price, estimate and separator flags, and
 * the payment model shown in the price row, plus a click listener that invalidate() drops. The
 * static create methods wrap the constructor, whose parameter order differs (separatorTop comes
 * last).
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailPriceViewHolder;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.tools.factory.FactoryKey;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@FactoryKey(DetailPriceViewHolder.class)
public class DetailPriceListItem implements DetailListItem {
    private final String price;

    private final String originalPrice;

    private final boolean hasPrice;

    private final PaymentDisplayModel paymentDisplayModel;
    private OnClickedListener onClickedListener;

    private final boolean isSeparatorTop;
    private final boolean isEstimatedPrice;

    /**
     * Row without a price: price and original price are empty strings, hasPrice is false and there
     * is no listener.
     */
    public static DetailPriceListItem createWithOnlyPaymentData(final boolean separatorTop, @Nonnull final PaymentDisplayModel paymentDisplayModel) {
        return new DetailPriceListItem("", "", false, false, paymentDisplayModel, null, separatorTop);
    }

    public static DetailPriceListItem create(@Nonnull final String price, final @Nullable String originalPrice, final boolean hasPrice, final boolean isEstimatedPrice, final boolean separatorTop, @Nonnull final PaymentDisplayModel paymentDisplayModel, final OnClickedListener onClickedListener) {
        return new DetailPriceListItem(price, originalPrice, hasPrice, isEstimatedPrice, paymentDisplayModel, onClickedListener, separatorTop);
    }

    public DetailPriceListItem(final @Nullable String price, final @Nullable String originalPrice, final boolean hasPrice, final boolean isEstimatedPrice, @Nonnull final PaymentDisplayModel paymentDisplayModel, final OnClickedListener onClickedListener, final boolean isSeparatorTop) {
        this.price = price;
        this.originalPrice = originalPrice;
        this.hasPrice = hasPrice;
        this.paymentDisplayModel = paymentDisplayModel;

        this.onClickedListener = onClickedListener;
        this.isSeparatorTop = isSeparatorTop;
        this.isEstimatedPrice = isEstimatedPrice;
    }

    public boolean isSeparatorTop() {
        return this.isSeparatorTop;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * True whenever any original price was supplied, so the voucher state is inferred from that
     * argument alone.
     */
    public boolean isVoucherApplied() {
        return originalPrice != null;
    }

    public boolean hasPrice() {
        return hasPrice;
    }

    public boolean isEstimatedPrice(){
        return isEstimatedPrice;
    }

    public PaymentDisplayModel getPaymentDisplayModel() {
        return paymentDisplayModel;
    }

    /**
     * Calls the listener without a null check; check hasAction() first, since it returns false
     * once the listener is missing or invalidate() has run.
     */
    public void doAction(){
        onClickedListener.onClick();
    }

    @Override
    public boolean hasAction() {
        return onClickedListener != null;
    }

    @Override
    public void invalidate() {
        this.onClickedListener = null;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}

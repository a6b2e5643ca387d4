/*
 * Holds a sub-product row's translated name and description, whether to show an arrow, and an
 * optional click listener that invalidate() drops, after which hasAction() reports false.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailOrderProductOptionViewHolder;
import com.landavik.tools.factory.FactoryKey;

/**
 * FactoryKey names DetailOrderProductOptionViewHolder as the view holder paired with this item.
 */
@FactoryKey(DetailOrderProductOptionViewHolder.class)
public class DetailOrderProductOptionItem implements DetailListItem {
    private final String attributeName;
    private final String attributeDesc;
    /**
     * Public and mutable, unlike the other fields, so callers can change it after construction.
     */
    public boolean showArrow;
    private OnClickedListener onClickedListener;

    public DetailOrderProductOptionItem(final String attributeName, final String attributeDesc, boolean showArrow, final OnClickedListener onClickedListener) {
        this.attributeName = attributeName;
        this.attributeDesc = attributeDesc;
        this.showArrow = showArrow;
        this.onClickedListener = onClickedListener;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public OnClickedListener getAction() {
        return onClickedListener;
    }

    public String getAttributeDesc() {
        return attributeDesc;
    }

    @Override
    public boolean hasAction() {
        return onClickedListener != null;
    }

    /**
     * Clearing the listener makes both getAction() and hasAction() reflect that the row is no
     * longer clickable.
     */
    @Override
    public void invalidate() {
        this.onClickedListener = null;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}

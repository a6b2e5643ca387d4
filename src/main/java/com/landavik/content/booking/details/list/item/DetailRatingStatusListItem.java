/*
 * Shows a header text with an optional rating click listener; hasAction() depends only on whether
 * that listener was supplied.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailRatingStatusViewHolder;
import com.landavik.tools.factory.FactoryKey;

@FactoryKey(DetailRatingStatusViewHolder.class)
public class DetailRatingStatusListItem implements DetailListItem {
    private DetailListItem.OnRatingClickListener onRatingClickListener;
    private String headerText;

    public DetailRatingStatusListItem(OnRatingClickListener onRatingClickListener, String headerText)  {
        this.onRatingClickListener = onRatingClickListener;
        this.headerText = headerText;
    }

    @Override
    public boolean hasAction() {
        return onRatingClickListener != null;
    }

    public DetailListItem.OnRatingClickListener getAction() {
        return this.onRatingClickListener;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }

    /**
     * Does nothing, so unlike the other items the rating listener survives invalidation.
     */
    @Override
    public void invalidate() {}
}

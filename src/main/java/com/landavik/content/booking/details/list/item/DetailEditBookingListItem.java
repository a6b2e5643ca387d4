/*
 * Marks an edit-title row with no data and no tap action. invalidate has nothing to drop, and
 * binding only routes the item to its Binder overload.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.content.booking.details.list.viewholder.DetailEditBookingViewHolder;
import com.landavik.tools.factory.FactoryKey;

/**
 * The title row shown above the details while an existing booking is edited.
 */
@FactoryKey(DetailEditBookingViewHolder.class)
public class DetailEditBookingListItem implements DetailListItem {
    @Override
    public boolean hasAction() {
        return false;
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void onBind(Binder binder) {
        binder.onBind(this);
    }
}

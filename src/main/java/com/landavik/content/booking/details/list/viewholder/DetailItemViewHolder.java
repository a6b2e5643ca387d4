/*
 * Base for the booking detail row holders: it keeps the row's root view and a first-view flag, and
 * implements DetailListItem.Binder with one onBind overload per detail item type. Subclasses
 * override only the overload for the item they display and inherit the rest. Some inherited
 * defaults build a RuntimeException naming this holder class and the item class and pass it to
 * Inform.assertNeverError. The others are empty, so a mismatched item of those types is ignored
 * without a report. Java picks the overload from the argument's compile-time type, so a subclass
 * override runs only when the concrete item type is passed.
 */
package com.landavik.content.booking.details.list.viewholder;

import android.view.View;

import com.landavik.content.booking.details.list.item.DetailActionBarListItem;
import com.landavik.content.booking.details.list.item.DetailActionListItem;
import com.landavik.content.booking.details.list.item.DetailCarAssignedListItem;
import com.landavik.content.booking.details.list.item.DetailDiscountListItem;
import com.landavik.content.booking.details.list.item.DetailEditBookingListItem;
import com.landavik.content.booking.details.list.item.DetailIconOptionListItem;
import com.landavik.content.booking.details.list.item.DetailInfoWithCallSupportButtonListItem;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.details.list.item.DetailOrderProductOptionItem;
import com.landavik.content.booking.details.list.item.DetailPassengersListItem;
import com.landavik.content.booking.details.list.item.DetailPreBookedListItem;
import com.landavik.content.booking.details.list.item.DetailPriceListItem;
import com.landavik.content.booking.details.list.item.DetailRatingStatusListItem;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;
import com.landavik.content.booking.details.list.item.DetailSearchingNewCarListItem;
import com.landavik.content.booking.details.list.item.DetailSimpleListItem;
import com.landavik.content.booking.details.list.item.DetailStatusListItem;
import com.landavik.content.booking.details.list.item.DetailVoucherOptionListItem;
import com.landavik.content.booking.details.list.item.DetailWhenListItem;
import com.landavik.error.Inform;

public abstract class DetailItemViewHolder implements DetailListItem.Binder {

    /**
     * Root view passed to the constructor and assigned only there; subclasses reach it through
     * getItemView to attach click listeners and backgrounds.
     */
    private View itemView;
    /**
     * Starts false and changes only through setFirstView, whose callers are outside this class;
     * DetailRouteViewHolder reads it in onBind to decide whether to set a background drawable.
     */
    private boolean isFirstView = false;

    public DetailItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public boolean isFirstView() {
        return isFirstView;
    }

    public void setFirstView(boolean firstView) {
        isFirstView = firstView;
    }

    @Override
    public void onBind(DetailWhenListItem detailWhenListItem) {
        // Default for holders without a DetailWhenListItem override: the exception is handed to
        // Inform.assertNeverError rather than thrown here, and its message joins this holder's
        // class name with the item's class name.
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailWhenListItem.getClass().getName()));
    }

    @Override
    public void onBind(DetailActionListItem detailActionListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailActionListItem.getClass().getName()));
    }

    /**
     * Empty default, so a holder given a DetailSimpleListItem without its own override leaves its
     * views unchanged and reports nothing.
     */
    @Override
    public void onBind(DetailSimpleListItem detailSimpleListItem) {
    }

    @Override
    public void onBind(DetailRouteListItem detailRouteListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailRouteListItem.getClass().getName()));
    }

    @Override
    public void onBind(DetailIconOptionListItem detailIconOptionListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailIconOptionListItem.getClass().getName()));
    }

    /**
     * Empty default, so voucher option items are ignored by any holder that does not override this
     * overload.
     */
    @Override
    public void onBind(DetailVoucherOptionListItem detailIconOptionListItem) {
    }

    @Override
    public void onBind(DetailOrderProductOptionItem detailOrderProductOptionItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailOrderProductOptionItem.getClass().getName()));
    }

    /**
     * Empty default; DetailEditBookingViewHolder reaches it through super, so its rows receive no
     * item data.
     */
    @Override
    public void onBind(DetailEditBookingListItem detailEditBookingListItem) {
    }

    @Override
    public void onBind(DetailPassengersListItem detailSimpleListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailSimpleListItem.getClass().getName()));
    }

    @Override
    public void onBind(DetailStatusListItem detailStatusListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailStatusListItem.getClass().getName()));
    }

    /**
     * This and the following empty defaults up to DetailActionBarListItem ignore the item;
     * DetailSearchingNewCarViewHolder and DetailRatingStatusViewHolder override theirs.
     */
    @Override
    public void onBind(DetailInfoWithCallSupportButtonListItem detailDriverInfoListItem) {
    }

    @Override
    public void onBind(DetailCarAssignedListItem detailDriverInfoListItem) {
    }

    @Override
    public void onBind(DetailPreBookedListItem detailPreBookedListItem) {
    }

    @Override
    public void onBind(DetailSearchingNewCarListItem detailSearchingNewCarListItem) {
    }

    @Override
    public void onBind(DetailRatingStatusListItem detailRatingStatusListItem) {
    }

    @Override
    public void onBind(DetailActionBarListItem detailActionBarListItem) {
    }

    /**
     * Same mismatch report as the other non-empty defaults, here for a discount item reaching a
     * holder without a DetailDiscountListItem override.
     */
    @Override
    public void onBind(DetailDiscountListItem detailDiscountListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailDiscountListItem.getClass().getName()));
    }

    @Override
    public void onBind(DetailPriceListItem detailPriceListItem) {
        Inform.assertNeverError(new RuntimeException("Binding to wrong item: " + this.getClass().getName() + "should bind to: " + detailPriceListItem.getClass().getName()));
    }
}

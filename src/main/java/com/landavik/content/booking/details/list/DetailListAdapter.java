/*
 * Renders a list of DetailListItem models into the parent ViewGroup, with one view holder per item
 * created by DetailViewHolderFactory. updateData reuses the existing holders and only rebinds when
 * the new list has the same length and the same item class at every position; otherwise it removes
 * all views and builds them again. detailListItems and detailItemViewHolders stay index-aligned,
 * and invalidate relies on that. After a rebuild, or a reuse while collapsed, a one-shot global
 * layout listener measures the laid-out children and reports a peek height through OnViewUpdated,
 * so the callback must be set before that layout pass to receive it.
 */
package com.landavik.content.booking.details.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.landavik.content.booking.details.list.item.DetailEditBookingListItem;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.details.list.item.DetailOrderProductOptionItem;
import com.landavik.content.booking.details.list.item.DetailPassengersListItem;
import com.landavik.content.booking.details.list.item.DetailPriceListItem;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;
import com.landavik.content.booking.details.list.item.DetailWhenListItem;
import com.landavik.content.booking.details.list.viewholder.DetailItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DetailListAdapter {

    /**
     * Item classes whose full height counts toward the peek height. The set is static, so it is
     * shared by every adapter, and the static block below fills it once.
     */
    private static Set<Class<? extends DetailListItem>> peekHeightItemsToCount = new HashSet<>();

    private final ViewGroup parent;
    private final DetailViewHolderFactory detailViewHolderFactory;
    /**
     * Holder i is bound to item i of detailListItems; both lists are replaced or cleared together
     * in updateData.
     */
    private final List<DetailItemViewHolder> detailItemViewHolders = new ArrayList<>();
    private List<DetailListItem> detailListItems = new ArrayList<>();
    private OnViewUpdated onViewUpdated;

    static {
        Collections.addAll(peekHeightItemsToCount,
                DetailEditBookingListItem.class,
                DetailRouteListItem.class,
                DetailWhenListItem.class,
                DetailPriceListItem.class,
                DetailOrderProductOptionItem.class,
                DetailPassengersListItem.class
        );
    }

    public DetailListAdapter(ViewGroup parent) {
        this.parent = parent;
        this.detailViewHolderFactory = new DetailViewHolderFactory(parent.getContext());
    }

    public void setOnViewUpdated(OnViewUpdated onViewUpdated) {
        this.onViewUpdated = onViewUpdated;
    }

    public void updateData(List<DetailListItem> detailListItems) {
        updateData(detailListItems, true);
    }

    /**
     * isCollapsed is unboxed on the reuse path, so a null there throws NullPointerException. On
     * the rebuild path the peek height is recalculated whatever its value.
     */
    public void updateData(List<DetailListItem> detailListItems, Boolean isCollapsed) {
        // The flag starts true only when the sizes match, and the loop then ANDs in a class check
        // for each position. For example, old [Route, Price] and new [Route, When] give false and
        // trigger a rebuild. Two empty lists match, bind nothing and return early.
        boolean areAllSameType = detailListItems.size() == this.detailListItems.size();

        if (areAllSameType) {
            for (int i = 0; i < detailListItems.size(); i++) {
                areAllSameType &= this.detailListItems.get(i).getClass() == detailListItems.get(i).getClass();
            }

            if (areAllSameType) {
                this.detailListItems = detailListItems;
                for (int i = 0; i < detailListItems.size(); i++) {
                    DetailListItem detailListItem = detailListItems.get(i);
                    detailListItem.onBind(detailItemViewHolders.get(i));
                }
                if (isCollapsed) {
                    // On reuse the views keep their heights unless rebinding changes them, so the
                    // height is only recomputed when the card is collapsed.
                    parent.getViewTreeObserver().addOnGlobalLayoutListener(new CalculatePeekHeightOnGlobalLayoutListener());
                }
                return;
            }
        }

        // Rebuild path: old views and holders are dropped together so the two lists stay aligned.
        parent.removeAllViews();
        detailItemViewHolders.clear();
        // Registered before the views are added. It fires after the next layout pass, once the new
        // children have real heights.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new CalculatePeekHeightOnGlobalLayoutListener());

        this.detailListItems = detailListItems;
        for (int i = 0; i < detailListItems.size(); i++) {
            DetailListItem detailListItem = detailListItems.get(i);
            int layoutResId = detailViewHolderFactory.getId(detailListItem.getClass());

            DetailItemViewHolder detailViewHolder = detailViewHolderFactory.create(parent, layoutResId);
            parent.addView(detailViewHolder.getItemView());
            detailItemViewHolders.add(detailViewHolder);
            // Only index 0 is flagged as first, so that holder can style itself as the top row.
            detailViewHolder.setFirstView(i == 0);
            detailListItem.onBind(detailViewHolder);
        }

    }

    /**
     * Must follow an updateData call, because item i is rebound to holder i. Each item is
     * invalidated first, so the rebind sees its refreshed state.
     */
    public void invalidate() {
        for (int i = 0; i < detailListItems.size(); i++) {
            DetailListItem detailListItem = detailListItems.get(i);
            DetailItemViewHolder itemViewHolder = detailItemViewHolders.get(i);
            detailListItem.invalidate();
            detailListItem.onBind(itemViewHolder);
        }
    }

    /**
     * Adds the full height of each leading child whose item class is in peekHeightItemsToCount.
     * The first child outside the set adds 60% of its height and stops the loop. For heights 100
     * and 50 followed by an unlisted 200, the result is 100 + 50 + 120 = 270. If the very first
     * item is unlisted, the flag is never set, so 0 is returned.
     */
    private int calculatePeekHeight() {
        int peekHeight = 0;
        boolean heightWasCalculated = false;
        // Caps the loop so it never indexes past either the laid-out children or the items.
        int k = Math.min(parent.getChildCount(), detailListItems.size());
        for (int i = 0; i < k; i++) {
            View child = parent.getChildAt(i);
            DetailListItem detailListItem = detailListItems.get(i);
            boolean isItemSizeVisible = peekHeightItemsToCount.contains(detailListItem.getClass());
            if (!isItemSizeVisible) {
                peekHeight += (int) (child.getHeight() * 0.6f);
                break;
            }

            peekHeight += child.getHeight();
            heightWasCalculated = peekHeight > 0;
        }

        if (heightWasCalculated) {
            return peekHeight;
        } else {
            return 0;
        }
    }

    private class CalculatePeekHeightOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removes itself first, so each registration reports exactly once.
            parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (onViewUpdated != null) {
                onViewUpdated.onPeekHeightUpdated(calculatePeekHeight());
            }
        }
    }

    public interface OnViewUpdated {
        void onPeekHeightUpdated(int peekHeight);
    }

}

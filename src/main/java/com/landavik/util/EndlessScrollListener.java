/*
 * Asks a subclass for more data when a LinearLayoutManager list inside a NestedScrollView is
 * scrolled down to the bottom and sits within visibleThreshold items of its end.
 */
package com.landavik.util;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

public abstract class EndlessScrollListener implements NestedScrollView.OnScrollChangeListener {
    private LinearLayoutManager layoutManager;
    private final int visibleThreshold;
    private int visibleItemCount, totalItemCount, pastVisibleItems;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if(v.getChildAt(v.getChildCount() - 1) != null) {
            // This runs only on downward scrolls that reach the bottom: with a last child 2000 px
            // tall in an 800 px view, it fires once scrollY is at least 1200.
            if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // With 10 children shown, first visible position 30 and threshold 5, a total of 45
                // or fewer triggers loadMore; no loading flag is kept, so each such scroll event
                // calls it.
                if (visibleItemCount + pastVisibleItems + visibleThreshold >= totalItemCount) {
                    loadMore();
                }
            }
        }
    }

    public void reset() {
        visibleItemCount = 0;
        totalItemCount = 0;
        pastVisibleItems = 0;
    }

    public abstract void loadMore();
}

package com.landavik.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * An implementation of {@link RecyclerView.OnScrollListener} for adding scroll listeners to RecyclerViews.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private final int startingPageIndex = 0;

    /**
     * Declared as the base LayoutManager so onScrolled can pick the matching last-visible lookup
     * by runtime type.
     */
    RecyclerView.LayoutManager mLayoutManager;

    private int currentPage = 0;

    private final int visibleThreshold;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager, int visibleThreshold) {
        this.mLayoutManager = layoutManager;
        // Threshold is given in rows, so it is scaled to items: 5 rows on a 3-span grid means
        // loading starts 15 items from the end.
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager mLinearLayoutManager, int visibleThreshold) {
        this.mLayoutManager = mLinearLayoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager storedLayoutManager, int visibleThreshold) {
        this.mLayoutManager = storedLayoutManager;
        this.visibleThreshold = visibleThreshold * storedLayoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager mLinearLayoutManager) {
        this(mLinearLayoutManager, 5);
    }

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this(layoutManager, 5);
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager storedLayoutManager) {
        this(storedLayoutManager, 5);
    }

    // Returns the largest of the given item positions
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // Empty input yields 0; the first element seeds the maximum so negative positions such as
        // NO_POSITION are still compared correctly.
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position, so the furthest one down is taken.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count has shrunk, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            // Restarting the page count keeps the next onLoadMore page number in step with a list
            // that was cleared or replaced.
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                // An empty list waits for the first batch to arrive before any further load can be
                // triggered.
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            // Loading ends only when the item count grows; a load that adds nothing leaves this
            // true and stops further requests until resetState.
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // Page is incremented before the call, so the first request receives startingPageIndex
            // + 1.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            // Set after onLoadMore so repeated scroll events do not fire duplicate requests while
            // the page is in flight.
            loading = true;
        }
    }

    /**
     * Call when the data source is replaced, so counting restarts from an empty list and the first
     * page.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}

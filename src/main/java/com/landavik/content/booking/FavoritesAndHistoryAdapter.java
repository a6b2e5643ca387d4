/*
 * RecyclerView adapter that merges favorite addresses and address history into one list of
 * SearchItem rows with section headers, or shows a single empty-state row when both sources are
 * empty. updateFavorites, updateHistory and showAllFavorites store their input and call
 * refreshData. refreshData drops history entries equal to a favorite, shows only three favorites
 * unless the list is expanded, adds headers, and swaps in the new list through DiffUtil or a full
 * refresh. Loader requests find a row by address and send an integer payload, so only the loader
 * visibility is rebound.
 */
package com.landavik.content.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.databinding.FavoritesItemBinding;
import com.landavik.databinding.ListItemSearchViewHeaderBinding;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

import timber.log.Timber;

public class FavoritesAndHistoryAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    /**
     * Returned by getIndexOfAddress when no row holds the address.
     */
    public static final int INVALID_INDEX = -1;
    /**
     * Payload values sent through notifyItemChanged and read back in the payload bind.
     */
    private static final int PAYLOAD_SHOW_LOADER = 0;
    private static final int PAYLOAD_HIDE_LOADER = 1;
    /**
     * Number of favorites shown while collapsed; the header offers "show more" only when there are
     * more than this.
     */
    private static final int FAVORITES_TO_SHOW_COMPACT = 3;

    private final Translate translate;
    private final Delegate delegate;

    /**
     * Replaced on every refresh; each adapter position indexes this list, except for the
     * empty-state row.
     */
    public List<SearchItem> listDataSource = new ArrayList<>();
    /**
     * Kept in scope order; sorted reorders the caller's list in place and stores that same list.
     */
    private List<FavoriteAddress> favorites = new ArrayList<>(0);
    private List<Address> history = new ArrayList<>(0);

    private boolean showAllFavorites = false;

    public FavoritesAndHistoryAdapter(Translate translate, Delegate delegate) {
        this.translate = translate;
        this.delegate = delegate;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The int view type is mapped back to SearchItem.ViewType. EMPTY_STATE rows get a plain
        // SearchViewHolder, whose bind is never reached.
        switch (SearchItem.ViewType.fromValue(viewType)) {
            case FAVE_HEADER:
                FavoritesHeaderSearchViewHolder favoritesHeaderSearchViewHolder;
                ListItemSearchViewHeaderBinding listItemSearchViewHeaderFaveBinding = ListItemSearchViewHeaderBinding.inflate(inflater, parent, false);
                favoritesHeaderSearchViewHolder = new FavoritesHeaderSearchViewHolder(listItemSearchViewHeaderFaveBinding, delegate);
                return favoritesHeaderSearchViewHolder;
            case HISTORY_HEADER:
                ListItemSearchViewHeaderBinding listItemSearchViewHeaderHistoryBinding = ListItemSearchViewHeaderBinding.inflate(inflater, parent, false);
                return new LastVisitedHeaderSearchViewHolder(listItemSearchViewHeaderHistoryBinding);
            case HISTORY:
            case FAVORITE:
                FavoritesItemBinding favoritesItemBinding = FavoritesItemBinding.inflate(inflater, parent, false);
                return new FavoritesSearchViewHolder(favoritesItemBinding, translate, delegate);
            case EMPTY_STATE:
                View emptyStateView = inflater.inflate(R.layout.search_fav_history_empty_state, parent, false);
                return new SearchViewHolder(emptyStateView);
            default:
                Timber.e("Unknown ViewType for searchAdapter");
        }
        return null;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, which the base class routes to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it is cast to Integer; only
            // FavoritesSearchViewHolder rows react by toggling their loader.
            Integer state = (Integer) payloads.get(0);
            if (state == PAYLOAD_HIDE_LOADER || state == PAYLOAD_SHOW_LOADER) {
                if (holder instanceof FavoritesSearchViewHolder) {
                    ((FavoritesSearchViewHolder) holder).showLoader(state == PAYLOAD_SHOW_LOADER);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // In the empty state listDataSource is empty, so reading position 0 from it would fail;
        // the empty-state row needs no data.
        if (shouldShowEmptyState()) {
            return;
        }

        holder.bindAddress(listDataSource.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The single empty-state row at position 0 reports the EMPTY_STATE ordinal.
        if (shouldShowEmptyState()) {
            return SearchItem.ViewType.EMPTY_STATE.ordinal();
        }
        SearchItem item = listDataSource.get(position);
        return item.viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        if (shouldShowEmptyState()) {
            return 1;
        }
        return listDataSource.size();
    }

    private boolean shouldShowEmptyState() {
        // Checks the raw sources, not the built rows; when both are empty, refreshData also builds
        // an empty list, so getItemCount returns 1.
        return (favorites.size() + history.size() == 0);
    }

    public void updateHistory(@Nonnull List<Address> history) {
        this.history = history;
        refreshData();
    }

    public void showAllFavorites(boolean showAll) {
        showAllFavorites = showAll;
        refreshData();
    }

    public void updateFavorites(@Nonnull List<FavoriteAddress> favorites) {
        // Sorting happens before refreshData, so favorite rows follow scope order.
        this.favorites = sorted(favorites);
        refreshData();
    }

    void refreshData() {
        // History is filtered first so an address that is both a favorite and in history appears
        // only in the favorites section.
        List<Address> filteredHistory = historyByRemovingFavorites(history, favorites);
        List<SearchItem> historyData = buildHistorySearchItems(filteredHistory);
        List<SearchItem> faveData = buildFavoriteSearchItems(favorites);
        List<SearchItem> data = new ArrayList<>();
        if (!faveData.isEmpty()) {
            // The header receives whether more than three favorites exist and the current expanded
            // state. For example, with 5 favorites collapsed, the header shows "show more" and is
            // followed by the first 3 favorite rows.
            data.add(SearchItem.createFavoriteHeader(canShowMoreFavorites(faveData.size()), showAllFavorites));
            if (showAllFavorites) {
                data.addAll(faveData);
            } else {
                // Math.min avoids a subList past the end when there are fewer than three
                // favorites.
                data.addAll(faveData.subList(0, Math.min(FAVORITES_TO_SHOW_COMPACT, faveData.size())));
            }
        }

        if (!historyData.isEmpty()) {
            data.add(SearchItem.createHistoryHeader());
            data.addAll(historyData);
        }

        // The first fill and a switch to the empty state use a full refresh, and other updates use
        // DiffUtil with move detection; the source list is swapped in before the updates are
        // dispatched, so binds read the new data.
        if (!listDataSource.isEmpty() && !data.isEmpty()) {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MyDiffCallback(listDataSource, data), true);
            listDataSource = data;
            result.dispatchUpdatesTo(this);
        } else {
            // A full refresh is used when either the old or the new list is empty, which covers
            // the first fill and a switch to the empty state.
            listDataSource = data;
            notifyDataSetChanged();
        }
    }

    private static List<FavoriteAddress> sorted(List<FavoriteAddress> favorites) {
        // Orders by the scope enum's ordinal, ascending. Collections.sort is stable, so favorites
        // with the same scope keep their input order.
        Collections.sort(favorites, (o1, o2) -> o1.scope().ordinal() - o2.scope().ordinal());
        return favorites;
    }

    private static List<Address> historyByRemovingFavorites(List<Address> history, List<FavoriteAddress> favorites) {
        List<Address> historyData = new ArrayList<>();
        for (Address historyItem : history) {
            boolean isFavorite = false;
            for (FavoriteAddress favoriteAddress : favorites) {
                // A history entry counts as a favorite when it equals the favorite's toAddress();
                // every history item is checked against every favorite.
                if (favoriteAddress.toAddress().equals(historyItem)) {
                    isFavorite = true;
                    break;
                }
            }
            if (!isFavorite) {
                historyData.add(historyItem);
            }
        }
        return historyData;
    }

    private static List<SearchItem> buildFavoriteSearchItems(List<FavoriteAddress> list) {
        List<SearchItem> data = new ArrayList<>();
        Iterator<FavoriteAddress> iterator = list.iterator();
        while (iterator.hasNext()) {
            FavoriteAddress address = iterator.next();
            // hasNext is read after next, so it tells whether another item follows; only the last
            // item in the section gets false.
            data.add(SearchItem.createFavorite(address, iterator.hasNext()));
        }
        return data;
    }

    private static List<SearchItem> buildHistorySearchItems(List<Address> list) {
        List<SearchItem> data = new ArrayList<>();
        Iterator<Address> iterator = list.iterator();
        while (iterator.hasNext()) {
            Address address = iterator.next();
            // Built from the filtered history, so the last surviving entry is the one that gets
            // false.
            data.add(SearchItem.createHistoryItem(address, iterator.hasNext()));
        }
        return data;
    }

    public void showLoaderForAddressItem(Address address) {
        updateLoaderStateForAddress(address, PAYLOAD_SHOW_LOADER);
    }

    public void hideLoaderForAddressItem(Address address) {
        updateLoaderStateForAddress(address, PAYLOAD_HIDE_LOADER);
    }

    /**
     * Updates  the loader state for the Address.
     * @param address the address to update
     * @param state the state to update with. {@link #PAYLOAD_SHOW_LOADER} will
     *        update the Item to SHOW its loader. {@link #PAYLOAD_HIDE_LOADER}
     *        wil udpate the Item to HIDE its loader.
     */
    private void updateLoaderStateForAddress(Address address, int state) {
        // An address with no row is ignored, so no change is sent for it.
        int index = getIndexOfAddress(address);
        if (index != INVALID_INDEX) {
            notifyItemChanged(getIndexOfAddress(address), state);
        }
    }

    private int getIndexOfAddress(Address address) {
        for (int i = 0; i < listDataSource.size(); ++i) {
            // Rows without an address, such as headers, are skipped; the first matching row wins,
            // so if the same address appears twice only the earlier row is updated.
            if (listDataSource.get(i).getAddress() != null
                    && listDataSource.get(i).getAddress().equals(address)) {
                return i;
            }
        }
        return INVALID_INDEX;
    }

    private boolean canShowMoreFavorites(int size) {
        // Strictly greater than: 3 favorites gives false and 4 gives true.
        return FAVORITES_TO_SHOW_COMPACT < size;
    }

    /**
     * Called from the row holders; didTapShowMoreFavoritesButton receives the requested new
     * expanded state.
     */
    interface Delegate {
        void didTapFavoriteOrHistoryItem(@Nonnull SearchItem item);

        void didTapFavoriteButton(SearchItem item);

        void didTapShowMoreFavoritesButton(boolean show);
    }

    /**
     * Tells DiffUtil how rows match between the old and new lists.
     */
    private static class MyDiffCallback extends DiffUtil.Callback {
        @Nonnull
        private final List<SearchItem> oldData;
        private final List<SearchItem> updated;

        MyDiffCallback(@Nonnull List<SearchItem> oldData, @Nonnull List<SearchItem> updated) {
            this.oldData = oldData;
            this.updated = updated;
        }

        @Override
        public int getOldListSize() {
            return oldData.size();
        }

        @Override
        public int getNewListSize() {
            return updated.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Header
            if (oldData.get(oldItemPosition).isHeader() && updated.get(newItemPosition).isHeader()) {
                return true;
            }

            // Favorite and History
            Address oldAddress = oldData.get(oldItemPosition).getAddress();
            Address newAddress = updated.get(newItemPosition).getAddress();
            if (oldAddress != null && newAddress != null) {
                // Row identity is the address description text, so two rows with the same
                // description are treated as the same item.
                return oldAddress.getDescription().equals(newAddress.getDescription());
            }

            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            SearchItem oldItem = oldData.get(oldItemPosition);
            SearchItem newItem = updated.get(newItemPosition);

            // Headers are always reported as changed, so their button text and visibility are
            // rebound on every diff.
            if (oldItem.isHeader() || newItem.isHeader()) {
                return false;
            }

            if (oldItem.viewType != newItem.viewType) {
                return false;
            }

            // Two favorites are unchanged only if their scope matches; other same-type pairs are
            // reported unchanged even if other fields differ.
            if (oldItem.isFavorite() && newItem.isFavorite()) {
                // If both are favorites we can compare that they are of the same scope
                return oldItem.getFavoriteAddress().scope() == newItem.getFavoriteAddress().scope();
            }

            return true;
        }
    }
}

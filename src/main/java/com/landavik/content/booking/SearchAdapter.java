/*
 * Holds the rows of an address search list, which are saved favorites followed by history
 * addresses, and shows one empty-state row when there are none. updateAddresses builds the row
 * list, using each source's iterator to give the last item of each group no divider, then swaps it
 * in and redraws everything. onCreateViewHolder picks a plain empty-state holder or an address
 * holder, which gets the delegate and translator so taps on a row reach didTapSearchAddress. Every
 * count, type and bind decision goes through shouldShowEmptyState.
 */
package com.landavik.content.booking;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.databinding.ListItemSearchBinding;
import com.landavik.network.FavoriteAddress;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    /**
     * The rows shown, with favorites first and then history; updateAddresses replaces the list as
     * a whole and never edits it in place.
     */
    private ArrayList<SearchItem> addressList = new ArrayList<>(0);

    private final Translate translate;
    private final SearchAdapter.Delegate delegate;
    /**
     * Row kinds returned by getItemViewType and matched in onCreateViewHolder; any other value
     * there throws.
     */
    private final int EMPTY_STATE_VIEW_TYPE = 0;
    private final int SEARCH_ITEM_VIEW_TYPE = 1;

    public SearchAdapter(SearchAdapter.Delegate delegate, Translate translate) {
        this.translate = translate;
        this.delegate = delegate;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EMPTY_STATE_VIEW_TYPE) {
            return new SearchViewHolder(inflater.inflate(R.layout.search_empty_state, parent, false));
        } else if (viewType == SEARCH_ITEM_VIEW_TYPE) {
            final ListItemSearchBinding binding = ListItemSearchBinding.inflate(inflater, parent, false);
            return new SearchAddressViewHolder(binding, delegate, translate);
        } else {
            throw new IllegalStateException("Unknown ViewType for searchAdapter");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored because the list is either all empty-state (one row) or all
        // address rows.
        if (shouldShowEmptyState()) {
            return EMPTY_STATE_VIEW_TYPE;
        } else {
            return SEARCH_ITEM_VIEW_TYPE;
        }
    }

    private boolean shouldShowEmptyState() {
        return addressList.size() == 0;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // The empty-state row has nothing to bind, and addressList.get(0) on an empty list would
        // throw.
        if (shouldShowEmptyState()) {
            return;
        }

        holder.bindAddress(addressList.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports one row when empty so the empty-state layout is shown instead of a blank list.
        if (shouldShowEmptyState()) {
            return 1;
        } else {
            return addressList.size();
        }
    }

    public void updateAddresses(@Nonnull List<FavoriteAddress> favorites, @Nonnull List<Address> history) {
        // Favorites are added first, so they always sit above history rows.
        final List<SearchItem> newItems = new ArrayList<>(buildFavoriteSearchItems(favorites));

        final Iterator<Address> addressIterator = history.iterator();
        while (addressIterator.hasNext()) {
            final Address address = addressIterator.next();
            // hasNext() is false only for the last address, so that row gets no divider; for 2
            // favorites and 3 history entries the flags are true, false, true, true, false.
            newItems.add(SearchItem.createHistoryItem(address, addressIterator.hasNext()));
        }

        this.addressList = new ArrayList<>(newItems);

        // The whole data set is signalled as changed because no per-row diff is computed.
        notifyDataSetChanged();
    }

    private static List<SearchItem> buildFavoriteSearchItems(List<FavoriteAddress> items) {
        final List<SearchItem> searchItems = new ArrayList<>();

        final Iterator<FavoriteAddress> addressIterator = items.iterator();
        while (addressIterator.hasNext()) {
            final FavoriteAddress address = addressIterator.next();
            searchItems.add(SearchItem.createFavorite(address, addressIterator.hasNext()));
        }

        return searchItems;
    }

    interface Delegate {
        void didTapSearchAddress(Address address);
    }
}

/*
 * Models each row of the address list as an immutable value whose view type picks its layout and
 * whose data matches that type. The private constructor is reached only through the factories,
 * which fix the combinations: favorite rows carry the favorite and its address, history rows only
 * an address, and headers neither.
 */
package com.landavik.content.booking;

import androidx.annotation.Nullable;

import com.landavik.api.entity.Address;
import com.landavik.network.FavoriteAddress;

/**
 * One row of the favorites and history list: a section header, a favorite or a history address.
 */
public class SearchItem {
    /**
     * The ordinal is the RecyclerView view type.
     */
    public enum ViewType {
        FAVE_HEADER,
        HISTORY_HEADER,
        FAVORITE,
        HISTORY,
        EMPTY_STATE;

        public static ViewType fromValue(int value) {
            // This indexes values() by ordinal, so reordering the constants changes every view
            // type. A value outside 0 to 4 throws ArrayIndexOutOfBoundsException.
            return values()[value];
        }
    }

    public final ViewType viewType;
    /**
     * False for the last row of its section.
     */
    public final boolean showDivider;
    public final boolean headerCanShowMore;
    public final boolean headerIsShowingMore;
    @Nullable
    private final FavoriteAddress favoriteAddress;
    @Nullable
    private final Address address;

    private SearchItem(ViewType viewType, boolean showDivider, boolean headerCanShowMore, boolean headerIsShowingMore,
                       @Nullable FavoriteAddress favoriteAddress, @Nullable Address address) {
        this.viewType = viewType;
        this.showDivider = showDivider;
        this.headerCanShowMore = headerCanShowMore;
        this.headerIsShowingMore = headerIsShowingMore;
        this.favoriteAddress = favoriteAddress;
        this.address = address;
    }

    public static SearchItem createFavorite(FavoriteAddress favoriteAddress, boolean showDivider) {
        // The address is converted from the favorite once here, so getAddress works the same for
        // favorite and history rows.
        return new SearchItem(ViewType.FAVORITE, showDivider, false, false, favoriteAddress, favoriteAddress.toAddress());
    }

    public static SearchItem createHistoryItem(Address address, boolean showDivider) {
        return new SearchItem(ViewType.HISTORY, showDivider, false, false, null, address);
    }

    public static SearchItem createFavoriteHeader(boolean canShowMore, boolean isShowingMore) {
        // Headers never show a divider. Only the favorites header carries the show-more flags; the
        // history header has both set to false.
        return new SearchItem(ViewType.FAVE_HEADER, false, canShowMore, isShowingMore, null, null);
    }

    public static SearchItem createHistoryHeader() {
        return new SearchItem(ViewType.HISTORY_HEADER, false, false, false, null, null);
    }

    public boolean isHeader() {
        // EMPTY_STATE counts as neither a header nor a favorite.
        return viewType == ViewType.FAVE_HEADER || viewType == ViewType.HISTORY_HEADER;
    }

    public boolean isFavorite() {
        return viewType == ViewType.FAVORITE;
    }

    /**
     * The favorite of a favorite row, null for other rows.
     */
    @Nullable
    public FavoriteAddress getFavoriteAddress() {
        return favoriteAddress;
    }

    /**
     * The address of a favorite or history row, null for headers.
     */
    @Nullable
    public Address getAddress() {
        return address;
    }
}

/*
 * Row holder shared by favorite and history address rows. It shows an icon, title, description,
 * divider and loader, and forwards taps on the row and on the star area to the delegate. Favorites
 * take their icon and texts from EditFavoriteDialog.FavoriteModel.Favorite, with text keys
 * resolved through Translate. History rows use a star icon, the street description and the city
 * from Address. The adapter calls showLoader from its payload bind to toggle only the loader.
 */
package com.landavik.content.booking;

import android.view.View;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.databinding.FavoritesItemBinding;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;

public class FavoritesSearchViewHolder extends SearchViewHolder {

    @Nonnull private final FavoritesItemBinding binding;
    private final Translate translate;
    private SearchItem searchItem;

    public FavoritesSearchViewHolder(@Nonnull FavoritesItemBinding binding,
                                     Translate translate,
                                     FavoritesAndHistoryAdapter.Delegate delegate) {
        super(binding.getRoot());
        this.binding = binding;
        this.translate = translate;

        // Tagged FAVORITE even when the holder is used for history rows.
        itemView.setTag(SearchItem.ViewType.FAVORITE);
        itemView.setOnClickListener(view -> {
            // Taps before the first bind are ignored, since there is no item to report.
            if (searchItem == null) {
                return;
            }
            delegate.didTapFavoriteOrHistoryItem(searchItem);
        });
        binding.starlayout.setOnClickListener(view -> {
            if (searchItem == null) {
                return;
            }
            delegate.didTapFavoriteButton(searchItem);
        });
    }

    @Override
    public void bindAddress(@Nonnull SearchItem data) {
        this.searchItem = data;
        // Holders are recycled, so each bind hides the loader and shows the star again; otherwise
        // a reused row could keep a loader left over from another address.
        binding.starlayout.setVisibility(View.VISIBLE);
        binding.favoriteUpdatingLoader.setVisibility(View.GONE);
        binding.divider.setVisibility(data.showDivider? View.VISIBLE : View.GONE);
        if (searchItem.isFavorite()) {
            EditFavoriteDialog.FavoriteModel favoriteModel =
                    new EditFavoriteDialog.FavoriteModel.Favorite(data.getFavoriteAddress());
            binding.favoritesItemIcon.setImageResource(favoriteModel.getIconRes());
            binding.favoritesItemTitle.setText(favoriteModel.getTitleKey().toString(translate));
            binding.favoritesItemDescription.setText(favoriteModel.getDescriptionKey().toString(translate));
        } else {
            // History rows read everything from getAddress(), so they must carry a non-null
            // address.
            Address address = searchItem.getAddress();
            binding.favoritesItemIcon.setImageResource(R.drawable.favorite_star);
            binding.favoritesItemTitle.setText(address.getFullStreetDescription());
            binding.favoritesItemDescription.setText(address.getCity());

        }
    }

    public void showLoader(boolean show) {
        binding.favoriteUpdatingLoader.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

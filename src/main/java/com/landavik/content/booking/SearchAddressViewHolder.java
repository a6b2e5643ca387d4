/*
 * Shows one address search row and reports taps on it. bindAddress stores the row's item and fills
 * the views, and the click listener set up in the constructor reads that stored item when tapped.
 * Favorite rows take their icon, title and description from an EditFavoriteDialog favorite model.
 * Other rows show street and city from the address, with a flight icon for airports and a chevron
 * when a street number is needed.
 */
package com.landavik.content.booking;

import android.view.View;

import com.landavik.R;
import com.landavik.api.entity.Address;
import com.landavik.api.entity.AddressType;
import com.landavik.content.booking.dialog.EditFavoriteDialog;
import com.landavik.databinding.ListItemSearchBinding;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;

public class SearchAddressViewHolder extends SearchViewHolder {
    private final Translate translate;
    /**
     * The last bound item; it stays null until the first bindAddress call.
     */
    private SearchItem searchItem;
    private final ListItemSearchBinding binding;

    SearchAddressViewHolder(ListItemSearchBinding binding, SearchAdapter.Delegate delegate, Translate translate) {
        super(binding.getRoot());

        this.binding = binding;
        this.translate = translate;

        // The item is read at tap time, so a recycled holder reports the item it currently shows,
        // and taps before any bind are ignored.
        itemView.setOnClickListener(v -> {
            final SearchItem currentItem = searchItem;
            if (currentItem != null) {
                delegate.didTapSearchAddress(currentItem.getAddress());
            }
        });
    }

    @Override
    public void bindAddress(@Nonnull SearchItem searchItem) {
        this.searchItem = searchItem;

        // Both branches set the icon, text, chevron and divider views, because a reused holder
        // would otherwise keep the state of the row it showed before.
        if (searchItem.isFavorite()) {
            final EditFavoriteDialog.FavoriteModel favoriteModel =
                    new EditFavoriteDialog.FavoriteModel.Favorite(searchItem.getFavoriteAddress());

            binding.favoritesItemIconSearch.setVisibility(View.VISIBLE);
            binding.favoritesItemIconSearch.setImageResource(favoriteModel.getIconRes());
            binding.streetName.setText(favoriteModel.getTitleKey().toString(translate));
            // Favorite rows never show a chevron and always show a divider, whatever showDivider
            // says.
            binding.chevronView.setVisibility(View.GONE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.cityName.setText(favoriteModel.getDescriptionKey().toString(translate));
        } else {
            final Address address = this.searchItem.getAddress();
            binding.streetName.setText(address.getFullStreetDescription());

            // Only airport addresses get an icon; for other types the icon view is removed from
            // layout.
            if (address.getAddressType() == AddressType.AIRPORT) {
                binding.favoritesItemIconSearch.setVisibility(View.VISIBLE);
                binding.favoritesItemIconSearch.setImageResource(R.drawable.booking_card_flight);
            } else {
                binding.favoritesItemIconSearch.setVisibility(View.GONE);
            }

            binding.cityName.setText(address.getCity());
            // The chevron appears only when the address still needs a street number.
            binding.chevronView.setVisibility(address.needsAStreetNumber() ? View.VISIBLE : View.GONE);
            binding.divider.setVisibility(searchItem.showDivider ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Row holder for the favorites section header, whose show-more button switches between the
 * collapsed and expanded favorites list. It keeps the last bound SearchItem so that a click asks
 * the delegate for the opposite of that item's headerIsShowingMore.
 */
package com.landavik.content.booking;

import android.view.View;

import com.landavik.R;
import com.landavik.databinding.ListItemSearchViewHeaderBinding;

import javax.annotation.Nonnull;

class FavoritesHeaderSearchViewHolder extends SearchViewHolder {
	@Nonnull private final ListItemSearchViewHeaderBinding binding;
	private SearchItem item;

	FavoritesHeaderSearchViewHolder(@Nonnull ListItemSearchViewHeaderBinding binding, FavoritesAndHistoryAdapter.Delegate delegate) {
		super(binding.getRoot());
		this.binding = binding;

		binding.getRoot().setTag(SearchItem.ViewType.FAVE_HEADER);

		binding.showMore.setOnClickListener(view -> {
			// A click before the first bind, or with no delegate, does nothing.
			if (delegate != null && item != null) {
				delegate.didTapShowMoreFavoritesButton(!item.headerIsShowingMore);
			}
		});
	}

	@Override
	public void bindAddress(@Nonnull SearchItem item) {
		this.item = item;
		if (item.headerCanShowMore) {
			binding.showMore.setVisibility(View.VISIBLE);
			if (item.headerIsShowingMore) {
				binding.showMore.setText(R.string.booking_search_showless);
			} else {
				binding.showMore.setText(R.string.booking_search_showmore);
			}
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the header layout is the
			// same with or without it.
			binding.showMore.setVisibility(View.INVISIBLE);
		}
	}
}

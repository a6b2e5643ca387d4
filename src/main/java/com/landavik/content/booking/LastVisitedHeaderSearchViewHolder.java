/*
 * Static header row for the history section: the title and the hidden show-more button are set
 * once in the constructor. Binding changes nothing, so one holder fits any history header item.
 */
package com.landavik.content.booking;

import android.view.View;

import com.landavik.R;
import com.landavik.databinding.ListItemSearchViewHeaderBinding;

import javax.annotation.Nonnull;

class LastVisitedHeaderSearchViewHolder extends SearchViewHolder {
	LastVisitedHeaderSearchViewHolder(@Nonnull ListItemSearchViewHeaderBinding binding) {
		super(binding.getRoot());

		itemView.setTag(SearchItem.ViewType.HISTORY_HEADER);

		binding.title.setText(R.string.booking_search_lastvisited);
		// GONE removes the button's space, unlike the favorites header, which uses INVISIBLE.
		binding.showMore.setVisibility(View.GONE);
	}

	@Override public void bindAddress(@Nonnull SearchItem item) {
		// Do nothing since we only show "Last visited" text
	}
}

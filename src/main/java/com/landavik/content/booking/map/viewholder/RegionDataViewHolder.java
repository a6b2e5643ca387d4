/*
 * Sets the title and message of a region information panel and switches it between VISIBLE and
 * GONE. It keeps no other state and runs no animation.
 */
package com.landavik.content.booking.map.viewholder;

import android.view.View;

import com.landavik.databinding.ViewLandavikRegionDataBinding;

// Not actually a ViewHolder
public class RegionDataViewHolder {

    private final ViewLandavikRegionDataBinding binding;

    public RegionDataViewHolder(ViewLandavikRegionDataBinding binding) {
        this.binding = binding;
    }

    public void setShouldShow(boolean shouldShow) {
        // GONE also removes the panel from the layout while it is hidden.
        binding.getRoot().setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        binding.regionTitle.setText(title);
    }

    public void setMessage(String message) {
        binding.regionMessage.setText(message);
    }
}

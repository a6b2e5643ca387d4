/*
 * Gives every row of the search list a common type, so the adapter can bind any row through
 * bindAddress with its SearchItem.
 */
package com.landavik.content.booking;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import javax.annotation.Nonnull;

/**
 * Base of the search list rows. Used as is for rows without data (the empty state), where binding
 * does nothing.
 */
public class SearchViewHolder extends RecyclerView.ViewHolder {
    public SearchViewHolder(@Nonnull View itemView) {
        super(itemView);
    }

    public void bindAddress(@Nonnull SearchItem item) {
    }
}

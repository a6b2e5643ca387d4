/*
 * Adds a vertical divider decoration to a RecyclerView, using a light grey divider drawable.
 */
package com.landavik.util

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.landavik.R

fun RecyclerView.addDividerDecor() {
    addItemDecoration(
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.divider_light_grey)
                ?.also { setDrawable(it) }
        }
    )
}

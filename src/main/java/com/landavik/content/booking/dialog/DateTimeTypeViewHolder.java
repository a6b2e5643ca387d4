/*
 * Wraps one inflated date/time item view. The constructor sets the item's title and resolves its
 * two indicator colours from the root view's context. setSelected tints the indicator's background
 * with one of those colours, and setOnClickListener sends taps anywhere on the item to the caller.
 */
package com.landavik.content.booking.dialog;

import android.graphics.ColorFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.landavik.R;
import com.landavik.databinding.DialogDatetimeItemBinding;

import javax.annotation.Nonnull;

public class DateTimeTypeViewHolder {
    private final DialogDatetimeItemBinding binding;
    private final int selectedColor;
    private final int unselectedColor;

    public DateTimeTypeViewHolder(DialogDatetimeItemBinding binding, @Nonnull String text) {
        this.binding = binding;
        this.binding.dialogDatetimeItemTitle.setText(text);
        selectedColor = ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.azure);
        unselectedColor = ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.warm_grey);
    }

    public void setSelected(boolean selected)
    {
        // SRC_ATOP paints the colour only where the background drawable is already drawn. The
        // indicator keeps its shape and alpha but turns azure when selected and warm grey
        // otherwise.
        ColorFilter colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                selected ? selectedColor : unselectedColor, BlendModeCompat.SRC_ATOP);
        binding.dialogDatetimeItemIndicator.getBackground().setColorFilter(colorFilter);
    }

    public void setOnClickListener(View.OnClickListener listener)
    {
        binding.getRoot().setOnClickListener(listener);
    }
}

/*
 * Wraps the grey chip layout, whose root is the chip TextView itself. inflate loads
 * R.layout.grey_chip_item and calls bind, which does no ID lookups and stores the one root view in
 * both rootView and chip, so both fields are the same object.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

import java.util.Objects;

public final class GreyChipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chip;

  private GreyChipItemBinding(@NonNull TextView rootView, @NonNull TextView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GreyChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreyChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grey_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreyChipItemBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException carrying the message rootView; a root of another type
    // fails at the TextView cast instead.
    Objects.requireNonNull(rootView, "rootView");

    TextView chip = (TextView) rootView;

    return new GreyChipItemBinding((TextView) rootView, chip);
  }
}

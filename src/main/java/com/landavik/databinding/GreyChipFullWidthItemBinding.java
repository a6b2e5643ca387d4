/*
 * Wraps the grey full-width chip layout, whose root view is itself the chip TextView, so there are
 * no child lookups. inflate loads R.layout.grey_chip_full_width_item, and bind casts that root and
 * stores it as both rootView and chip.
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

public final class GreyChipFullWidthItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chip;

  private GreyChipFullWidthItemBinding(@NonNull TextView rootView, @NonNull TextView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GreyChipFullWidthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreyChipFullWidthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grey_chip_full_width_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreyChipFullWidthItemBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView; a root that is not a
    // TextView throws ClassCastException at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    TextView chip = (TextView) rootView;

    return new GreyChipFullWidthItemBinding((TextView) rootView, chip);
  }
}

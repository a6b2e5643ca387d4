/*
 * Wraps the blue_chip_item layout, whose root view is itself the only bound TextView, in a typed
 * holder. Both inflate overloads create the view and hand it to bind, and bind can also wrap a
 * view that already exists.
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

/**
 * Layout file name: blue_chip_item.xml
 * 
 */
public final class BlueChipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chip;

  private BlueChipItemBinding(@NonNull TextView rootView, @NonNull TextView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching is done on the next line, and only when asked for.
    View root = inflater.inflate(R.layout.blue_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueChipItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child to look up, so chip is the root itself, and chip and getRoot()
    // return the same object. A root that is not a TextView fails here with ClassCastException.
    TextView chip = (TextView) rootView;

    return new BlueChipItemBinding((TextView) rootView, chip);
  }
}

/*
 * Wraps a layout whose root is itself a single TextView, so the binding holds only that root and
 * bind performs no child lookups.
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

public final class MenuTripsItemHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MenuTripsItemHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTripsItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTripsItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the TextView root, then attaches manually
    // when asked.
    View root = inflater.inflate(R.layout.menu_trips_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTripsItemHeaderBinding bind(@NonNull View rootView) {
    // The explicit check makes a null from a caller that ignores the annotation fail here with the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuTripsItemHeaderBinding((TextView) rootView);
  }
}

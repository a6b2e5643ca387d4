/*
 * Wraps a layout consisting only of a ProgressBar, exposing it as the root with no child fields
 * and no id lookups.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuTripsItemProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private MenuTripsItemProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTripsItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTripsItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.menu_trips_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTripsItemProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ProgressBar, so bind only
    // accepts a root of this layout or a view of the same type.
    return new MenuTripsItemProgressBinding((ProgressBar) rootView);
  }
}

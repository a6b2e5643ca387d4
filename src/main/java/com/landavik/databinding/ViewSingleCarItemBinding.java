/*
 * Wraps the view_single_car_item layout, whose root is one ImageView with no children, and returns
 * it through getRoot(). The inflate overloads pass the inflated root to bind, which only
 * null-checks and casts it.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ViewSingleCarItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewSingleCarItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params. The view is added to it by addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_single_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleCarItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not an ImageView.
    return new ViewSingleCarItemBinding((ImageView) rootView);
  }
}

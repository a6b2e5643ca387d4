/*
 * Wraps the view_landavik_rating_bar layout, whose LinearLayout root is also exposed as ratingBar;
 * no child views are looked up. Both inflate overloads end in bind, which rejects null and casts
 * the root.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ViewLandavikRatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The very same object that getRoot() returns, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final LinearLayout ratingBar;

  private ViewLandavikRatingBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandavikRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandavikRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_landavik_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandavikRatingBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here. rootView is cast again
    // below, so both constructor arguments are the same instance.
    LinearLayout ratingBar = (LinearLayout) rootView;

    return new ViewLandavikRatingBarBinding((LinearLayout) rootView, ratingBar);
  }
}

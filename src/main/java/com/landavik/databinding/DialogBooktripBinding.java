/*
 * Binds the book-trip dialog layout, whose binding exposes no child views, only the LinearLayout
 * root. inflate creates the layout detached and calls bind, which checks for null and casts the
 * root.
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

public final class DialogBooktripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds only the root, because this binding has no ID lookups to keep.
   */
  private DialogBooktripBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBooktripBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBooktripBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Detached inflate returns the layout root; with attachToParent true a null parent makes
    // addView throw.
    final View root = inflater.inflate(R.layout.dialog_booktrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBooktripBinding bind(@NonNull final View rootView) {
    // Explicit check because no findViewById call would otherwise touch rootView; a null rootView
    // gets an exception naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException here.
    return new DialogBooktripBinding((LinearLayout) rootView);
  }
}

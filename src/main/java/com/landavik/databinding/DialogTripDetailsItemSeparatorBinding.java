/*
 * Wraps the dialog_trip_details_item_separator layout, whose root is a plain View with no children
 * looked up, so the binding only carries that root. inflate creates it and hands it to bind.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogTripDetailsItemSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogTripDetailsItemSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripDetailsItemSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripDetailsItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_trip_details_item_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripDetailsItemSeparatorBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. Since @NonNull is not checked
    // at runtime, it turns null into an NPE with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the root is stored as View, so any non-null view type is accepted.
    return new DialogTripDetailsItemSeparatorBinding(rootView);
  }
}

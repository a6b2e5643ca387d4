/*
 * Wraps the loader_view layout, whose FrameLayout root is the only view it holds, so callers get
 * back just that root. Both inflate overloads end in bind, which rejects null and casts the view.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class LoaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoaderViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView". A view that
    // is not a FrameLayout gets past this check but fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoaderViewBinding((FrameLayout) rootView);
  }
}

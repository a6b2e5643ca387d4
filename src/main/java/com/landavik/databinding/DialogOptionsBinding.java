/*
 * Wraps the dialog_options layout, whose root view is itself the RecyclerView, so getRoot and
 * optionsRecyclerView return the same object. Both inflate overloads end in bind, and callers can
 * also pass an already inflated view straight to bind.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogOptionsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  private DialogOptionsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView optionsRecyclerView) {
    this.rootView = rootView;
    this.optionsRecyclerView = optionsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a parent and is added
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; attaching happens with addView when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID is needed because the root is the list; the cast throws ClassCastException
    // if the view is not a RecyclerView.
    RecyclerView optionsRecyclerView = (RecyclerView) rootView;

    return new DialogOptionsBinding((RecyclerView) rootView, optionsRecyclerView);
  }
}

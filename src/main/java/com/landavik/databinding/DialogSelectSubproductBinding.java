/*
 * Wraps the dialog_select_subproduct layout, whose root is itself the RecyclerView, so getRoot and
 * subProductRecyclerView hold the same object. bind does no lookups by ID; it only rejects null
 * and casts. Both inflate overloads delegate to it.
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

public final class DialogSelectSubproductBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView subProductRecyclerView;

  private DialogSelectSubproductBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView subProductRecyclerView) {
    this.rootView = rootView;
    this.subProductRecyclerView = subProductRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSubproductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSubproductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, using the parent only for layout parameters; addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_select_subproduct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSubproductBinding bind(@NonNull View rootView) {
    // This explicit check matters because a null would otherwise pass the casts and be stored in
    // the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a RecyclerView.
    RecyclerView subProductRecyclerView = (RecyclerView) rootView;

    return new DialogSelectSubproductBinding((RecyclerView) rootView, subProductRecyclerView);
  }
}

/*
 * Binds the picker's spinner layout, which has two divider views and a ListView under a
 * RelativeLayout root. Each inflate overload inflates without attaching and delegates to bind.
 * bind checks divider1, divider2 and listView in that order and stops at the first that is absent.
 * When all three are present, it returns a holder whose final fields keep those references for the
 * life of the view.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DatetimepickerSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific API on either divider.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ListView listView;

  private DatetimepickerSpinnerLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final View divider1, @NonNull final View divider2, @NonNull final ListView listView) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimepickerSpinnerLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimepickerSpinnerLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root; the flag is honoured by the
    // addView below, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.datetimepicker_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimepickerSpinnerLayoutBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Check order decides which ID is reported: if both dividers were missing, the message names
      // divider1.
      id = R.id.divider1;
      final View divider1 = rootView.findViewById(id);
      if (divider1 == null) break missingId;
      id = R.id.divider2;
      final View divider2 = rootView.findViewById(id);
      if (divider2 == null) break missingId;
      id = R.id.listView;
      final ListView listView = rootView.findViewById(id);
      if (listView == null) break missingId;
      // The root is cast unchecked; a layout whose root is not a RelativeLayout fails with
      // ClassCastException here.
      return new DatetimepickerSpinnerLayoutBinding((RelativeLayout) rootView, divider1, divider2, listView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

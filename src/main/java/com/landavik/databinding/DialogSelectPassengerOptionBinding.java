/*
 * Wraps the dialog_select_passenger_option layout, whose root LinearLayout is also exposed as
 * listPassengerOptions. Both fields therefore point at the same view, and bind performs no child
 * lookups. The inflate overloads inflate the layout, optionally attach it, and then call bind.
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

public final class DialogSelectPassengerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listPassengerOptions;

  private DialogSelectPassengerOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listPassengerOptions) {
    this.rootView = rootView;
    this.listPassengerOptions = listPassengerOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPassengerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPassengerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_passenger_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPassengerOptionBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts unchanged and end up stored in fields marked
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout listPassengerOptions = (LinearLayout) rootView;

    return new DialogSelectPassengerOptionBinding((LinearLayout) rootView, listPassengerOptions);
  }
}

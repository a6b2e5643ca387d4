/*
 * Wraps the dialog_datetime_item layout, a LinearLayout row holding a plain indicator View and a
 * title TextView. inflate always delegates to bind, and bind calls the private constructor only
 * after both children are found. Each instance therefore carries non-null references for its
 * lifetime.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogDatetimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a widget of any class with this ID passes the lookup, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View dialogDatetimeItemIndicator;

  @NonNull
  public final TextView dialogDatetimeItemTitle;

  private DialogDatetimeItemBinding(@NonNull LinearLayout rootView,
      @NonNull View dialogDatetimeItemIndicator, @NonNull TextView dialogDatetimeItemTitle) {
    this.rootView = rootView;
    this.dialogDatetimeItemIndicator = dialogDatetimeItemIndicator;
    this.dialogDatetimeItemTitle = dialogDatetimeItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatetimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatetimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's own root rather
    // than parent, and bind receives the right view; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_datetime_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatetimeItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_datetime_item_indicator;
      View dialogDatetimeItemIndicator = rootView.findViewById(id);
      if (dialogDatetimeItemIndicator == null) {
        break missingId;
      }

      id = R.id.dialog_datetime_item_title;
      TextView dialogDatetimeItemTitle = rootView.findViewById(id);
      if (dialogDatetimeItemTitle == null) {
        break missingId;
      }

      // The lookups above succeed for IDs anywhere under rootView, but the cast requires rootView
      // itself to be a LinearLayout, or a ClassCastException follows.
      return new DialogDatetimeItemBinding((LinearLayout) rootView, dialogDatetimeItemIndicator,
          dialogDatetimeItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

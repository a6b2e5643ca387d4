/*
 * Wraps the dialog_trip_details_item_horizontal layout: a LinearLayout root holding a title
 * TextView and a data TextView. inflate creates the row and delegates to bind, which requires both
 * text views before building the binding. The vertical item layout uses the same two ids. Each
 * binding searches only the tree it is given, so rows of either kind can sit under one parent
 * without lookups crossing between rows.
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

public final class DialogTripDetailsItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTripDetailsItemData;

  @NonNull
  public final TextView dialogTripDetailsItemTitle;

  private DialogTripDetailsItemHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTripDetailsItemData,
      @NonNull TextView dialogTripDetailsItemTitle) {
    this.rootView = rootView;
    this.dialogTripDetailsItemData = dialogTripDetailsItemData;
    this.dialogTripDetailsItemTitle = dialogTripDetailsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripDetailsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripDetailsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params during inflation. addView then attaches the row when
    // asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trip_details_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripDetailsItemHorizontalBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Data is looked up before title, so when both are absent the error names
    // dialog_trip_details_item_data.
    missingId: {
      id = R.id.dialog_trip_details_item_data;
      TextView dialogTripDetailsItemData = rootView.findViewById(id);
      if (dialogTripDetailsItemData == null) {
        break missingId;
      }

      id = R.id.dialog_trip_details_item_title;
      TextView dialogTripDetailsItemTitle = rootView.findViewById(id);
      if (dialogTripDetailsItemTitle == null) {
        break missingId;
      }

      // Casting the root last means a non-LinearLayout root with both children present raises
      // ClassCastException instead of the missing-view error.
      return new DialogTripDetailsItemHorizontalBinding((LinearLayout) rootView,
          dialogTripDetailsItemData, dialogTripDetailsItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

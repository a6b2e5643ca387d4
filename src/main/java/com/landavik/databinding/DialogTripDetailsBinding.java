/*
 * Wraps the dialog_trip_details layout, a LinearLayout root with two required LinearLayout
 * children, details_info and menu_trip_detail_card_items. inflate builds the tree and passes it to
 * bind. bind finds both children, casts the root and returns the binding, or throws an NPE naming
 * the first missing child.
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

public final class DialogTripDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailsInfo;

  @NonNull
  public final LinearLayout menuTripDetailCardItems;

  private DialogTripDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsInfo, @NonNull LinearLayout menuTripDetailCardItems) {
    this.rootView = rootView;
    this.detailsInfo = detailsInfo;
    this.menuTripDetailCardItems = menuTripDetailCardItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape layout params while the view stays
    // detached. If attachToParent asks for addView, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripDetailsBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // details_info is checked first, so a tree lacking both children reports details_info, and a
    // tree lacking only the card-items container reports menu_trip_detail_card_items.
    missingId: {
      id = R.id.details_info;
      LinearLayout detailsInfo = rootView.findViewById(id);
      if (detailsInfo == null) {
        break missingId;
      }

      id = R.id.menu_trip_detail_card_items;
      LinearLayout menuTripDetailCardItems = rootView.findViewById(id);
      if (menuTripDetailCardItems == null) {
        break missingId;
      }

      // Casting the root last means a non-LinearLayout root with both children present raises
      // ClassCastException.
      return new DialogTripDetailsBinding((LinearLayout) rootView, detailsInfo,
          menuTripDetailCardItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

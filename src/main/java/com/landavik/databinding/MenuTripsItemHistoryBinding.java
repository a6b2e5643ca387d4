/*
 * Binds a history row whose ConstraintLayout root holds four required children: a description, an
 * icon, a rate and a title. inflate loads the layout and delegates to bind, which resolves each
 * child by id in that order. bind then either constructs the binding or throws a
 * NullPointerException carrying the resource name of the first id not found.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Holds final references captured at bind time; if a child view in the tree is later replaced,
 * this binding does not reflect it.
 */
public final class MenuTripsItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuTripsItemHistoryDescription;

  @NonNull
  public final ImageView menuTripsItemHistoryIcon;

  @NonNull
  public final TextView menuTripsItemHistoryRate;

  @NonNull
  public final TextView menuTripsItemHistoryTitle;

  private MenuTripsItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuTripsItemHistoryDescription,
      @NonNull ImageView menuTripsItemHistoryIcon, @NonNull TextView menuTripsItemHistoryRate,
      @NonNull TextView menuTripsItemHistoryTitle) {
    this.rootView = rootView;
    this.menuTripsItemHistoryDescription = menuTripsItemHistoryDescription;
    this.menuTripsItemHistoryIcon = menuTripsItemHistoryIcon;
    this.menuTripsItemHistoryRate = menuTripsItemHistoryRate;
    this.menuTripsItemHistoryTitle = menuTripsItemHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTripsItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTripsItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached, so bind receives the
    // row itself; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.menu_trips_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTripsItemHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: with rate and title both absent, the block exits
    // at rate and the message names the rate id.
    missingId: {
      id = R.id.menu_trips_item_history_description;
      TextView menuTripsItemHistoryDescription = rootView.findViewById(id);
      if (menuTripsItemHistoryDescription == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_history_icon;
      ImageView menuTripsItemHistoryIcon = rootView.findViewById(id);
      if (menuTripsItemHistoryIcon == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_history_rate;
      TextView menuTripsItemHistoryRate = rootView.findViewById(id);
      if (menuTripsItemHistoryRate == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_history_title;
      TextView menuTripsItemHistoryTitle = rootView.findViewById(id);
      if (menuTripsItemHistoryTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout, even when all four children were found.
      return new MenuTripsItemHistoryBinding((ConstraintLayout) rootView,
          menuTripsItemHistoryDescription, menuTripsItemHistoryIcon, menuTripsItemHistoryRate,
          menuTripsItemHistoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

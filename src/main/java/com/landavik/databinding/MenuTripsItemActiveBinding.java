/*
 * Binds one inflated or existing row layout to typed fields for its nine child views plus the
 * ConstraintLayout root. Both inflate overloads lead into bind, which looks up each child by id in
 * a fixed order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final and set once in the
 * private constructor, so a binding reflects the view tree it was created from and must be
 * recreated if that tree is replaced.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.gms.maps.MapView;

/**
 * Instances exist only through bind, so every public field is non-null once an instance is
 * returned.
 */
public final class MenuTripsItemActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline menuTripsItemActiveCollapseGuideline;

  @NonNull
  public final TextView menuTripsItemActiveDescription;

  @NonNull
  public final TextView menuTripsItemActiveExpandCancel;

  @NonNull
  public final TextView menuTripsItemActiveExpandShowTrip;

  @NonNull
  public final TextView menuTripsItemActiveExpandStatus;

  @NonNull
  public final ImageView menuTripsItemActiveIcon;

  @NonNull
  public final MapView menuTripsItemActiveMap;

  @NonNull
  public final TextView menuTripsItemActiveTitle;

  /**
   * A ConstraintLayout Group held as a plain typed reference; setting visibility on it applies to
   * whichever views the layout assigns to the group.
   */
  @NonNull
  public final Group menuTripsItemExpandGroup;

  private MenuTripsItemActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline menuTripsItemActiveCollapseGuideline,
      @NonNull TextView menuTripsItemActiveDescription,
      @NonNull TextView menuTripsItemActiveExpandCancel,
      @NonNull TextView menuTripsItemActiveExpandShowTrip,
      @NonNull TextView menuTripsItemActiveExpandStatus, @NonNull ImageView menuTripsItemActiveIcon,
      @NonNull MapView menuTripsItemActiveMap, @NonNull TextView menuTripsItemActiveTitle,
      @NonNull Group menuTripsItemExpandGroup) {
    this.rootView = rootView;
    this.menuTripsItemActiveCollapseGuideline = menuTripsItemActiveCollapseGuideline;
    this.menuTripsItemActiveDescription = menuTripsItemActiveDescription;
    this.menuTripsItemActiveExpandCancel = menuTripsItemActiveExpandCancel;
    this.menuTripsItemActiveExpandShowTrip = menuTripsItemActiveExpandShowTrip;
    this.menuTripsItemActiveExpandStatus = menuTripsItemActiveExpandStatus;
    this.menuTripsItemActiveIcon = menuTripsItemActiveIcon;
    this.menuTripsItemActiveMap = menuTripsItemActiveMap;
    this.menuTripsItemActiveTitle = menuTripsItemActiveTitle;
    this.menuTripsItemExpandGroup = menuTripsItemExpandGroup;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind and stored in the constructor, not a
   * new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTripsItemActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; a true attachToParent requires a non-null parent, since
   * parent.addView is called on it directly.
   */
  @NonNull
  public static MenuTripsItemActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // to the root while still returning the inflated root rather than the parent; attachment is
    // then done by hand below.
    View root = inflater.inflate(R.layout.menu_trips_item_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTripsItemActiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if both the description and the icon are absent, id is left at the description
    // id, because the description is checked before the icon.
    missingId: {
      id = R.id.menu_trips_item_active_collapse_guideline;
      Guideline menuTripsItemActiveCollapseGuideline = rootView.findViewById(id);
      if (menuTripsItemActiveCollapseGuideline == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_active_description;
      TextView menuTripsItemActiveDescription = rootView.findViewById(id);
      if (menuTripsItemActiveDescription == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_active_expand_cancel;
      TextView menuTripsItemActiveExpandCancel = rootView.findViewById(id);
      if (menuTripsItemActiveExpandCancel == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_active_expand_show_trip;
      TextView menuTripsItemActiveExpandShowTrip = rootView.findViewById(id);
      if (menuTripsItemActiveExpandShowTrip == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_active_expand_status;
      TextView menuTripsItemActiveExpandStatus = rootView.findViewById(id);
      if (menuTripsItemActiveExpandStatus == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_active_icon;
      ImageView menuTripsItemActiveIcon = rootView.findViewById(id);
      if (menuTripsItemActiveIcon == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_active_map;
      MapView menuTripsItemActiveMap = rootView.findViewById(id);
      if (menuTripsItemActiveMap == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_active_title;
      TextView menuTripsItemActiveTitle = rootView.findViewById(id);
      if (menuTripsItemActiveTitle == null) {
        break missingId;
      }

      id = R.id.menu_trips_item_expand_group;
      Group menuTripsItemExpandGroup = rootView.findViewById(id);
      if (menuTripsItemExpandGroup == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MenuTripsItemActiveBinding((ConstraintLayout) rootView,
          menuTripsItemActiveCollapseGuideline, menuTripsItemActiveDescription,
          menuTripsItemActiveExpandCancel, menuTripsItemActiveExpandShowTrip,
          menuTripsItemActiveExpandStatus, menuTripsItemActiveIcon, menuTripsItemActiveMap,
          menuTripsItemActiveTitle, menuTripsItemExpandGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

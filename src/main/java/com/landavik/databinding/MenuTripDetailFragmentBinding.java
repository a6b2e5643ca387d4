/*
 * Binds the menu_trip_detail_fragment layout to typed fields: a CoordinatorLayout root, a
 * LinearLayout of card items, a NestedScrollView and a FragmentContainerView alongside the rate
 * button. Callers use an inflate overload or call bind on a view they already have, and every path
 * ends in bind, which resolves the four children before the private constructor runs. The fragment
 * container is only a host view here: nothing in this class adds a fragment to it.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.customviews.LandavikStatusButton;

/**
 * Holds the trip detail layout, including the map's fragment container and the rate button, which
 * is a LandavikStatusButton.
 */
public final class MenuTripDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout menuTripDetailCardItems;

  @NonNull
  public final NestedScrollView menuTripDetailFavoriteScroll;

  @NonNull
  public final FragmentContainerView menuTripDetailMapFragmentContainer;

  @NonNull
  public final LandavikStatusButton menuTripDetailRateButton;

  private MenuTripDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout menuTripDetailCardItems,
      @NonNull NestedScrollView menuTripDetailFavoriteScroll,
      @NonNull FragmentContainerView menuTripDetailMapFragmentContainer,
      @NonNull LandavikStatusButton menuTripDetailRateButton) {
    this.rootView = rootView;
    this.menuTripDetailCardItems = menuTripDetailCardItems;
    this.menuTripDetailFavoriteScroll = menuTripDetailFavoriteScroll;
    this.menuTripDetailMapFragmentContainer = menuTripDetailMapFragmentContainer;
    this.menuTripDetailRateButton = menuTripDetailRateButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTripDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent; attaching it is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTripDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the CoordinatorLayout root, not parent, because attachToRoot is false;
    // the manual addView keeps that true even when attachToParent is set.
    View root = inflater.inflate(R.layout.menu_trip_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four views are required. The rate button must be a LandavikStatusButton and the root a
   * CoordinatorLayout, or the assignment casts throw ClassCastException.
   */
  @NonNull
  public static MenuTripDetailFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report the resource name.
    int id;
    // Lookups run card items, favorite scroll, map container, rate button; the first null leaves
    // its id in id and jumps past the return, so if the container and the button are both missing
    // only menu_trip_detail_map_fragment_container is reported.
    missingId: {
      id = R.id.menu_trip_detail_card_items;
      LinearLayout menuTripDetailCardItems = rootView.findViewById(id);
      if (menuTripDetailCardItems == null) {
        break missingId;
      }

      id = R.id.menu_trip_detail_favorite_scroll;
      NestedScrollView menuTripDetailFavoriteScroll = rootView.findViewById(id);
      if (menuTripDetailFavoriteScroll == null) {
        break missingId;
      }

      id = R.id.menu_trip_detail_map_fragment_container;
      FragmentContainerView menuTripDetailMapFragmentContainer = rootView.findViewById(id);
      if (menuTripDetailMapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.menu_trip_detail_rate_button;
      LandavikStatusButton menuTripDetailRateButton = rootView.findViewById(id);
      if (menuTripDetailRateButton == null) {
        break missingId;
      }

      return new MenuTripDetailFragmentBinding((CoordinatorLayout) rootView,
          menuTripDetailCardItems, menuTripDetailFavoriteScroll,
          menuTripDetailMapFragmentContainer, menuTripDetailRateButton);
    }
    // The message uses the resource name, which carries the package and the id's entry name rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

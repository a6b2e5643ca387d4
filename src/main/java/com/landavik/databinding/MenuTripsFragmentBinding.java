/*
 * Binds the menu_trips_fragment layout: a SwipeRefreshLayout root that doubles as the
 * menuTripsSwipeRefresh field, plus a no-history TextView and a RecyclerView found by id. Both
 * inflate overloads end in bind, which checks those two children in order and then builds the
 * binding from them and the root.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuTripsFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView menuTripsNoHistory;

  @NonNull
  public final RecyclerView menuTripsRv;

  /**
   * Holds the root object again; unlike the other fields it is never looked up, so its presence is
   * guaranteed once the root cast succeeds.
   */
  @NonNull
  public final SwipeRefreshLayout menuTripsSwipeRefresh;

  private MenuTripsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView menuTripsNoHistory, @NonNull RecyclerView menuTripsRv,
      @NonNull SwipeRefreshLayout menuTripsSwipeRefresh) {
    this.rootView = rootView;
    this.menuTripsNoHistory = menuTripsNoHistory;
    this.menuTripsRv = menuTripsRv;
    this.menuTripsSwipeRefresh = menuTripsSwipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTripsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTripsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_trips_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTripsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report the resource name.
    int id;
    // Only menu_trips_no_history and menu_trips_rv can be reported missing; when both are absent
    // the message names menu_trips_no_history, because it is checked first.
    missingId: {
      id = R.id.menu_trips_no_history;
      TextView menuTripsNoHistory = rootView.findViewById(id);
      if (menuTripsNoHistory == null) {
        break missingId;
      }

      id = R.id.menu_trips_rv;
      RecyclerView menuTripsRv = rootView.findViewById(id);
      if (menuTripsRv == null) {
        break missingId;
      }

      // The root is cast twice, here and as the constructor's first argument; a root of any other
      // type throws ClassCastException at this line.
      SwipeRefreshLayout menuTripsSwipeRefresh = (SwipeRefreshLayout) rootView;

      return new MenuTripsFragmentBinding((SwipeRefreshLayout) rootView, menuTripsNoHistory,
          menuTripsRv, menuTripsSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

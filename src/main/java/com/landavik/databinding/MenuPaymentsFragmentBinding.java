/*
 * Binds the menu_payments_fragment layout, whose root is a SwipeRefreshLayout wrapping a required
 * RecyclerView. Both inflate overloads end in bind, which looks up the RecyclerView and then
 * reuses the root as the swipe-refresh field. As a result rootView and menuPaymentsSwipeRefresh
 * always refer to the same object.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuPaymentsFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView menuPaymentsRv;

  /**
   * Same object as rootView, exposed as a public field while rootView itself is private and
   * reachable only through getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout menuPaymentsSwipeRefresh;

  private MenuPaymentsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView menuPaymentsRv,
      @NonNull SwipeRefreshLayout menuPaymentsSwipeRefresh) {
    this.rootView = rootView;
    this.menuPaymentsRv = menuPaymentsRv;
    this.menuPaymentsSwipeRefresh = menuPaymentsSwipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_payments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPaymentsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report the resource name.
    int id;
    missingId: {
      id = R.id.menu_payments_rv;
      RecyclerView menuPaymentsRv = rootView.findViewById(id);
      if (menuPaymentsRv == null) {
        break missingId;
      }

      // No findViewById for the swipe refresh: the root itself is that view, so only the
      // RecyclerView can be reported missing, and a root of another type throws ClassCastException
      // here instead.
      SwipeRefreshLayout menuPaymentsSwipeRefresh = (SwipeRefreshLayout) rootView;

      return new MenuPaymentsFragmentBinding((SwipeRefreshLayout) rootView, menuPaymentsRv,
          menuPaymentsSwipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

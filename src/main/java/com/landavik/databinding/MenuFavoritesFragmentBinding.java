/*
 * Binds the menu_favorites_fragment layout, whose SwipeRefreshLayout root holds a Button, a
 * TextView and a RecyclerView. Inflating a new view and binding an existing one share the same
 * path through bind. bind finds the three children by id and throws, naming the first one missing.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuFavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button menuFavoritesAddButton;

  @NonNull
  public final TextView menuFavoritesEmpty;

  @NonNull
  public final RecyclerView menuFavoritesRv;

  private MenuFavoritesFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button menuFavoritesAddButton, @NonNull TextView menuFavoritesEmpty,
      @NonNull RecyclerView menuFavoritesRv) {
    this.rootView = rootView;
    this.menuFavoritesAddButton = menuFavoritesAddButton;
    this.menuFavoritesEmpty = menuFavoritesEmpty;
    this.menuFavoritesRv = menuFavoritesRv;
  }

  @NonNull
  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation. The view is attached below on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_favorites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFavoritesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup means a break carries the failed view's id out of the block.
    // For example, if menu_favorites_empty is missing, the RecyclerView is never searched and that
    // id is reported.
    missingId: {
      id = R.id.menu_favorites_add_button;
      Button menuFavoritesAddButton = rootView.findViewById(R.id.menu_favorites_add_button);
      if (menuFavoritesAddButton == null) {
        break missingId;
      }

      id = R.id.menu_favorites_empty;
      TextView menuFavoritesEmpty = rootView.findViewById(R.id.menu_favorites_empty);
      if (menuFavoritesEmpty == null) {
        break missingId;
      }

      id = R.id.menu_favorites_rv;
      RecyclerView menuFavoritesRv = rootView.findViewById(R.id.menu_favorites_rv);
      if (menuFavoritesRv == null) {
        break missingId;
      }

      // Once all three children are found, the root is cast to SwipeRefreshLayout. A root of any
      // other type throws ClassCastException.
      return new MenuFavoritesFragmentBinding((SwipeRefreshLayout) rootView, menuFavoritesAddButton,
          menuFavoritesEmpty, menuFavoritesRv);
    }
    // The integer id from the failed lookup becomes a readable resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

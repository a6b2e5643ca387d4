/*
 * Binds the menu_favorites_add_fragment layout, a ConstraintLayout root with a divider view, a
 * RecyclerView and an EditText. inflate builds the view and optionally adds it to a parent, then
 * defers to bind. bind resolves the three children in order and throws, naming the first missing
 * id.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuFavoritesAddFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View menuFavoritesAddDivider;

  @NonNull
  public final RecyclerView menuFavoritesAddRv;

  @NonNull
  public final EditText menuFavoritesAddSearch;

  private MenuFavoritesAddFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View menuFavoritesAddDivider, @NonNull RecyclerView menuFavoritesAddRv,
      @NonNull EditText menuFavoritesAddSearch) {
    this.rootView = rootView;
    this.menuFavoritesAddDivider = menuFavoritesAddDivider;
    this.menuFavoritesAddRv = menuFavoritesAddRv;
    this.menuFavoritesAddSearch = menuFavoritesAddSearch;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFavoritesAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFavoritesAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only shapes the layout params. The explicit
    // addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.menu_favorites_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFavoritesAddFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this labelled block with id still set to that child. For
    // example, a missing menu_favorites_add_rv skips the EditText lookup and reports
    // R.id.menu_favorites_add_rv.
    missingId: {
      id = R.id.menu_favorites_add_divider;
      View menuFavoritesAddDivider = rootView.findViewById(R.id.menu_favorites_add_divider);
      if (menuFavoritesAddDivider == null) {
        break missingId;
      }

      id = R.id.menu_favorites_add_rv;
      RecyclerView menuFavoritesAddRv = rootView.findViewById(R.id.menu_favorites_add_rv);
      if (menuFavoritesAddRv == null) {
        break missingId;
      }

      id = R.id.menu_favorites_add_search;
      // Assigned as an EditText, so a different view class under this id throws ClassCastException
      // rather than failing the null check.
      EditText menuFavoritesAddSearch = rootView.findViewById(R.id.menu_favorites_add_search);
      if (menuFavoritesAddSearch == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new MenuFavoritesAddFragmentBinding((ConstraintLayout) rootView,
          menuFavoritesAddDivider, menuFavoritesAddRv, menuFavoritesAddSearch);
    }
    // Converts the id left by the break into its resource name, so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

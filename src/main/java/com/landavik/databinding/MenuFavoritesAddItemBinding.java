/*
 * Binds the menu_favorites_add_item layout, a ConstraintLayout root holding two text views and two
 * image views. The inflate overloads create the view, attach it only on request, and pass it to
 * bind. bind looks up the four children in a fixed order and builds the object only if every one
 * exists. Otherwise it throws a NullPointerException carrying the missing view's resource name.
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

public final class MenuFavoritesAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuFavoritesAddItemDescription;

  @NonNull
  public final ImageView menuFavoritesAddItemIcon;

  @NonNull
  public final ImageView menuFavoritesAddItemIndicator;

  @NonNull
  public final TextView menuFavoritesAddItemTitle;

  private MenuFavoritesAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuFavoritesAddItemDescription, @NonNull ImageView menuFavoritesAddItemIcon,
      @NonNull ImageView menuFavoritesAddItemIndicator, @NonNull TextView menuFavoritesAddItemTitle) {
    this.rootView = rootView;
    this.menuFavoritesAddItemDescription = menuFavoritesAddItemDescription;
    this.menuFavoritesAddItemIcon = menuFavoritesAddItemIcon;
    this.menuFavoritesAddItemIndicator = menuFavoritesAddItemIndicator;
    this.menuFavoritesAddItemTitle = menuFavoritesAddItemTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFavoritesAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFavoritesAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows parent for layout params without attaching. Attaching is done separately
    // below, and only works when parent is not null.
    View root = inflater.inflate(R.layout.menu_favorites_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFavoritesAddItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so leaving the block early reports the
    // right view. If description is missing, the search stops at once and the message names
    // R.id.menu_favorites_add_item_description. If only title is missing, three lookups succeed
    // first.
    missingId: {
      id = R.id.menu_favorites_add_item_description;
      TextView menuFavoritesAddItemDescription = rootView.findViewById(R.id.menu_favorites_add_item_description);
      if (menuFavoritesAddItemDescription == null) {
        break missingId;
      }

      id = R.id.menu_favorites_add_item_icon;
      ImageView menuFavoritesAddItemIcon = rootView.findViewById(R.id.menu_favorites_add_item_icon);
      if (menuFavoritesAddItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_favorites_add_item_indicator;
      // The found view is assigned as an ImageView. If the layout holds another view class under
      // this id, a ClassCastException is thrown here.
      ImageView menuFavoritesAddItemIndicator = rootView.findViewById(R.id.menu_favorites_add_item_indicator);
      if (menuFavoritesAddItemIndicator == null) {
        break missingId;
      }

      id = R.id.menu_favorites_add_item_title;
      TextView menuFavoritesAddItemTitle = rootView.findViewById(R.id.menu_favorites_add_item_title);
      if (menuFavoritesAddItemTitle == null) {
        break missingId;
      }

      // Every child is non-null at this point. The cast requires the root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new MenuFavoritesAddItemBinding((ConstraintLayout) rootView,
          menuFavoritesAddItemDescription, menuFavoritesAddItemIcon, menuFavoritesAddItemIndicator,
          menuFavoritesAddItemTitle);
    }
    // Only a break reaches this line. The saved id is resolved to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

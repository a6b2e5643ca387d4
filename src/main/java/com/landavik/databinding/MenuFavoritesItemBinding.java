/*
 * Binds the menu_favorites_item layout, a ConstraintLayout root holding two text views, an image
 * view and a ProgressBar. Both inflate overloads inflate without attaching through the inflater
 * and finish in bind. bind checks the four children in order. It yields an object whose fields are
 * all non-null or throws, naming the first view it could not find.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuFavoritesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuFavoritesItemDescription;

  @NonNull
  public final ImageView menuFavoritesItemIcon;

  @NonNull
  public final ProgressBar menuFavoritesItemProgress;

  @NonNull
  public final TextView menuFavoritesItemTitle;

  private MenuFavoritesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuFavoritesItemDescription, @NonNull ImageView menuFavoritesItemIcon,
      @NonNull ProgressBar menuFavoritesItemProgress, @NonNull TextView menuFavoritesItemTitle) {
    this.rootView = rootView;
    this.menuFavoritesItemDescription = menuFavoritesItemDescription;
    this.menuFavoritesItemIcon = menuFavoritesItemIcon;
    this.menuFavoritesItemProgress = menuFavoritesItemProgress;
    this.menuFavoritesItemTitle = menuFavoritesItemTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFavoritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params. The separate addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_favorites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFavoritesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of the block keeps the culprit's id. For
    // example, if description and icon are found but the ProgressBar is not, title is skipped and
    // R.id.menu_favorites_item_progress is reported.
    missingId: {
      id = R.id.menu_favorites_item_description;
      TextView menuFavoritesItemDescription = rootView.findViewById(R.id.menu_favorites_item_description);
      if (menuFavoritesItemDescription == null) {
        break missingId;
      }

      id = R.id.menu_favorites_item_icon;
      ImageView menuFavoritesItemIcon = rootView.findViewById(R.id.menu_favorites_item_icon);
      if (menuFavoritesItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_favorites_item_progress;
      // Assigned as a ProgressBar, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      ProgressBar menuFavoritesItemProgress = rootView.findViewById(R.id.menu_favorites_item_progress);
      if (menuFavoritesItemProgress == null) {
        break missingId;
      }

      id = R.id.menu_favorites_item_title;
      TextView menuFavoritesItemTitle = rootView.findViewById(R.id.menu_favorites_item_title);
      if (menuFavoritesItemTitle == null) {
        break missingId;
      }

      // All four children are present here. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new MenuFavoritesItemBinding((ConstraintLayout) rootView, menuFavoritesItemDescription,
          menuFavoritesItemIcon, menuFavoritesItemProgress, menuFavoritesItemTitle);
    }
    // Reached only after a break. The id of the missing view is resolved to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

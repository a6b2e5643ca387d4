/*
 * Binds one favorites list row: a RelativeLayout root with a title, a description, an icon, a star
 * FrameLayout, an updating ProgressBar and a divider. Both inflate overloads build the row and
 * call bind, which finds all six children in a fixed order and throws on the first absent ID. bind
 * can also be called on its own to wrap a view tree that was inflated elsewhere.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class FavoritesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class can carry this ID; bind performs no cast for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar favoriteUpdatingLoader;

  @NonNull
  public final TextView favoritesItemDescription;

  @NonNull
  public final ImageView favoritesItemIcon;

  @NonNull
  public final TextView favoritesItemTitle;

  @NonNull
  public final FrameLayout starlayout;

  private FavoritesItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ProgressBar favoriteUpdatingLoader, @NonNull TextView favoritesItemDescription,
      @NonNull ImageView favoritesItemIcon, @NonNull TextView favoritesItemTitle,
      @NonNull FrameLayout starlayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.favoriteUpdatingLoader = favoriteUpdatingLoader;
    this.favoritesItemDescription = favoritesItemDescription;
    this.favoritesItemIcon = favoritesItemIcon;
    this.favoritesItemTitle = favoritesItemTitle;
    this.starlayout = starlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflate and the addView are separate steps, a non-null parent with
    // attachToParent false still gives the inflater the parent to build layout parameters from,
    // without the view being added to it.
    View root = inflater.inflate(R.layout.favorites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order divider, loader, description, icon, title, starlayout;
    // when more than one is absent, the exception names whichever comes first in that order.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorite_updating_loader;
      ProgressBar favoriteUpdatingLoader = (ProgressBar) rootView.findViewById(id);
      if (favoriteUpdatingLoader == null) {
        break missingId;
      }

      id = R.id.favorites_item_description;
      TextView favoritesItemDescription = (TextView) rootView.findViewById(id);
      if (favoritesItemDescription == null) {
        break missingId;
      }

      id = R.id.favorites_item_icon;
      ImageView favoritesItemIcon = (ImageView) rootView.findViewById(id);
      if (favoritesItemIcon == null) {
        break missingId;
      }

      id = R.id.favorites_item_title;
      TextView favoritesItemTitle = (TextView) rootView.findViewById(id);
      if (favoritesItemTitle == null) {
        break missingId;
      }

      id = R.id.starlayout;
      FrameLayout starlayout = (FrameLayout) rootView.findViewById(id);
      if (starlayout == null) {
        break missingId;
      }

      return new FavoritesItemBinding((RelativeLayout) rootView, divider, favoriteUpdatingLoader,
          favoritesItemDescription, favoritesItemIcon, favoritesItemTitle, starlayout);
    }
    // The ID of the failing lookup is turned into its resource name so the message identifies the
    // layout child, for example a name ending in favorites_item_icon when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

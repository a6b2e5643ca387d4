/*
 * Binds one search result row with a RelativeLayout root: street and city labels, a favourites
 * icon, a chevron and a divider. inflate reads the layout resource, then bind looks up five
 * children in a fixed order. The first one that is missing stops the lookups and is reported by
 * resource name through a NullPointerException.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ListItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chevronView;

  @NonNull
  public final TextView cityName;

  /**
   * Typed as a plain View, so whatever view class the layout uses for the divider binds without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView favoritesItemIconSearch;

  @NonNull
  public final TextView streetName;

  private ListItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chevronView,
      @NonNull TextView cityName, @NonNull View divider,
      @NonNull ImageView favoritesItemIconSearch, @NonNull TextView streetName) {
    this.rootView = rootView;
    this.chevronView = chevronView;
    this.cityName = cityName;
    this.divider = divider;
    this.favoritesItemIconSearch = favoritesItemIconSearch;
    this.streetName = streetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.chevronView;
      ImageView chevronView = rootView.findViewById(id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast beyond View can fail here; the only failure is an absent id.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorites_item_icon_search;
      ImageView favoritesItemIconSearch = rootView.findViewById(id);
      if (favoritesItemIconSearch == null) {
        break missingId;
      }

      id = R.id.street_name;
      TextView streetName = rootView.findViewById(id);
      if (streetName == null) {
        break missingId;
      }

      // The constructor gets the root cast to RelativeLayout, which throws ClassCastException for
      // any other root type.
      return new ListItemSearchBinding((RelativeLayout) rootView, chevronView, cityName, divider,
          favoritesItemIconSearch, streetName);
    }
    // For example, if chevronView and city_name are found but divider is not, id is R.id.divider
    // when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

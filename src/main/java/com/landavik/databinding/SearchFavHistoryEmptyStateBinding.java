/*
 * Holds the single TextView that forms the whole search_fav_history_empty_state layout. Inflation
 * goes through bind, which has no children to resolve, so it only rejects null and casts the root.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class SearchFavHistoryEmptyStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SearchFavHistoryEmptyStateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFavHistoryEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFavHistoryEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it just when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.search_fav_history_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFavHistoryEmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView, or this cast throws ClassCastException.
    return new SearchFavHistoryEmptyStateBinding((TextView) rootView);
  }
}

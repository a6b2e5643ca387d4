/*
 * Binds a search list header with a LinearLayout root: a title and a "show more" label. The root
 * itself is exposed both through getRoot and as header. bind looks up the two text views in order
 * and throws, naming the first one missing.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ListItemSearchViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, taken by cast rather than by id lookup.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextView title;

  private ListItemSearchViewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout header, @NonNull TextView showMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.showMore = showMore;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchViewHeaderBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // This runs before any id is assigned, but no break can happen here, so id is always set
      // before the error path reads it. A non-LinearLayout root throws ClassCastException at this
      // line.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.show_more;
      TextView showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ListItemSearchViewHeaderBinding((LinearLayout) rootView, header, showMore, title);
    }
    // If show_more is present but title is not, id holds R.id.title and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

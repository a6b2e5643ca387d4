/*
 * Binds the recycler_item_active_trip layout, a LinearLayout root holding two required TextViews,
 * date and to. Both inflate overloads inflate the layout and then delegate to bind. bind resolves
 * the two children by id in that order and throws if either is absent; otherwise the holder keeps
 * the three view references for its lifetime.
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

public final class RecyclerItemActiveTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView to;

  private RecyclerItemActiveTripBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView to) {
    this.rootView = rootView;
    this.date = date;
    this.to = to;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemActiveTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemActiveTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from that parent without adding
    // it to it. Attachment happens only at the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_active_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemActiveTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = rootView.findViewById(id);
      if (to == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RecyclerItemActiveTripBinding((LinearLayout) rootView, date, to);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

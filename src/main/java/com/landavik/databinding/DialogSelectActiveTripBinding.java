/*
 * Wraps the dialog_select_active_trip layout: a FrameLayout root holding a ProgressBar and a
 * RecyclerView. bind checks for the progress bar first and the list second. If either cannot be
 * found under the root, it throws a NullPointerException carrying that view's resource name. Both
 * inflate overloads inflate the layout detached and, when asked, add it to the parent before
 * calling bind.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogSelectActiveTripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar activeStatusProgressBar;

  @NonNull
  public final RecyclerView activeTripsRecyclerView;

  private DialogSelectActiveTripBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar activeStatusProgressBar,
      @NonNull RecyclerView activeTripsRecyclerView) {
    this.rootView = rootView;
    this.activeStatusProgressBar = activeStatusProgressBar;
    this.activeTripsRecyclerView = activeTripsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectActiveTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectActiveTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters without attaching; attachment is left to
    // the addView call that follows.
    View root = inflater.inflate(R.layout.dialog_select_active_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectActiveTripBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.active_status_progressBar;
      ProgressBar activeStatusProgressBar = rootView.findViewById(id);
      if (activeStatusProgressBar == null) {
        break missingId;
      }

      id = R.id.active_trips_recycler_view;
      RecyclerView activeTripsRecyclerView = rootView.findViewById(id);
      if (activeTripsRecyclerView == null) {
        break missingId;
      }

      // The casts assume the root is a FrameLayout; any other root type throws ClassCastException
      // here, after both lookups have passed.
      return new DialogSelectActiveTripBinding((FrameLayout) rootView, activeStatusProgressBar,
          activeTripsRecyclerView);
    }
    // With the progress bar missing, for example, the message ends with the resource name of
    // active_status_progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_landavik_book_return_trip layout: a FrameLayout root with two RelativeLayouts,
 * image_book_return and trip_return_view, and two TextViews, return_trip_title and
 * return_trip_message. Either inflate overload inflates the layout and delegates to bind. bind
 * resolves the four children by id in a fixed order and builds the holder only if all are present.
 * Every field is final, so the references stay fixed for the life of the binding.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ViewLandavikBookReturnTripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout imageBookReturn;

  @NonNull
  public final TextView returnTripMessage;

  @NonNull
  public final TextView returnTripTitle;

  @NonNull
  public final RelativeLayout tripReturnView;

  private ViewLandavikBookReturnTripBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout imageBookReturn, @NonNull TextView returnTripMessage,
      @NonNull TextView returnTripTitle, @NonNull RelativeLayout tripReturnView) {
    this.rootView = rootView;
    this.imageBookReturn = imageBookReturn;
    this.returnTripMessage = returnTripMessage;
    this.returnTripTitle = returnTripTitle;
    this.tripReturnView = tripReturnView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandavikBookReturnTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandavikBookReturnTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params only. The root joins parent solely
    // through the addView below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_landavik_book_return_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandavikBookReturnTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_book_return;
      RelativeLayout imageBookReturn = rootView.findViewById(id);
      if (imageBookReturn == null) {
        break missingId;
      }

      id = R.id.return_trip_message;
      TextView returnTripMessage = rootView.findViewById(id);
      if (returnTripMessage == null) {
        break missingId;
      }

      id = R.id.return_trip_title;
      TextView returnTripTitle = rootView.findViewById(id);
      if (returnTripTitle == null) {
        break missingId;
      }

      id = R.id.trip_return_view;
      RelativeLayout tripReturnView = rootView.findViewById(id);
      if (tripReturnView == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups, so a missing child is reported before a wrong
      // root type would throw ClassCastException.
      return new ViewLandavikBookReturnTripBinding((FrameLayout) rootView, imageBookReturn,
          returnTripMessage, returnTripTitle, tripReturnView);
    }
    // If image_book_return, return_trip_message and return_trip_title are all found but
    // trip_return_view is absent, id is R.id.trip_return_view here. getResourceName turns that id
    // into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

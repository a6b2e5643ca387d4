/*
 * Binds a layout whose root is a LinearLayout containing a custom rating bar and two TextViews,
 * and exposes the root a second time as ratingContainer. Either inflate overload builds the
 * hierarchy and passes its root to bind. bind resolves the three ids in order, casts the root and
 * constructs the binding, or throws with the name of the first missing id.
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
import com.landavik.customviews.LandavikRatingBar;

/**
 * Binding for booking_detail_rating_status. ratingBar must be a LandavikRatingBar or a subclass;
 * any other view class at rating_bar throws ClassCastException.
 */
public final class BookingDetailRatingStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LandavikRatingBar ratingBar;

  /**
   * Refers to the same LinearLayout as getRoot. It is never looked up, so bind never reports it
   * missing.
   */
  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView ratingTitle;

  private BookingDetailRatingStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LandavikRatingBar ratingBar, @NonNull LinearLayout ratingContainer,
      @NonNull TextView ratingLabel, @NonNull TextView ratingTitle) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingContainer = ratingContainer;
    this.ratingLabel = ratingLabel;
    this.ratingTitle = ratingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailRatingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailRatingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_detail_rating_status, parent, false);
    // Attachment happens only here and only on request; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailRatingStatusBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.rating_bar;
      LandavikRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root cast sits after the rating_bar lookup, so a missing rating_bar is reported before
      // a wrong root class would be.
      LinearLayout ratingContainer = (LinearLayout) rootView;

      // If rating_label and rating_title are both absent, the message names rating_label, since
      // the break happens here first.
      id = R.id.rating_label;
      TextView ratingLabel = rootView.findViewById(id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = rootView.findViewById(id);
      if (ratingTitle == null) {
        break missingId;
      }

      return new BookingDetailRatingStatusBinding((LinearLayout) rootView, ratingBar,
          ratingContainer, ratingLabel, ratingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the marker layout into one object with a field per view: a ConstraintLayout root holding
 * an arrow image, two LinearLayouts and three text views. Both inflate overloads inflate without
 * attaching and pass the result to bind. bind searches the six ids in declared order. It either
 * builds the object from all six or throws, naming the first id it could not find.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookingMapPinArrowImage;

  @NonNull
  public final LinearLayout markerLayout;

  @NonNull
  public final LinearLayout markerPin;

  @NonNull
  public final TextView markerTimeText;

  @NonNull
  public final TextView markerTimeUnitText;

  @NonNull
  public final TextView markerTooltip;

  private MarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookingMapPinArrowImage, @NonNull LinearLayout markerLayout,
      @NonNull LinearLayout markerPin, @NonNull TextView markerTimeText,
      @NonNull TextView markerTimeUnitText, @NonNull TextView markerTooltip) {
    this.rootView = rootView;
    this.bookingMapPinArrowImage = bookingMapPinArrowImage;
    this.markerLayout = markerLayout;
    this.markerPin = markerPin;
    this.markerTimeText = markerTimeText;
    this.markerTimeUnitText = markerTimeUnitText;
    this.markerTooltip = markerTooltip;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params. The view is added
    // below when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it still names the view that
    // failed. For instance, a missing marker_pin skips the three text lookups and reports
    // R.id.marker_pin.
    missingId: {
      id = R.id.booking_map_pin_arrow_image;
      // The result is assigned to an ImageView. A view found under this id but of another class
      // therefore throws ClassCastException instead of reaching the null check.
      ImageView bookingMapPinArrowImage = rootView.findViewById(R.id.booking_map_pin_arrow_image);
      if (bookingMapPinArrowImage == null) {
        break missingId;
      }

      id = R.id.marker_layout;
      LinearLayout markerLayout = rootView.findViewById(R.id.marker_layout);
      if (markerLayout == null) {
        break missingId;
      }

      id = R.id.marker_pin;
      LinearLayout markerPin = rootView.findViewById(R.id.marker_pin);
      if (markerPin == null) {
        break missingId;
      }

      id = R.id.marker_time_text;
      TextView markerTimeText = rootView.findViewById(R.id.marker_time_text);
      if (markerTimeText == null) {
        break missingId;
      }

      id = R.id.marker_time_unit_text;
      TextView markerTimeUnitText = rootView.findViewById(R.id.marker_time_unit_text);
      if (markerTimeUnitText == null) {
        break missingId;
      }

      id = R.id.marker_tooltip;
      TextView markerTooltip = rootView.findViewById(R.id.marker_tooltip);
      if (markerTooltip == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MarkerBinding((ConstraintLayout) rootView, bookingMapPinArrowImage, markerLayout,
          markerPin, markerTimeText, markerTimeUnitText, markerTooltip);
    }
    // getResourceName turns the saved integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

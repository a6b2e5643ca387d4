/*
 * Wraps a layout whose root is a RelativeLayout holding an ImageView and a TextView, and gives
 * callers typed references to them. Both inflate overloads end in bind. bind looks up each child
 * by id, checks that it is present and builds the binding through the private constructor. The
 * fields are final, so the references never change after construction.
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

public final class BookingDetailPassengerOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView labelBody;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private BookingDetailPassengerOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIcon, @NonNull TextView labelBody) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.labelBody = labelBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailPassengerOptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailPassengerOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater: parent only supplies layout parameters here,
    // and the addView below attaches the view when asked. With attachToParent true, a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.booking_detail_passenger_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailPassengerOptionItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.labelBody;
      TextView labelBody = rootView.findViewById(id);
      if (labelBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new BookingDetailPassengerOptionItemBinding((RelativeLayout) rootView, imageIcon,
          labelBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

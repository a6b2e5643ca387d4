/*
 * Binds a layout whose root is a LinearLayout, exposing that root also as
 * bookingConfirmBaseItemLayout, together with two TextViews and a ConstraintLayout found by id.
 * inflate creates the views and hands the root to bind. bind casts the root, resolves the
 * remaining three ids in order, and either constructs the binding or throws, naming the first
 * missing id.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class BookingDetailSearchingNewCarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot; bind sets it with a cast, not with findViewById.
   */
  @NonNull
  public final LinearLayout bookingConfirmBaseItemLayout;

  @NonNull
  public final TextView bookingConfirmItemSubtitle;

  @NonNull
  public final TextView bookingDetailItemTitle;

  /**
   * The view at the container id must be the androidx ConstraintLayout or a subclass, because the
   * generic lookup casts at assignment.
   */
  @NonNull
  public final ConstraintLayout container;

  private BookingDetailSearchingNewCarItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookingConfirmBaseItemLayout,
      @NonNull TextView bookingConfirmItemSubtitle, @NonNull TextView bookingDetailItemTitle,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.bookingConfirmBaseItemLayout = bookingConfirmBaseItemLayout;
    this.bookingConfirmItemSubtitle = bookingConfirmItemSubtitle;
    this.bookingDetailItemTitle = bookingDetailItemTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailSearchingNewCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes are not applied until a caller adds
    // it with suitable parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailSearchingNewCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_detail_searching_new_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailSearchingNewCarItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its resource id for the error message.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any id is checked.
      LinearLayout bookingConfirmBaseItemLayout = (LinearLayout) rootView;

      id = R.id.booking_confirm_item_subtitle;
      TextView bookingConfirmItemSubtitle = rootView.findViewById(id);
      if (bookingConfirmItemSubtitle == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_title;
      TextView bookingDetailItemTitle = rootView.findViewById(id);
      if (bookingDetailItemTitle == null) {
        break missingId;
      }

      // Checked last; if the title and container are both missing, the message names
      // booking_detail_item_title.
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new BookingDetailSearchingNewCarItemBinding((LinearLayout) rootView,
          bookingConfirmBaseItemLayout, bookingConfirmItemSubtitle, bookingDetailItemTitle,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated booking_detail_when_item view tree with a RelativeLayout root and eight
 * descendants. The inflate overloads create the tree and pass its root to bind. bind looks up all
 * eight by id in a fixed order; the first absent one ends the search with a NullPointerException,
 * and otherwise the private constructor stores them. The root is cast to RelativeLayout only after
 * every lookup succeeds, so an absent child is reported before a wrong root type.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class BookingDetailWhenItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookingConfirmBaseItemLayout;

  @NonNull
  public final TextView bookingConfirmItemEstimatedTime;

  @NonNull
  public final TextView bookingConfirmItemLocalTime;

  @NonNull
  public final TextView bookingConfirmItemTime;

  @NonNull
  public final View bookingDetailItemBottomSeparator;

  @NonNull
  public final TextView bookingDetailItemTitle;

  @NonNull
  public final TextView estimatedRideDuration;

  @NonNull
  public final ImageView iconArrowWhenTime;

  /**
   * Reached only from bind. Each argument has already been checked to be non-null, and the stored
   * references never change afterwards.
   */
  private BookingDetailWhenItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingConfirmBaseItemLayout,
      @NonNull TextView bookingConfirmItemEstimatedTime,
      @NonNull TextView bookingConfirmItemLocalTime, @NonNull TextView bookingConfirmItemTime,
      @NonNull View bookingDetailItemBottomSeparator, @NonNull TextView bookingDetailItemTitle,
      @NonNull TextView estimatedRideDuration, @NonNull ImageView iconArrowWhenTime) {
    this.rootView = rootView;
    this.bookingConfirmBaseItemLayout = bookingConfirmBaseItemLayout;
    this.bookingConfirmItemEstimatedTime = bookingConfirmItemEstimatedTime;
    this.bookingConfirmItemLocalTime = bookingConfirmItemLocalTime;
    this.bookingConfirmItemTime = bookingConfirmItemTime;
    this.bookingDetailItemBottomSeparator = bookingDetailItemBottomSeparator;
    this.bookingDetailItemTitle = bookingDetailItemTitle;
    this.estimatedRideDuration = estimatedRideDuration;
    this.iconArrowWhenTime = iconArrowWhenTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailWhenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a free-standing root whose layout_ attributes have no
    // parent to be interpreted against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailWhenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; addView below does that
    // instead, so a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.booking_detail_when_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailWhenItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Unlike the simple and status item bindings, bookingConfirmBaseItemLayout is a descendant
      // found by id here, not the root itself.
      id = R.id.booking_confirm_base_item_layout;
      LinearLayout bookingConfirmBaseItemLayout = rootView.findViewById(id);
      if (bookingConfirmBaseItemLayout == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_estimated_time;
      // The three time text views are separate required ids, so a layout that lacks any one of
      // them makes bind fail.
      TextView bookingConfirmItemEstimatedTime = rootView.findViewById(id);
      if (bookingConfirmItemEstimatedTime == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_local_time;
      TextView bookingConfirmItemLocalTime = rootView.findViewById(id);
      if (bookingConfirmItemLocalTime == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_time;
      TextView bookingConfirmItemTime = rootView.findViewById(id);
      if (bookingConfirmItemTime == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      // Typed as plain View, so the separator may be of any view class; the other fields require
      // their exact declared types or a subclass.
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_title;
      TextView bookingDetailItemTitle = rootView.findViewById(id);
      if (bookingDetailItemTitle == null) {
        break missingId;
      }

      id = R.id.estimated_ride_duration;
      TextView estimatedRideDuration = rootView.findViewById(id);
      if (estimatedRideDuration == null) {
        break missingId;
      }

      id = R.id.iconArrowWhenTime;
      // As with every lookup, a view with this id but of an incompatible class throws
      // ClassCastException at the assignment, not the missing-view exception.
      ImageView iconArrowWhenTime = rootView.findViewById(id);
      if (iconArrowWhenTime == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails only once all eight
      // children have been found.
      return new BookingDetailWhenItemBinding((RelativeLayout) rootView,
          bookingConfirmBaseItemLayout, bookingConfirmItemEstimatedTime,
          bookingConfirmItemLocalTime, bookingConfirmItemTime, bookingDetailItemBottomSeparator,
          bookingDetailItemTitle, estimatedRideDuration, iconArrowWhenTime);
    }
    // id keeps the constant assigned just before the failing lookup. For example, if
    // estimated_ride_duration is absent, iconArrowWhenTime is never searched and the message names
    // estimated_ride_duration's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

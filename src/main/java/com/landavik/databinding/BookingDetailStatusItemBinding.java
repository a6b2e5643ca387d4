/*
 * Wraps one inflated booking_detail_status_item view tree and holds typed references to its root
 * and five children, two of them LottieAnimationView instances. Either inflate overload builds the
 * tree and passes its root to bind. bind looks up each child in a fixed order, stops at the first
 * absent one and throws, and otherwise builds the instance through the private constructor. The
 * root LinearLayout fills both rootView and bookingConfirmBaseItemLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.landavik.R;

public final class BookingDetailStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookingConfirmBaseItemLayout;

  @NonNull
  public final TextView bookingConfirmItemSubtitle;

  @NonNull
  public final TextView bookingDetailItemTitle;

  @NonNull
  public final LottieAnimationView bookingStatusProgressBar;

  @NonNull
  public final LottieAnimationView bookingStatusProgressBar2;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Private, so bind is the only way to create an instance; every field is final and keeps the
   * view passed here.
   */
  private BookingDetailStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookingConfirmBaseItemLayout,
      @NonNull TextView bookingConfirmItemSubtitle, @NonNull TextView bookingDetailItemTitle,
      @NonNull LottieAnimationView bookingStatusProgressBar,
      @NonNull LottieAnimationView bookingStatusProgressBar2,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.bookingConfirmBaseItemLayout = bookingConfirmBaseItemLayout;
    this.bookingConfirmItemSubtitle = bookingConfirmItemSubtitle;
    this.bookingDetailItemTitle = bookingDetailItemTitle;
    this.bookingStatusProgressBar = bookingStatusProgressBar;
    this.bookingStatusProgressBar2 = bookingStatusProgressBar2;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; when attachToParent is true, addView below
    // attaches the root, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.booking_detail_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailStatusItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class fails with
      // ClassCastException rather than the missing-view message.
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

      // Both progress-bar views are required, so a layout that has only one of these ids fails in
      // bind.
      id = R.id.booking_status_progress_bar;
      LottieAnimationView bookingStatusProgressBar = rootView.findViewById(id);
      if (bookingStatusProgressBar == null) {
        break missingId;
      }

      id = R.id.booking_status_progress_bar2;
      LottieAnimationView bookingStatusProgressBar2 = rootView.findViewById(id);
      if (bookingStatusProgressBar2 == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new BookingDetailStatusItemBinding((LinearLayout) rootView,
          bookingConfirmBaseItemLayout, bookingConfirmItemSubtitle, bookingDetailItemTitle,
          bookingStatusProgressBar, bookingStatusProgressBar2, container);
    }
    // id is reassigned before each lookup, so it names the failing one. For example, if
    // booking_status_progress_bar2 is absent, id holds that constant, container is never searched,
    // and the exception message ends with progress_bar2's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

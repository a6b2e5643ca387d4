/*
 * Wraps one inflated booking_detail_simple_item view tree and holds typed references to its root
 * and three children. Both inflate overloads build the tree and pass its root to bind, which looks
 * up each child once and calls the private constructor; callers that already hold the tree can
 * call bind directly. The root LinearLayout is stored twice, as rootView and as
 * bookingConfirmBaseItemLayout.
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

public final class BookingDetailSimpleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookingConfirmBaseItemLayout;

  @NonNull
  public final TextView bookingConfirmItemSubtitle;

  @NonNull
  public final TextView bookingDetailItemTitle;

  @NonNull
  public final ConstraintLayout container;

  private BookingDetailSimpleItemBinding(@NonNull LinearLayout rootView,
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
  public static BookingDetailSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout parameters for the root from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachment is left to addView below. Calling with attachToParent true and a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.booking_detail_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailSimpleItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root itself is cast rather than searched for, so a root that is not a LinearLayout
      // throws ClassCastException before any child lookup runs.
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

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new BookingDetailSimpleItemBinding((LinearLayout) rootView,
          bookingConfirmBaseItemLayout, bookingConfirmItemSubtitle, bookingDetailItemTitle,
          container);
    }
    // After a break, id still holds the constant of the lookup that failed. For example, if
    // booking_detail_item_title is absent, the container lookup never runs and the message carries
    // the title id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

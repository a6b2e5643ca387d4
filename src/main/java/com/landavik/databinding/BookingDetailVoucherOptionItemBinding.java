/*
 * Wraps one inflated booking_detail_voucher_option_item view tree: a ConstraintLayout root and
 * five children found by id. The inflate overloads create the tree and hand its root to bind. bind
 * searches the children in a fixed order and either throws for the first absent id or passes all
 * of them to the private constructor. Unlike the item bindings that store the root as a layout
 * field, none of these five fields refers to the root.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class BookingDetailVoucherOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookingConfirmItemIndicatorImage;

  @NonNull
  public final View bookingDetailItemBottomSeparator;

  @NonNull
  public final ImageView bookingDetailItemIcon;

  @NonNull
  public final TextView bookingDetailItemSubtitle;

  @NonNull
  public final TextView bookingDetailItemTitle;

  private BookingDetailVoucherOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookingConfirmItemIndicatorImage,
      @NonNull View bookingDetailItemBottomSeparator, @NonNull ImageView bookingDetailItemIcon,
      @NonNull TextView bookingDetailItemSubtitle, @NonNull TextView bookingDetailItemTitle) {
    this.rootView = rootView;
    this.bookingConfirmItemIndicatorImage = bookingConfirmItemIndicatorImage;
    this.bookingDetailItemBottomSeparator = bookingDetailItemBottomSeparator;
    this.bookingDetailItemIcon = bookingDetailItemIcon;
    this.bookingDetailItemSubtitle = bookingDetailItemSubtitle;
    this.bookingDetailItemTitle = bookingDetailItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailVoucherOptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form always produces a detached root with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailVoucherOptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters matching the
    // parent's type. The manual addView then attaches it only on request, and it throws if parent
    // is null.
    View root = inflater.inflate(R.layout.booking_detail_voucher_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailVoucherOptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.booking_confirm_item_indicator_image;
      ImageView bookingConfirmItemIndicatorImage = rootView.findViewById(id);
      if (bookingConfirmItemIndicatorImage == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      // The separator is typed as plain View, so any view class carrying this id is accepted here.
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_icon;
      ImageView bookingDetailItemIcon = rootView.findViewById(id);
      if (bookingDetailItemIcon == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_subtitle;
      TextView bookingDetailItemSubtitle = rootView.findViewById(id);
      if (bookingDetailItemSubtitle == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_title;
      TextView bookingDetailItemTitle = rootView.findViewById(id);
      if (bookingDetailItemTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so an absent child is reported first
      // and a root that is not a ConstraintLayout throws ClassCastException only here.
      return new BookingDetailVoucherOptionItemBinding((ConstraintLayout) rootView,
          bookingConfirmItemIndicatorImage, bookingDetailItemBottomSeparator,
          bookingDetailItemIcon, bookingDetailItemSubtitle, bookingDetailItemTitle);
    }
    // getResourceName turns the last assigned id into its full package-qualified name. For
    // example, if booking_detail_item_icon is absent, the subtitle and title lookups are skipped
    // and that icon id's name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

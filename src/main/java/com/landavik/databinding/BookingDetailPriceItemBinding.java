/*
 * Holds typed references to thirteen views inside a layout whose root is a RelativeLayout, mixing
 * LinearLayouts, a ConstraintLayout, text views, image views and plain views. Control goes from
 * either inflate overload into bind, or straight to bind for a root inflated elsewhere. bind looks
 * up each id, stops at the first absent one and reports it, and otherwise passes all thirteen
 * views to the private constructor. Every field is final and set once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class BookingDetailPriceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById in bind is generic, so this LinearLayout type is enforced by an implicit cast at
   * assignment. Another view class at this id throws ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout bookingConfirmEstimatedPriceContainer;

  @NonNull
  public final ImageView bookingConfirmItemCardimage;

  @NonNull
  public final TextView bookingConfirmItemCardname;

  @NonNull
  public final TextView bookingConfirmItemCardnumber;

  @NonNull
  public final TextView bookingConfirmItemEstimatePrice;

  @NonNull
  public final TextView bookingConfirmItemEstimatePriceText;

  @NonNull
  public final TextView bookingConfirmItemOriginalPrice;

  @NonNull
  public final TextView bookingConfirmItemPrice;

  /**
   * Plain View type, so this id may hold any widget; the same holds for
   * bookingDetailItemBottomSeparator.
   */
  @NonNull
  public final View bookingConfirmItemPriceDelimeter;

  /**
   * Typed as the androidx ConstraintLayout, so the layout must use that class, or a subclass, at
   * this id.
   */
  @NonNull
  public final ConstraintLayout bookingConfirmOrginalPriceLayout;

  @NonNull
  public final View bookingDetailItemBottomSeparator;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconArrow;

  /**
   * Parameter order matches the argument order in bind. Several parameters share a type, so
   * swapping two of the same type would still compile but bind the wrong views.
   */
  private BookingDetailPriceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingConfirmEstimatedPriceContainer,
      @NonNull ImageView bookingConfirmItemCardimage, @NonNull TextView bookingConfirmItemCardname,
      @NonNull TextView bookingConfirmItemCardnumber,
      @NonNull TextView bookingConfirmItemEstimatePrice,
      @NonNull TextView bookingConfirmItemEstimatePriceText,
      @NonNull TextView bookingConfirmItemOriginalPrice, @NonNull TextView bookingConfirmItemPrice,
      @NonNull View bookingConfirmItemPriceDelimeter,
      @NonNull ConstraintLayout bookingConfirmOrginalPriceLayout,
      @NonNull View bookingDetailItemBottomSeparator, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconArrow) {
    this.rootView = rootView;
    this.bookingConfirmEstimatedPriceContainer = bookingConfirmEstimatedPriceContainer;
    this.bookingConfirmItemCardimage = bookingConfirmItemCardimage;
    this.bookingConfirmItemCardname = bookingConfirmItemCardname;
    this.bookingConfirmItemCardnumber = bookingConfirmItemCardnumber;
    this.bookingConfirmItemEstimatePrice = bookingConfirmItemEstimatePrice;
    this.bookingConfirmItemEstimatePriceText = bookingConfirmItemEstimatePriceText;
    this.bookingConfirmItemOriginalPrice = bookingConfirmItemOriginalPrice;
    this.bookingConfirmItemPrice = bookingConfirmItemPrice;
    this.bookingConfirmItemPriceDelimeter = bookingConfirmItemPriceDelimeter;
    this.bookingConfirmOrginalPriceLayout = bookingConfirmOrginalPriceLayout;
    this.bookingDetailItemBottomSeparator = bookingDetailItemBottomSeparator;
    this.contentLayout = contentLayout;
    this.iconArrow = iconArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout parameters; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed every time so that the inflater returns the layout's own root rather than
    // parent, which bind needs as rootView.
    View root = inflater.inflate(R.layout.booking_detail_price_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailPriceItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its resource id for the error message.
    int id;
    // Every lookup either continues or breaks to the code after this block, where id still names
    // the failed lookup.
    missingId: {
      id = R.id.booking_confirm_estimated_price_container;
      LinearLayout bookingConfirmEstimatedPriceContainer = rootView.findViewById(id);
      if (bookingConfirmEstimatedPriceContainer == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_cardimage;
      ImageView bookingConfirmItemCardimage = rootView.findViewById(id);
      if (bookingConfirmItemCardimage == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_cardname;
      TextView bookingConfirmItemCardname = rootView.findViewById(id);
      if (bookingConfirmItemCardname == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_cardnumber;
      TextView bookingConfirmItemCardnumber = rootView.findViewById(id);
      if (bookingConfirmItemCardnumber == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_estimate_price;
      TextView bookingConfirmItemEstimatePrice = rootView.findViewById(id);
      if (bookingConfirmItemEstimatePrice == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_estimate_price_text;
      TextView bookingConfirmItemEstimatePriceText = rootView.findViewById(id);
      if (bookingConfirmItemEstimatePriceText == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_original_price;
      TextView bookingConfirmItemOriginalPrice = rootView.findViewById(id);
      if (bookingConfirmItemOriginalPrice == null) {
        break missingId;
      }

      // If this view and the delimiter view were both missing, the break here leaves id at
      // booking_confirm_item_price, and the later lookups never run.
      id = R.id.booking_confirm_item_price;
      TextView bookingConfirmItemPrice = rootView.findViewById(id);
      if (bookingConfirmItemPrice == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_price_delimeter;
      View bookingConfirmItemPriceDelimeter = rootView.findViewById(id);
      if (bookingConfirmItemPriceDelimeter == null) {
        break missingId;
      }

      id = R.id.booking_confirm_orginal_price_layout;
      ConstraintLayout bookingConfirmOrginalPriceLayout = rootView.findViewById(id);
      if (bookingConfirmOrginalPriceLayout == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of rootView, so these views may sit at any depth,
      // not only as direct children.
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class is reported only after all thirteen
      // children have resolved.
      return new BookingDetailPriceItemBinding((RelativeLayout) rootView,
          bookingConfirmEstimatedPriceContainer, bookingConfirmItemCardimage,
          bookingConfirmItemCardname, bookingConfirmItemCardnumber,
          bookingConfirmItemEstimatePrice, bookingConfirmItemEstimatePriceText,
          bookingConfirmItemOriginalPrice, bookingConfirmItemPrice,
          bookingConfirmItemPriceDelimeter, bookingConfirmOrginalPriceLayout,
          bookingDetailItemBottomSeparator, contentLayout, iconArrow);
    }
    // The message embeds the full resource name, for example package:id/iconArrow when only
    // iconArrow was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

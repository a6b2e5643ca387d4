/*
 * Holds typed references into the booking_detail_icon_option_item layout: a RelativeLayout root
 * with a LinearLayout, two ImageViews, a separator View and a TextView title. The inflate
 * overloads create the tree and route it through bind. bind resolves the five child ids in a fixed
 * order and throws on the first that is missing, so a returned binding has all fields non-null.
 * The binding is immutable and holds nothing beyond these view references.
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

/**
 * Layout file name: booking_detail_icon_option_item.xml
 * 
 */
public final class BookingDetailIconOptionItemBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookingConfirmBaseItemLayout;

  /**
   * Separate from bookingDetailItemIcon: the two ImageViews are bound to different ids,
   * booking_confirm_item_indicator_image and booking_detail_item_icon.
   */
  @NonNull
  public final ImageView bookingConfirmItemIndicatorImage;

  @NonNull
  public final View bookingDetailItemBottomSeparator;

  @NonNull
  public final ImageView bookingDetailItemIcon;

  @NonNull
  public final TextView bookingDetailItemTitle;

  private BookingDetailIconOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingConfirmBaseItemLayout,
      @NonNull ImageView bookingConfirmItemIndicatorImage,
      @NonNull View bookingDetailItemBottomSeparator, @NonNull ImageView bookingDetailItemIcon,
      @NonNull TextView bookingDetailItemTitle) {
    this.rootView = rootView;
    this.bookingConfirmBaseItemLayout = bookingConfirmBaseItemLayout;
    this.bookingConfirmItemIndicatorImage = bookingConfirmItemIndicatorImage;
    this.bookingDetailItemBottomSeparator = bookingDetailItemBottomSeparator;
    this.bookingDetailItemIcon = bookingDetailItemIcon;
    this.bookingDetailItemTitle = bookingDetailItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailIconOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailIconOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the root here is the layout's RelativeLayout. The
    // parent, if given, only supplies its layout params.
    View root = inflater.inflate(R.layout.booking_detail_icon_option_item, parent, false);
    // Attaching by hand lets the caller decide. It also means parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailIconOptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id first and then breaks on a null lookup, so the id that survives the
    // break is the one the layout lacks. With the indicator image and the title both missing, the
    // indicator is reported because it is checked second and the title last.
    missingId: {
      id = R.id.booking_confirm_base_item_layout;
      LinearLayout bookingConfirmBaseItemLayout = rootView.findViewById(id);
      if (bookingConfirmBaseItemLayout == null) {
        break missingId;
      }

      // The id name differs from the field name by more than letter case, but the field is still
      // filled only from this lookup.
      id = R.id.booking_confirm_item_indicator_image;
      ImageView bookingConfirmItemIndicatorImage = rootView.findViewById(id);
      if (bookingConfirmItemIndicatorImage == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_icon;
      ImageView bookingDetailItemIcon = rootView.findViewById(id);
      if (bookingDetailItemIcon == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_title;
      TextView bookingDetailItemTitle = rootView.findViewById(id);
      if (bookingDetailItemTitle == null) {
        break missingId;
      }

      // Reached when all five children are found. If the root is not a RelativeLayout, the cast
      // throws ClassCastException.
      return new BookingDetailIconOptionItemBinding((RelativeLayout) rootView,
          bookingConfirmBaseItemLayout, bookingConfirmItemIndicatorImage,
          bookingDetailItemBottomSeparator, bookingDetailItemIcon, bookingDetailItemTitle);
    }
    // The exception text carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to eleven views inside a layout whose root is a RelativeLayout: linear
 * layouts, text views, image views and plain views. Callers get an instance from either inflate
 * overload, or by passing an already inflated root to bind. bind resolves each id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. The public
 * fields are final and refer to the same views for the binding's lifetime.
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

public final class BookingDetailPickItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass.
   * findViewById's generic return is cast at assignment in bind, so any other class throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout bookingConfirmBaseItemLayout;

  @NonNull
  public final LinearLayout bookingConfirmItemIndicator;

  @NonNull
  public final TextView bookingDetailItemAddress;

  /**
   * Declared as plain View, like the bottom separator and top connector, so any view class at
   * these ids satisfies bind.
   */
  @NonNull
  public final View bookingDetailItemBottomConnector;

  @NonNull
  public final View bookingDetailItemBottomSeparator;

  @NonNull
  public final TextView bookingDetailItemCity;

  @NonNull
  public final ImageView bookingDetailItemIndicatorImage;

  @NonNull
  public final TextView bookingDetailItemLocalTimeLabel;

  @NonNull
  public final ImageView bookingDetailItemMessageIcon;

  @NonNull
  public final TextView bookingDetailItemTitle;

  @NonNull
  public final View bookingDetailItemTopConnector;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views already checked
   * for null.
   */
  private BookingDetailPickItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingConfirmBaseItemLayout,
      @NonNull LinearLayout bookingConfirmItemIndicator,
      @NonNull TextView bookingDetailItemAddress, @NonNull View bookingDetailItemBottomConnector,
      @NonNull View bookingDetailItemBottomSeparator, @NonNull TextView bookingDetailItemCity,
      @NonNull ImageView bookingDetailItemIndicatorImage,
      @NonNull TextView bookingDetailItemLocalTimeLabel,
      @NonNull ImageView bookingDetailItemMessageIcon, @NonNull TextView bookingDetailItemTitle,
      @NonNull View bookingDetailItemTopConnector) {
    this.rootView = rootView;
    this.bookingConfirmBaseItemLayout = bookingConfirmBaseItemLayout;
    this.bookingConfirmItemIndicator = bookingConfirmItemIndicator;
    this.bookingDetailItemAddress = bookingDetailItemAddress;
    this.bookingDetailItemBottomConnector = bookingDetailItemBottomConnector;
    this.bookingDetailItemBottomSeparator = bookingDetailItemBottomSeparator;
    this.bookingDetailItemCity = bookingDetailItemCity;
    this.bookingDetailItemIndicatorImage = bookingDetailItemIndicatorImage;
    this.bookingDetailItemLocalTimeLabel = bookingDetailItemLocalTimeLabel;
    this.bookingDetailItemMessageIcon = bookingDetailItemMessageIcon;
    this.bookingDetailItemTitle = bookingDetailItemTitle;
    this.bookingDetailItemTopConnector = bookingDetailItemTopConnector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters; whoever
    // adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is never forwarded. Passing parent still lets the inflater build layout
    // parameters for the root, and the manual addView below attaches it only on request.
    View root = inflater.inflate(R.layout.booking_detail_pick_item, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailPickItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its resource id for the error message.
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path below.
    // Control cannot fall off the end of the block normally, because its last statement returns.
    missingId: {
      // Lookups run in this order, so if several ids are missing the message names the earliest
      // one. With both the address and city views absent, id still holds
      // booking_detail_item_address when the break happens.
      id = R.id.booking_confirm_base_item_layout;
      LinearLayout bookingConfirmBaseItemLayout = rootView.findViewById(id);
      if (bookingConfirmBaseItemLayout == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_indicator;
      LinearLayout bookingConfirmItemIndicator = rootView.findViewById(id);
      if (bookingConfirmItemIndicator == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_address;
      TextView bookingDetailItemAddress = rootView.findViewById(id);
      if (bookingDetailItemAddress == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_connector;
      View bookingDetailItemBottomConnector = rootView.findViewById(id);
      if (bookingDetailItemBottomConnector == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_city;
      TextView bookingDetailItemCity = rootView.findViewById(id);
      if (bookingDetailItemCity == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_indicator_image;
      ImageView bookingDetailItemIndicatorImage = rootView.findViewById(id);
      if (bookingDetailItemIndicatorImage == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_local_time_label;
      TextView bookingDetailItemLocalTimeLabel = rootView.findViewById(id);
      if (bookingDetailItemLocalTimeLabel == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_message_icon;
      ImageView bookingDetailItemMessageIcon = rootView.findViewById(id);
      if (bookingDetailItemMessageIcon == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_title;
      TextView bookingDetailItemTitle = rootView.findViewById(id);
      if (bookingDetailItemTitle == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_top_connector;
      View bookingDetailItemTopConnector = rootView.findViewById(id);
      if (bookingDetailItemTopConnector == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top-level view is not a
      // RelativeLayout, even after all eleven children were found.
      return new BookingDetailPickItemBinding((RelativeLayout) rootView,
          bookingConfirmBaseItemLayout, bookingConfirmItemIndicator, bookingDetailItemAddress,
          bookingDetailItemBottomConnector, bookingDetailItemBottomSeparator, bookingDetailItemCity,
          bookingDetailItemIndicatorImage, bookingDetailItemLocalTimeLabel,
          bookingDetailItemMessageIcon, bookingDetailItemTitle, bookingDetailItemTopConnector);
    }
    // getResourceName yields the full package:type/entry name, so the message reads "Missing
    // required view with ID: " followed by something like package:id/booking_detail_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

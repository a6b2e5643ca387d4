/*
 * Holds typed references into the booking_detail_action_item layout: a RelativeLayout root
 * containing a LinearLayout, an ImageView, a separator View and a TextView title. Either inflate
 * overload creates the tree and delegates to bind, which resolves each child by id in sequence.
 * bind throws a NullPointerException naming the first id it cannot find, so a binding is only
 * returned when every field is non-null.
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
 * Layout file name: booking_detail_action_item.xml
 * 
 */
public final class BookingDetailActionItemBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookingConfirmBaseItemLayout;

  @NonNull
  public final ImageView bookingConfirmItemIcon;

  @NonNull
  public final View bookingDetailItemBottomSeparator;

  @NonNull
  public final TextView bookingDetailItemTitle;

  private BookingDetailActionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingConfirmBaseItemLayout, @NonNull ImageView bookingConfirmItemIcon,
      @NonNull View bookingDetailItemBottomSeparator, @NonNull TextView bookingDetailItemTitle) {
    this.rootView = rootView;
    this.bookingConfirmBaseItemLayout = bookingConfirmBaseItemLayout;
    this.bookingConfirmItemIcon = bookingConfirmItemIcon;
    this.bookingDetailItemBottomSeparator = bookingDetailItemBottomSeparator;
    this.bookingDetailItemTitle = bookingDetailItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step. Here the parent, if any, is used only for layout
    // params, which keeps bind working on the inflated root itself.
    View root = inflater.inflate(R.layout.booking_detail_action_item, parent, false);
    // Calls addView on parent, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailActionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run as a chain inside this block: the first null result breaks out, and the id
    // left behind feeds the error message below. For example, if the icon is absent, id is still
    // booking_confirm_item_icon when the block exits.
    missingId: {
      id = R.id.booking_confirm_base_item_layout;
      LinearLayout bookingConfirmBaseItemLayout = rootView.findViewById(id);
      if (bookingConfirmBaseItemLayout == null) {
        break missingId;
      }

      id = R.id.booking_confirm_item_icon;
      ImageView bookingConfirmItemIcon = rootView.findViewById(id);
      if (bookingConfirmItemIcon == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_title;
      TextView bookingDetailItemTitle = rootView.findViewById(id);
      if (bookingDetailItemTitle == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed. Casting a root of another type throws
      // ClassCastException here.
      return new BookingDetailActionItemBinding((RelativeLayout) rootView,
          bookingConfirmBaseItemLayout, bookingConfirmItemIcon, bookingDetailItemBottomSeparator,
          bookingDetailItemTitle);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the booking_detail_campaign_item layout, a RelativeLayout with a LinearLayout, a separator
 * View, an ImageView icon and a TextView title, in final typed fields. Both inflate overloads
 * build the tree and pass its root to bind. bind checks each required id in turn and throws on the
 * first one missing, so a binding that is returned has every field set.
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
 * Layout file name: booking_detail_campaign_item.xml
 * 
 */
public final class BookingDetailCampaignItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookingConfirmBaseItemLayout;

  @NonNull
  public final View bookingDetailItemBottomSeparator;

  @NonNull
  public final ImageView bookingDetailItemIcon;

  @NonNull
  public final TextView bookingDetailItemTitle;

  private BookingDetailCampaignItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookingConfirmBaseItemLayout,
      @NonNull View bookingDetailItemBottomSeparator, @NonNull ImageView bookingDetailItemIcon,
      @NonNull TextView bookingDetailItemTitle) {
    this.rootView = rootView;
    this.bookingConfirmBaseItemLayout = bookingConfirmBaseItemLayout;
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
  public static BookingDetailCampaignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailCampaignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is deferred so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.booking_detail_campaign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailCampaignItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Stores each id before looking it up, so a null result breaks out with id still naming that
    // view. If both the icon and the title are missing, the icon's id is reported because it is
    // checked first.
    missingId: {
      id = R.id.booking_confirm_base_item_layout;
      LinearLayout bookingConfirmBaseItemLayout = rootView.findViewById(id);
      if (bookingConfirmBaseItemLayout == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      // Like the other ids here, this is resolved among the root's descendants, so a view with
      // this id elsewhere in the window is not matched.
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

      // Only reached when all four lookups succeed. A root of any other type than RelativeLayout
      // throws ClassCastException on the cast.
      return new BookingDetailCampaignItemBinding((RelativeLayout) rootView,
          bookingConfirmBaseItemLayout, bookingDetailItemBottomSeparator, bookingDetailItemIcon,
          bookingDetailItemTitle);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout with a RelativeLayout root and two ImageViews and one TextView beneath it, which
 * bind looks up by id. Both inflate overloads create the hierarchy and delegate to bind. bind
 * either returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class BookingDetailProductOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView labelAttributeName;

  /**
   * Reached only from bind, with all three views already checked.
   */
  private BookingDetailProductOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconArrow, @NonNull ImageView imageIcon,
      @NonNull TextView labelAttributeName) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.imageIcon = imageIcon;
    this.labelAttributeName = labelAttributeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_detail_product_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailProductOptionBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its resource id for the error message.
    int id;
    missingId: {
      // iconArrow is checked first; if it and labelAttributeName are both absent, the message
      // names iconArrow.
      id = R.id.iconArrow;
      ImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.labelAttributeName;
      TextView labelAttributeName = rootView.findViewById(id);
      if (labelAttributeName == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout or a subclass throws ClassCastException
      // here.
      return new BookingDetailProductOptionBinding((RelativeLayout) rootView, iconArrow, imageIcon,
          labelAttributeName);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the booking_detail_edit_booking_item layout, whose root is a single TextView that is also
 * the only bound field. The inflate methods create the view and hand it to bind, which only casts
 * it.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Layout file name: booking_detail_edit_booking_item.xml
 * 
 */
public final class BookingDetailEditBookingItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView bookingDetailItemTitle;

  private BookingDetailEditBookingItemBinding(@NonNull TextView rootView,
      @NonNull TextView bookingDetailItemTitle) {
    this.rootView = rootView;
    this.bookingDetailItemTitle = bookingDetailItemTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailEditBookingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailEditBookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the TextView itself is what bind receives. When
    // attachToParent is true, the view is added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.booking_detail_edit_booking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailEditBookingItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation. It throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the title, so bookingDetailItemTitle and getRoot() return the same
    // object. A root of another view type throws ClassCastException.
    TextView bookingDetailItemTitle = (TextView) rootView;

    return new BookingDetailEditBookingItemBinding((TextView) rootView, bookingDetailItemTitle);
  }
}

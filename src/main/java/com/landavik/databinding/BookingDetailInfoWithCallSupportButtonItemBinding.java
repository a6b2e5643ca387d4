/*
 * Binds the booking_detail_info_with_call_support_button_item layout, a LinearLayout root with a
 * Button and three TextViews, to final typed fields. inflate builds the tree and always ends in
 * bind. bind resolves call_button, subtitle, text and title in that order and throws on the first
 * one absent. The container field is the root cast to LinearLayout, not a separate child.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Layout file name: booking_detail_info_with_call_support_button_item.xml
 * 
 */
public final class BookingDetailInfoWithCallSupportButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callButton;

  /**
   * The same view as rootView, because bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private BookingDetailInfoWithCallSupportButtonItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button callButton, @NonNull LinearLayout container, @NonNull TextView subtitle,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.container = container;
    this.subtitle = subtitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailInfoWithCallSupportButtonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailInfoWithCallSupportButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the LinearLayout root even when a parent is
    // given. The parent only supplies layout params, and attaching follows when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.booking_detail_info_with_call_support_button_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailInfoWithCallSupportButtonItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that a break leaves the id of the missing view behind.
    // Because call_button is checked first, it is the one reported when both it and title are
    // missing.
    missingId: {
      id = R.id.call_button;
      Button callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never trigger a break. A root of another type
      // throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all four looked-up views exist. Both rootView and container receive the
      // root.
      return new BookingDetailInfoWithCallSupportButtonItemBinding((LinearLayout) rootView,
          callButton, container, subtitle, text, title);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a payment row with a LinearLayout root holding two icons and four TextViews, including
 * default and warning labels. Both inflate overloads end in bind, which finds each child by id in
 * a fixed order. bind either returns the binding or throws a NullPointerException whose message
 * carries the resource name of the first id it could not find.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

/**
 * Fields are assigned once in the private constructor, which is reached only after all six lookups
 * succeed, so none of them is null on a returned instance.
 */
public final class PaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentDefaultLabel;

  @NonNull
  public final TextView paymentItemDescription;

  @NonNull
  public final ImageView paymentItemIcon;

  @NonNull
  public final ImageView paymentItemMessageIcon;

  @NonNull
  public final TextView paymentItemTitle;

  @NonNull
  public final TextView paymentWarningLabel;

  private PaymentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paymentDefaultLabel, @NonNull TextView paymentItemDescription,
      @NonNull ImageView paymentItemIcon, @NonNull ImageView paymentItemMessageIcon,
      @NonNull TextView paymentItemTitle, @NonNull TextView paymentWarningLabel) {
    this.rootView = rootView;
    this.paymentDefaultLabel = paymentDefaultLabel;
    this.paymentItemDescription = paymentItemDescription;
    this.paymentItemIcon = paymentItemIcon;
    this.paymentItemMessageIcon = paymentItemMessageIcon;
    this.paymentItemTitle = paymentItemTitle;
    this.paymentWarningLabel = paymentWarningLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params while
    // returning the row itself; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The check order is default label, description, icon, message icon, title, warning label;
    // with only the message icon and the title absent, the exception names the message icon id.
    missingId: {
      id = R.id.payment_default_label;
      TextView paymentDefaultLabel = rootView.findViewById(id);
      if (paymentDefaultLabel == null) {
        break missingId;
      }

      id = R.id.payment_item_description;
      TextView paymentItemDescription = rootView.findViewById(id);
      if (paymentItemDescription == null) {
        break missingId;
      }

      id = R.id.payment_item_icon;
      ImageView paymentItemIcon = rootView.findViewById(id);
      if (paymentItemIcon == null) {
        break missingId;
      }

      id = R.id.payment_item_message_icon;
      ImageView paymentItemMessageIcon = rootView.findViewById(id);
      if (paymentItemMessageIcon == null) {
        break missingId;
      }

      id = R.id.payment_item_title;
      TextView paymentItemTitle = rootView.findViewById(id);
      if (paymentItemTitle == null) {
        break missingId;
      }

      id = R.id.payment_warning_label;
      TextView paymentWarningLabel = rootView.findViewById(id);
      if (paymentWarningLabel == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when the root is of another type,
      // regardless of the child lookups.
      return new PaymentItemBinding((LinearLayout) rootView, paymentDefaultLabel,
          paymentItemDescription, paymentItemIcon, paymentItemMessageIcon, paymentItemTitle,
          paymentWarningLabel);
    }
    // Reached only through a break, so id holds the failing lookup's id; getResourceName renders
    // it as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

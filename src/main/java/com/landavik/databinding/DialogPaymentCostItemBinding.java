/*
 * Wraps the dialog_payment_cost_item layout: a ConstraintLayout root with two TextViews, one for a
 * price and one for a title. Both inflate overloads delegate to bind, which requires both
 * children. It checks the price before the title and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogPaymentCostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogPaymentItemPrice;

  @NonNull
  public final TextView dialogPaymentItemTitle;

  private DialogPaymentCostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogPaymentItemPrice, @NonNull TextView dialogPaymentItemTitle) {
    this.rootView = rootView;
    this.dialogPaymentItemPrice = dialogPaymentItemPrice;
    this.dialogPaymentItemTitle = dialogPaymentItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentCostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentCostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only lends layout parameters,
    // and addView follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_payment_cost_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentCostItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If the price view is found but the title view is not, id
    // holds dialog_payment_item_title when the block is left.
    int id;
    missingId: {
      id = R.id.dialog_payment_item_price;
      TextView dialogPaymentItemPrice = rootView.findViewById(id);
      if (dialogPaymentItemPrice == null) {
        break missingId;
      }

      id = R.id.dialog_payment_item_title;
      TextView dialogPaymentItemTitle = rootView.findViewById(id);
      if (dialogPaymentItemTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a
      // ConstraintLayout.
      return new DialogPaymentCostItemBinding((ConstraintLayout) rootView, dialogPaymentItemPrice,
          dialogPaymentItemTitle);
    }
    // The numeric ID is turned into its resource name, so the exception says which layout child
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

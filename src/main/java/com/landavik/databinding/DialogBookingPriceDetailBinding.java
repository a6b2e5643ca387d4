/*
 * Binds the booking price detail dialog, which holds a nested ConstraintLayout, a RecyclerView for
 * cost rows, and a payment item shown as title, description and icon. inflate creates the layout
 * without attaching it and passes it to bind. bind finds five views by ID in a fixed order and
 * stops at the first one missing. When all are present, it returns a holder whose final fields are
 * set once in the private constructor. Only bind calls that constructor.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogBookingPriceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under the root, unlike the root itself, which is reached only through getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Populating this list, such as setting an adapter, is up to the caller; the binding only
   * exposes the reference.
   */
  @NonNull
  public final RecyclerView costRecyclerView;

  @NonNull
  public final TextView paymentItemDescription;

  @NonNull
  public final ImageView paymentItemIcon;

  @NonNull
  public final TextView paymentItemTitle;

  private DialogBookingPriceDetailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout constraintLayout,
      @NonNull final RecyclerView costRecyclerView,
      @NonNull final TextView paymentItemDescription, @NonNull final ImageView paymentItemIcon,
      @NonNull final TextView paymentItemTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.costRecyclerView = costRecyclerView;
    this.paymentItemDescription = paymentItemDescription;
    this.paymentItemIcon = paymentItemIcon;
    this.paymentItemTitle = paymentItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingPriceDetailBinding inflate(@NonNull final LayoutInflater inflater) {
    // Null parent and no attaching: layout params from a parent are not applied and the caller
    // must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingPriceDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so the returned View is the ConstraintLayout root; attaching is done by
    // addView below, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.dialog_booking_price_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingPriceDetailBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing the exception names the first one
      // checked, e.g. constraintLayout before costRecyclerView.
      id = R.id.constraintLayout;
      final ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.costRecyclerView;
      final RecyclerView costRecyclerView = rootView.findViewById(id);
      if (costRecyclerView == null) {
        break missingId;
      }

      id = R.id.payment_item_description;
      final TextView paymentItemDescription = rootView.findViewById(id);
      if (paymentItemDescription == null) {
        break missingId;
      }

      id = R.id.payment_item_icon;
      final ImageView paymentItemIcon = rootView.findViewById(id);
      if (paymentItemIcon == null) {
        break missingId;
      }

      id = R.id.payment_item_title;
      final TextView paymentItemTitle = rootView.findViewById(id);
      if (paymentItemTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; only the unchecked cast of the root to ConstraintLayout can
      // still fail, with ClassCastException.
      return new DialogBookingPriceDetailBinding((ConstraintLayout) rootView, constraintLayout,
          costRecyclerView, paymentItemDescription, paymentItemIcon, paymentItemTitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

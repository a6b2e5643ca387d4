/*
 * Binds the voucher_item layout: a ConstraintLayout root with five required children, three
 * TextViews (incompatible, voucher_expiry_date, voucher_price) and two ImageViews
 * (voucher_item_arrow, voucher_selected_icon). Both inflate overloads delegate to bind. bind
 * resolves the children in a fixed order and stops at the first one absent, throwing a
 * NullPointerException named after it. Only a fully resolved layout yields a holder, so every
 * public field is non-null afterwards.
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
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class VoucherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView incompatible;

  @NonNull
  public final TextView voucherExpiryDate;

  @NonNull
  public final ImageView voucherItemArrow;

  @NonNull
  public final TextView voucherPrice;

  @NonNull
  public final ImageView voucherSelectedIcon;

  private VoucherItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView incompatible,
      @NonNull TextView voucherExpiryDate, @NonNull ImageView voucherItemArrow,
      @NonNull TextView voucherPrice, @NonNull ImageView voucherSelectedIcon) {
    this.rootView = rootView;
    this.incompatible = incompatible;
    this.voucherExpiryDate = voucherExpiryDate;
    this.voucherItemArrow = voucherItemArrow;
    this.voucherPrice = voucherPrice;
    this.voucherSelectedIcon = voucherSelectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps LayoutInflater from attaching the root while still
    // giving it layout params for that parent. The addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.incompatible;
      TextView incompatible = rootView.findViewById(id);
      if (incompatible == null) {
        break missingId;
      }

      id = R.id.voucher_expiry_date;
      TextView voucherExpiryDate = rootView.findViewById(id);
      if (voucherExpiryDate == null) {
        break missingId;
      }

      id = R.id.voucher_item_arrow;
      ImageView voucherItemArrow = rootView.findViewById(id);
      if (voucherItemArrow == null) {
        break missingId;
      }

      id = R.id.voucher_price;
      TextView voucherPrice = rootView.findViewById(id);
      if (voucherPrice == null) {
        break missingId;
      }

      id = R.id.voucher_selected_icon;
      ImageView voucherSelectedIcon = rootView.findViewById(id);
      if (voucherSelectedIcon == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so missing children are reported before a
      // non-ConstraintLayout root would throw ClassCastException.
      return new VoucherItemBinding((ConstraintLayout) rootView, incompatible, voucherExpiryDate,
          voucherItemArrow, voucherPrice, voucherSelectedIcon);
    }
    // For a layout that has incompatible and voucher_expiry_date but lacks voucher_item_arrow, the
    // break leaves id at R.id.voucher_item_arrow, and the remaining ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

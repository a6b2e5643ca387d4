/*
 * Binds the voucher available dialog, a ConstraintLayout root with a title, a subtitle and a
 * background image. The inflate overloads create the tree and delegate to bind, which finds the
 * three children in order and throws a NullPointerException naming the first one missing, so every
 * field of a returned binding is set.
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

public final class DialogVoucherAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView voucherAvailableDialogSubtitle;

  @NonNull
  public final TextView voucherAvailableDialogTitle;

  @NonNull
  public final ImageView voucherBackground;

  private DialogVoucherAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView voucherAvailableDialogSubtitle,
      @NonNull TextView voucherAvailableDialogTitle, @NonNull ImageView voucherBackground) {
    this.rootView = rootView;
    this.voucherAvailableDialogSubtitle = voucherAvailableDialogSubtitle;
    this.voucherAvailableDialogTitle = voucherAvailableDialogTitle;
    this.voucherBackground = voucherBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoucherAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoucherAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the result tied to the layout root
    // itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_voucher_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoucherAvailableBinding bind(@NonNull View rootView) {
    int id;
    // Every find step writes its ID into id before searching, so leaving the labelled block by
    // break carries the exact missing ID out to the error code below.
    missingId: {
      id = R.id.voucher_available_dialog_subtitle;
      TextView voucherAvailableDialogSubtitle = (TextView) rootView.findViewById(id);
      if (voucherAvailableDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.voucher_available_dialog_title;
      TextView voucherAvailableDialogTitle = (TextView) rootView.findViewById(id);
      if (voucherAvailableDialogTitle == null) {
        break missingId;
      }

      id = R.id.voucher_background;
      ImageView voucherBackground = (ImageView) rootView.findViewById(id);
      if (voucherBackground == null) {
        break missingId;
      }

      // Casting to ConstraintLayout ties this binding to that root type; if the layout's root is
      // some other class, this cast throws ClassCastException.
      return new DialogVoucherAvailableBinding((ConstraintLayout) rootView,
          voucherAvailableDialogSubtitle, voucherAvailableDialogTitle, voucherBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

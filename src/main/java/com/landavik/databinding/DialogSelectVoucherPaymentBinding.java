/*
 * Wraps the dialog_select_voucher_payment layout: a ConstraintLayout root with a button row, a
 * divider, three Buttons and a voucher_info child. bind looks up the five plain views, then finds
 * voucher_info and passes it to DialogVoucherAvailableBinding.bind. The resulting nested binding
 * is stored in place of the view itself. A missing child ends in a NullPointerException naming its
 * resource, and the inflate overloads reach bind like the other bindings.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogSelectVoucherPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookingOverlayFromButtons;

  @NonNull
  public final View divider;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  /**
   * Holds a binding object rather than a view, so callers reach the voucher_info children through
   * it.
   */
  @NonNull
  public final DialogVoucherAvailableBinding voucherInfo;

  private DialogSelectVoucherPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingOverlayFromButtons, @NonNull View divider,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull Button tertiaryButton, @NonNull DialogVoucherAvailableBinding voucherInfo) {
    this.rootView = rootView;
    this.bookingOverlayFromButtons = bookingOverlayFromButtons;
    this.divider = divider;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.voucherInfo = voucherInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVoucherPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVoucherPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout parameters; addView below attaches
    // it on request.
    View root = inflater.inflate(R.layout.dialog_select_voucher_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVoucherPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that failed, which the exception below
    // reports.
    missingId: {
      id = R.id.booking_overlay_from_buttons;
      LinearLayout bookingOverlayFromButtons = rootView.findViewById(id);
      if (bookingOverlayFromButtons == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      Button tertiaryButton = rootView.findViewById(id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.voucher_info;
      // Looked up as a plain View because it is only handed on to the nested binding's bind and
      // not stored directly.
      View voucherInfo = rootView.findViewById(id);
      if (voucherInfo == null) {
        break missingId;
      }
      // This call runs only after voucher_info is found. Anything it throws is not caught here and
      // bypasses the missing-ID message below.
      DialogVoucherAvailableBinding binding_voucherInfo = DialogVoucherAvailableBinding.bind(voucherInfo);

      return new DialogSelectVoucherPaymentBinding((ConstraintLayout) rootView,
          bookingOverlayFromButtons, divider, primaryButton, secondaryButton, tertiaryButton,
          binding_voucherInfo);
    }
    // For example, a layout without tertiary_button fails after three successful lookups, and the
    // message names that button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

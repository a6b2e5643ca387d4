/*
 * Wraps the dialog_select_voucher layout: a ConstraintLayout root holding an add-code TextView,
 * two plain Views, a no-voucher text, a header and a RecyclerView list. bind searches for the six
 * children in a fixed order. At the first missing one, it leaves the labelled block and throws a
 * NullPointerException carrying that view's resource name. Only when all six are found does it
 * construct the holder, whose fields are final. Both inflate overloads go through bind, so
 * inflated layouts are checked the same way.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogSelectVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addVoucherCode;

  /**
   * Declared as a plain View, so a widget of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View bookingDetailItemBottomSeparator;

  /**
   * Also a plain View and held only for direct access, like the separator above.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView noVoucher;

  @NonNull
  public final TextView voucherHeader;

  @NonNull
  public final RecyclerView vouchersListView;

  private DialogSelectVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addVoucherCode, @NonNull View bookingDetailItemBottomSeparator,
      @NonNull View divider, @NonNull TextView noVoucher, @NonNull TextView voucherHeader,
      @NonNull RecyclerView vouchersListView) {
    this.rootView = rootView;
    this.addVoucherCode = addVoucherCode;
    this.bookingDetailItemBottomSeparator = bookingDetailItemBottomSeparator;
    this.divider = divider;
    this.noVoucher = noVoucher;
    this.voucherHeader = voucherHeader;
    this.vouchersListView = vouchersListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done by the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVoucherBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.add_voucher_code;
      TextView addVoucherCode = rootView.findViewById(id);
      if (addVoucherCode == null) {
        break missingId;
      }

      id = R.id.booking_detail_item_bottom_separator;
      View bookingDetailItemBottomSeparator = rootView.findViewById(id);
      if (bookingDetailItemBottomSeparator == null) {
        break missingId;
      }

      // Because the order is fixed, a layout missing both divider and no_voucher is reported as
      // missing divider, the earlier lookup.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.no_voucher;
      TextView noVoucher = rootView.findViewById(id);
      if (noVoucher == null) {
        break missingId;
      }

      id = R.id.voucher_header;
      TextView voucherHeader = rootView.findViewById(id);
      if (voucherHeader == null) {
        break missingId;
      }

      // The list is the last lookup, so reaching the constructor means all six views were found.
      id = R.id.vouchers_listView;
      RecyclerView vouchersListView = rootView.findViewById(id);
      if (vouchersListView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new DialogSelectVoucherBinding((ConstraintLayout) rootView, addVoucherCode,
          bookingDetailItemBottomSeparator, divider, noVoucher, voucherHeader, vouchersListView);
    }
    // If add_voucher_code is absent, for example, the first break leaves id at that ID, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

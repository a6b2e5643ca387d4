/*
 * Binds a scrolling payment screen: a NestedScrollView root holding two RecyclerViews and five
 * TextViews, with the root also exposed as paymentVoucherScroll. inflate delegates to bind, which
 * resolves the children by id in field order and takes the scroll view directly from the root. If
 * an id cannot be resolved, bind throws a NullPointerException naming the first one. Only the
 * root-derived field can never fail lookup; the seven others each require the matching id in the
 * inflated tree.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class PaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addPaymentMethod;

  @NonNull
  public final TextView addVoucherCode;

  @NonNull
  public final RecyclerView paymentListView;

  @NonNull
  public final TextView paymentMethodHeader;

  /**
   * Refers to the same NestedScrollView as the root, so scrolling it scrolls the whole layout.
   */
  @NonNull
  public final NestedScrollView paymentVoucherScroll;

  @NonNull
  public final TextView voucherHeader;

  @NonNull
  public final TextView voucherInfo;

  @NonNull
  public final RecyclerView vouchersListView;

  private PaymentFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addPaymentMethod, @NonNull TextView addVoucherCode,
      @NonNull RecyclerView paymentListView, @NonNull TextView paymentMethodHeader,
      @NonNull NestedScrollView paymentVoucherScroll, @NonNull TextView voucherHeader,
      @NonNull TextView voucherInfo, @NonNull RecyclerView vouchersListView) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
    this.addVoucherCode = addVoucherCode;
    this.paymentListView = paymentListView;
    this.paymentMethodHeader = paymentMethodHeader;
    this.paymentVoucherScroll = paymentVoucherScroll;
    this.voucherHeader = voucherHeader;
    this.voucherInfo = voucherInfo;
    this.vouchersListView = vouchersListView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached, so bind sees the scroll
    // view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; if the payment method header and the voucher list were both
    // missing, id stops at the payment header id and that is the name reported.
    missingId: {
      id = R.id.add_payment_method;
      TextView addPaymentMethod = rootView.findViewById(id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.id.add_voucher_code;
      TextView addVoucherCode = rootView.findViewById(id);
      if (addVoucherCode == null) {
        break missingId;
      }

      id = R.id.payment_listView;
      RecyclerView paymentListView = rootView.findViewById(id);
      if (paymentListView == null) {
        break missingId;
      }

      id = R.id.payment_method_header;
      TextView paymentMethodHeader = rootView.findViewById(id);
      if (paymentMethodHeader == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it cannot trigger the missing-id exit, and its
      // position between the checks has no effect on which id is reported; the cast throws
      // ClassCastException for a root that is not a NestedScrollView.
      NestedScrollView paymentVoucherScroll = (NestedScrollView) rootView;

      id = R.id.voucher_header;
      TextView voucherHeader = rootView.findViewById(id);
      if (voucherHeader == null) {
        break missingId;
      }

      id = R.id.voucher_info;
      TextView voucherInfo = rootView.findViewById(id);
      if (voucherInfo == null) {
        break missingId;
      }

      id = R.id.vouchers_listView;
      RecyclerView vouchersListView = rootView.findViewById(id);
      if (vouchersListView == null) {
        break missingId;
      }

      // This cast and the one above target the same root, so paymentVoucherScroll and getRoot
      // return one object.
      return new PaymentFragmentBinding((NestedScrollView) rootView, addPaymentMethod,
          addVoucherCode, paymentListView, paymentMethodHeader, paymentVoucherScroll, voucherHeader,
          voucherInfo, vouchersListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the menu_payments_item_voucher layout, a ConstraintLayout root holding a date TextView, an
 * icon ImageView and a price TextView. Both inflate overloads funnel into bind, which finds the
 * three children by id before the private constructor stores them, so a returned binding has every
 * field set.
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

public final class MenuPaymentsItemVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuPaymentsItemVoucherDate;

  @NonNull
  public final ImageView menuPaymentsItemVoucherIcon;

  @NonNull
  public final TextView menuPaymentsItemVoucherPrice;

  private MenuPaymentsItemVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuPaymentsItemVoucherDate,
      @NonNull ImageView menuPaymentsItemVoucherIcon,
      @NonNull TextView menuPaymentsItemVoucherPrice) {
    this.rootView = rootView;
    this.menuPaymentsItemVoucherDate = menuPaymentsItemVoucherDate;
    this.menuPaymentsItemVoucherIcon = menuPaymentsItemVoucherIcon;
    this.menuPaymentsItemVoucherPrice = menuPaymentsItemVoucherPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPaymentsItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPaymentsItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned root can be handed to bind; addView is
    // called only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.menu_payments_item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPaymentsItemVoucherBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report the resource name.
    int id;
    // Lookups go date, icon, price and stop at the first null; with id still holding that view's
    // id, the code after the block builds the message from it, so a layout missing only price
    // reports menu_payments_item_voucher_price.
    missingId: {
      id = R.id.menu_payments_item_voucher_date;
      TextView menuPaymentsItemVoucherDate = rootView.findViewById(id);
      if (menuPaymentsItemVoucherDate == null) {
        break missingId;
      }

      id = R.id.menu_payments_item_voucher_icon;
      ImageView menuPaymentsItemVoucherIcon = rootView.findViewById(id);
      if (menuPaymentsItemVoucherIcon == null) {
        break missingId;
      }

      id = R.id.menu_payments_item_voucher_price;
      TextView menuPaymentsItemVoucherPrice = rootView.findViewById(id);
      if (menuPaymentsItemVoucherPrice == null) {
        break missingId;
      }

      return new MenuPaymentsItemVoucherBinding((ConstraintLayout) rootView,
          menuPaymentsItemVoucherDate, menuPaymentsItemVoucherIcon, menuPaymentsItemVoucherPrice);
    }
    // Resolving the name here, not printing the raw integer, puts the package, type and entry name
    // of the missing view into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

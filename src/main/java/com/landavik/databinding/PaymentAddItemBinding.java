/*
 * Binds a layout whose root TextView is also the add-payment item, so one view is exposed twice:
 * as the root and as addPaymentMethod.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class PaymentAddItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object as the root, since bind assigns the root to both fields; changes
   * through either reference affect one view.
   */
  @NonNull
  public final TextView addPaymentMethod;

  private PaymentAddItemBinding(@NonNull TextView rootView, @NonNull TextView addPaymentMethod) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAddItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById here because the root itself is the item, and the cast throws
    // ClassCastException if it is not a TextView.
    TextView addPaymentMethod = (TextView) rootView;
    return new PaymentAddItemBinding((TextView) rootView, addPaymentMethod);
  }
}

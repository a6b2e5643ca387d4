/*
 * Inflates a layout whose binding exposes no child views, so the object holds only its FrameLayout
 * root and bind does no id lookups.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class AddBraintreePaymentActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AddBraintreePaymentActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBraintreePaymentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBraintreePaymentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching happens below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.add_braintree_payment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBraintreePaymentActivityBinding bind(@NonNull View rootView) {
    // With no ids to check, the only failure caught here is a null root. It is rejected with an
    // NPE whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new AddBraintreePaymentActivityBinding((FrameLayout) rootView);
  }
}

/*
 * Binds the menu_payments_item_hyperlink layout, whose root is a single TextView; inflate and bind
 * follow the same path as the other single-TextView item bindings, so getRoot returns the only
 * view there is.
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

public final class MenuPaymentsItemHyperlinkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MenuPaymentsItemHyperlinkBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPaymentsItemHyperlinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPaymentsItemHyperlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_payments_item_hyperlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPaymentsItemHyperlinkBinding bind(@NonNull View rootView) {
    // A null root is rejected here because casting null would otherwise succeed and reach the
    // constructor; a root of another view type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuPaymentsItemHyperlinkBinding((TextView) rootView);
  }
}

/*
 * Binds the menu_payments_item_payment layout: a ConstraintLayout root with an icon ImageView,
 * four TextViews and a Barrier. Both inflate overloads end in bind, which resolves the six
 * children in a fixed order and only then calls the private constructor, so each public field is
 * set once and never null. The Barrier is looked up like the others, so a layout without it fails
 * binding even though it is a constraint helper rather than drawn content.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class MenuPaymentsItemPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuPaymentsItemPaymentDefault;

  @NonNull
  public final TextView menuPaymentsItemPaymentDescription;

  @NonNull
  public final ImageView menuPaymentsItemPaymentIcon;

  /**
   * Barrier is a ConstraintLayout helper that is not drawn; it still has to exist under its id or
   * bind throws.
   */
  @NonNull
  public final Barrier menuPaymentsItemPaymentTextEndBarrier;

  @NonNull
  public final TextView menuPaymentsItemPaymentTitle;

  @NonNull
  public final TextView menuPaymentsItemPaymentWarning;

  private MenuPaymentsItemPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuPaymentsItemPaymentDefault,
      @NonNull TextView menuPaymentsItemPaymentDescription,
      @NonNull ImageView menuPaymentsItemPaymentIcon,
      @NonNull Barrier menuPaymentsItemPaymentTextEndBarrier,
      @NonNull TextView menuPaymentsItemPaymentTitle,
      @NonNull TextView menuPaymentsItemPaymentWarning) {
    this.rootView = rootView;
    this.menuPaymentsItemPaymentDefault = menuPaymentsItemPaymentDefault;
    this.menuPaymentsItemPaymentDescription = menuPaymentsItemPaymentDescription;
    this.menuPaymentsItemPaymentIcon = menuPaymentsItemPaymentIcon;
    this.menuPaymentsItemPaymentTextEndBarrier = menuPaymentsItemPaymentTextEndBarrier;
    this.menuPaymentsItemPaymentTitle = menuPaymentsItemPaymentTitle;
    this.menuPaymentsItemPaymentWarning = menuPaymentsItemPaymentWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPaymentsItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the XML's layout_
    // attributes on it are dropped; the three-argument form applies them when a parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPaymentsItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind casts;
    // passing true would make inflate return parent instead.
    View root = inflater.inflate(R.layout.menu_payments_item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPaymentsItemPaymentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report the resource name.
    int id;
    // The id variable holds the id of the lookup in progress; the order here decides which view is
    // named when several are missing, so a layout lacking both icon and warning reports
    // menu_payments_item_payment_icon.
    missingId: {
      id = R.id.menu_payments_item_payment_default;
      TextView menuPaymentsItemPaymentDefault = rootView.findViewById(id);
      if (menuPaymentsItemPaymentDefault == null) {
        break missingId;
      }

      id = R.id.menu_payments_item_payment_description;
      TextView menuPaymentsItemPaymentDescription = rootView.findViewById(id);
      if (menuPaymentsItemPaymentDescription == null) {
        break missingId;
      }

      id = R.id.menu_payments_item_payment_icon;
      ImageView menuPaymentsItemPaymentIcon = rootView.findViewById(id);
      if (menuPaymentsItemPaymentIcon == null) {
        break missingId;
      }

      id = R.id.menu_payments_item_payment_text_end_barrier;
      Barrier menuPaymentsItemPaymentTextEndBarrier = rootView.findViewById(id);
      if (menuPaymentsItemPaymentTextEndBarrier == null) {
        break missingId;
      }

      id = R.id.menu_payments_item_payment_title;
      TextView menuPaymentsItemPaymentTitle = rootView.findViewById(id);
      if (menuPaymentsItemPaymentTitle == null) {
        break missingId;
      }

      id = R.id.menu_payments_item_payment_warning;
      TextView menuPaymentsItemPaymentWarning = rootView.findViewById(id);
      if (menuPaymentsItemPaymentWarning == null) {
        break missingId;
      }

      // All six children were found; the ConstraintLayout cast is the last check and throws
      // ClassCastException on a different root type.
      return new MenuPaymentsItemPaymentBinding((ConstraintLayout) rootView,
          menuPaymentsItemPaymentDefault, menuPaymentsItemPaymentDescription,
          menuPaymentsItemPaymentIcon, menuPaymentsItemPaymentTextEndBarrier,
          menuPaymentsItemPaymentTitle, menuPaymentsItemPaymentWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_payment layout: a LinearLayout root holding a cost list, a cost wrapper, a
 * progress bar, price texts, a details toggle and a total-price row. bind looks up each of the
 * eight children by resource ID in a fixed order and stops at the first one that is absent. It
 * reports that view by its resource name in a NullPointerException, and it builds the holder only
 * when every lookup succeeds. Both inflate overloads go through bind, so a freshly inflated layout
 * gets the same check.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView costRecyclerView;

  @NonNull
  public final ConstraintLayout dialogPaymentCostWrapper;

  @NonNull
  public final LinearLayout dialogPaymentList;

  @NonNull
  public final ProgressBar loaderProgress;

  @NonNull
  public final TextView priceTextView;

  /**
   * Typed as TextView, not Button, which matches the type the lookup in bind asks for.
   */
  @NonNull
  public final TextView showPriceDetailsButton;

  @NonNull
  public final ConstraintLayout totalPriceLayout;

  @NonNull
  public final TextView totalPriceTextView;

  private DialogPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView costRecyclerView,
      @NonNull ConstraintLayout dialogPaymentCostWrapper,
      @NonNull LinearLayout dialogPaymentList, @NonNull ProgressBar loaderProgress,
      @NonNull TextView priceTextView, @NonNull TextView showPriceDetailsButton,
      @NonNull ConstraintLayout totalPriceLayout, @NonNull TextView totalPriceTextView) {
    this.rootView = rootView;
    this.costRecyclerView = costRecyclerView;
    this.dialogPaymentCostWrapper = dialogPaymentCostWrapper;
    this.dialogPaymentList = dialogPaymentList;
    this.loaderProgress = loaderProgress;
    this.priceTextView = priceTextView;
    this.showPriceDetailsButton = showPriceDetailsButton;
    this.totalPriceLayout = totalPriceLayout;
    this.totalPriceTextView = totalPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters while the view stays unattached; addView
    // runs only on request, and bind then works on the same root either way.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails it still holds the ID of the
    // missing view for the message below.
    int id;
    // The labelled block gives an early exit: any break skips the constructor call and falls
    // through to the exception.
    missingId: {
      id = R.id.costRecyclerView;
      // findViewById searches the root and its descendants, and its generic return type is
      // inferred here as RecyclerView.
      RecyclerView costRecyclerView = rootView.findViewById(id);
      if (costRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_payment_cost_wrapper;
      ConstraintLayout dialogPaymentCostWrapper = rootView.findViewById(id);
      if (dialogPaymentCostWrapper == null) {
        break missingId;
      }

      id = R.id.dialog_payment_list;
      LinearLayout dialogPaymentList = rootView.findViewById(id);
      if (dialogPaymentList == null) {
        break missingId;
      }

      id = R.id.loaderProgress;
      ProgressBar loaderProgress = rootView.findViewById(id);
      if (loaderProgress == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.showPriceDetailsButton;
      TextView showPriceDetailsButton = rootView.findViewById(id);
      if (showPriceDetailsButton == null) {
        break missingId;
      }

      id = R.id.totalPriceLayout;
      ConstraintLayout totalPriceLayout = rootView.findViewById(id);
      if (totalPriceLayout == null) {
        break missingId;
      }

      id = R.id.totalPriceTextView;
      TextView totalPriceTextView = rootView.findViewById(id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException when bind receives a
      // view of another type.
      return new DialogPaymentBinding((LinearLayout) rootView, costRecyclerView,
          dialogPaymentCostWrapper, dialogPaymentList, loaderProgress, priceTextView,
          showPriceDetailsButton, totalPriceLayout, totalPriceTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, if
    // the first seven views exist but totalPriceTextView does not, the message ends with that
    // resource's name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

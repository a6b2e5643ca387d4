/*
 * Provides typed references to the add-payment start layout: a header, a description container and
 * body, a cards image, a voucher message and an add-payment button. Both inflate overloads lead
 * into bind. bind resolves those six views by id in a fixed sequence and constructs the binding
 * only if all of them exist; otherwise it throws, naming the first id it did not find.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class FragmentStartAddPaymentBinding implements ViewBinding {
  /**
   * The layout root, reachable through getRoot; it is the view that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Its id is select_add_payment_button, without the start_add_payment prefix that the other ids
   * here share, so a search by that prefix misses it.
   */
  @NonNull
  public final Button selectAddPaymentButton;

  @NonNull
  public final ImageView startAddPaymentCards;

  @NonNull
  public final TextView startAddPaymentDescriptionBody;

  @NonNull
  public final LinearLayout startAddPaymentDescriptionContainer;

  @NonNull
  public final TextView startAddPaymentHeader;

  @NonNull
  public final TextView startAddPaymentVoucherMessage;

  /**
   * Called only from bind, after each argument has passed its null check.
   */
  private FragmentStartAddPaymentBinding(@NonNull ScrollView rootView,
      @NonNull Button selectAddPaymentButton, @NonNull ImageView startAddPaymentCards,
      @NonNull TextView startAddPaymentDescriptionBody,
      @NonNull LinearLayout startAddPaymentDescriptionContainer,
      @NonNull TextView startAddPaymentHeader, @NonNull TextView startAddPaymentVoucherMessage) {
    this.rootView = rootView;
    this.selectAddPaymentButton = selectAddPaymentButton;
    this.startAddPaymentCards = startAddPaymentCards;
    this.startAddPaymentDescriptionBody = startAddPaymentDescriptionBody;
    this.startAddPaymentDescriptionContainer = startAddPaymentDescriptionContainer;
    this.startAddPaymentHeader = startAddPaymentHeader;
    this.startAddPaymentVoucherMessage = startAddPaymentVoucherMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so the call returns the layout root. When attachToParent is true,
    // the root is added on the next line instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_start_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Searching always starts at the layout root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentStartAddPaymentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // The button is checked first, so a layout missing both the button and the cards image reports
    // the button.
    missingId: {
      id = R.id.select_add_payment_button;
      Button selectAddPaymentButton = rootView.findViewById(id);
      if (selectAddPaymentButton == null) {
        break missingId;
      }

      id = R.id.start_add_payment_cards;
      ImageView startAddPaymentCards = rootView.findViewById(id);
      if (startAddPaymentCards == null) {
        break missingId;
      }

      id = R.id.start_add_payment_description_body;
      TextView startAddPaymentDescriptionBody = rootView.findViewById(id);
      if (startAddPaymentDescriptionBody == null) {
        break missingId;
      }

      id = R.id.start_add_payment_description_container;
      LinearLayout startAddPaymentDescriptionContainer = rootView.findViewById(id);
      if (startAddPaymentDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.start_add_payment_header;
      TextView startAddPaymentHeader = rootView.findViewById(id);
      if (startAddPaymentHeader == null) {
        break missingId;
      }

      id = R.id.start_add_payment_voucher_message;
      TextView startAddPaymentVoucherMessage = rootView.findViewById(id);
      if (startAddPaymentVoucherMessage == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed; the cast throws ClassCastException
      // if the root is not a ScrollView.
      return new FragmentStartAddPaymentBinding((ScrollView) rootView, selectAddPaymentButton,
          startAddPaymentCards, startAddPaymentDescriptionBody,
          startAddPaymentDescriptionContainer, startAddPaymentHeader,
          startAddPaymentVoucherMessage);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into a
    // qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

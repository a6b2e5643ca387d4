/*
 * Binds the phone verification dialog, exposing a PincodeView, two label text views and four
 * per-digit text views on a LinearLayout root. Both inflate overloads end in bind, which checks
 * the seven IDs one after another and either returns a fully populated binding or throws naming
 * the first absent ID. Callers read the fields directly, and no field is reassigned after
 * construction.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.customviews.PincodeView;

public final class DialogVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields and constructor parameters follow alphabetical name order, so the digit views appear as
   * Four, One, Three, Two; match them by name, not by position.
   */
  @NonNull
  public final PincodeView dialogVerifyUserPincodeView;

  @NonNull
  public final TextView labelChangePhoneNumber;

  @NonNull
  public final TextView labelSendNewSMS;

  @NonNull
  public final TextView textViewDigitFour;

  @NonNull
  public final TextView textViewDigitOne;

  @NonNull
  public final TextView textViewDigitThree;

  @NonNull
  public final TextView textViewDigitTwo;

  /**
   * Parameters are positional and several share the TextView type, so swapping two digit arguments
   * would compile yet bind the wrong views; bind passes them in the same order as declared.
   */
  private DialogVerifyPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull PincodeView dialogVerifyUserPincodeView, @NonNull TextView labelChangePhoneNumber,
      @NonNull TextView labelSendNewSMS, @NonNull TextView textViewDigitFour,
      @NonNull TextView textViewDigitOne, @NonNull TextView textViewDigitThree,
      @NonNull TextView textViewDigitTwo) {
    this.rootView = rootView;
    this.dialogVerifyUserPincodeView = dialogVerifyUserPincodeView;
    this.labelChangePhoneNumber = labelChangePhoneNumber;
    this.labelSendNewSMS = labelSendNewSMS;
    this.textViewDigitFour = textViewDigitFour;
    this.textViewDigitOne = textViewDigitOne;
    this.textViewDigitThree = textViewDigitThree;
    this.textViewDigitTwo = textViewDigitTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added only when attachToParent is true, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: if both the pincode
      // view and labelSendNewSMS are absent, the error names dialog_verify_user_pincode_view
      // because its break happens first.
      id = R.id.dialog_verify_user_pincode_view;
      PincodeView dialogVerifyUserPincodeView = (PincodeView) rootView.findViewById(id);
      if (dialogVerifyUserPincodeView == null) {
        break missingId;
      }

      id = R.id.labelChangePhoneNumber;
      TextView labelChangePhoneNumber = (TextView) rootView.findViewById(id);
      if (labelChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.labelSendNewSMS;
      TextView labelSendNewSMS = (TextView) rootView.findViewById(id);
      if (labelSendNewSMS == null) {
        break missingId;
      }

      id = R.id.textViewDigitFour;
      TextView textViewDigitFour = (TextView) rootView.findViewById(id);
      if (textViewDigitFour == null) {
        break missingId;
      }

      id = R.id.textViewDigitOne;
      TextView textViewDigitOne = (TextView) rootView.findViewById(id);
      if (textViewDigitOne == null) {
        break missingId;
      }

      id = R.id.textViewDigitThree;
      TextView textViewDigitThree = (TextView) rootView.findViewById(id);
      if (textViewDigitThree == null) {
        break missingId;
      }

      id = R.id.textViewDigitTwo;
      TextView textViewDigitTwo = (TextView) rootView.findViewById(id);
      if (textViewDigitTwo == null) {
        break missingId;
      }

      return new DialogVerifyPhoneNumberBinding((LinearLayout) rootView,
          dialogVerifyUserPincodeView, labelChangePhoneNumber, labelSendNewSMS, textViewDigitFour,
          textViewDigitOne, textViewDigitThree, textViewDigitTwo);
    }
    // getResourceName turns the numeric ID left in id into its package-qualified name, so the
    // message reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

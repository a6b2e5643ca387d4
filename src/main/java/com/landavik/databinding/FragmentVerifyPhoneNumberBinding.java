/*
 * Binds the phone-verification layout, whose root is a ScrollView, to ten final fields. These are
 * the header and subheader texts, the change-phone and send-SMS texts, a progress bar, a
 * PincodeView and four digit TextViews. inflate loads R.layout.fragment_verify_phone_number and
 * calls bind, which looks up each child by ID under the root and builds the binding only when all
 * ten exist. A caller that already holds an inflated tree may call bind directly, with the same
 * all-or-nothing result.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.customviews.PincodeView;

public final class FragmentVerifyPhoneNumberBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, which happens only after all ten lookups succeed,
   * so a missing ID is reported before a wrong root type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fragmentVerifyPhoneChangePhone;

  @NonNull
  public final TextView fragmentVerifyPhoneHeader;

  /**
   * findViewById assigns straight to PincodeView, so a view with this ID of another class fails
   * with ClassCastException at the lookup, not with the missing-view message.
   */
  @NonNull
  public final PincodeView fragmentVerifyPhonePincode;

  @NonNull
  public final ProgressBar fragmentVerifyPhoneProgress;

  @NonNull
  public final TextView fragmentVerifyPhoneSendSms;

  @NonNull
  public final TextView fragmentVerifyPhoneSubheader;

  /**
   * The digit fields are declared Four, One, Three, Two, sorted by name rather than by position,
   * and the constructor takes them in that order.
   */
  @NonNull
  public final TextView textViewDigitFour;

  @NonNull
  public final TextView textViewDigitOne;

  @NonNull
  public final TextView textViewDigitThree;

  @NonNull
  public final TextView textViewDigitTwo;

  /**
   * Every parameter after the root except the pincode and the progress bar is a TextView, so
   * swapping two of them compiles and silently binds the wrong views.
   */
  private FragmentVerifyPhoneNumberBinding(@NonNull ScrollView rootView,
      @NonNull TextView fragmentVerifyPhoneChangePhone,
      @NonNull TextView fragmentVerifyPhoneHeader, @NonNull PincodeView fragmentVerifyPhonePincode,
      @NonNull ProgressBar fragmentVerifyPhoneProgress,
      @NonNull TextView fragmentVerifyPhoneSendSms, @NonNull TextView fragmentVerifyPhoneSubheader,
      @NonNull TextView textViewDigitFour, @NonNull TextView textViewDigitOne,
      @NonNull TextView textViewDigitThree, @NonNull TextView textViewDigitTwo) {
    this.rootView = rootView;
    this.fragmentVerifyPhoneChangePhone = fragmentVerifyPhoneChangePhone;
    this.fragmentVerifyPhoneHeader = fragmentVerifyPhoneHeader;
    this.fragmentVerifyPhonePincode = fragmentVerifyPhonePincode;
    this.fragmentVerifyPhoneProgress = fragmentVerifyPhoneProgress;
    this.fragmentVerifyPhoneSendSms = fragmentVerifyPhoneSendSms;
    this.fragmentVerifyPhoneSubheader = fragmentVerifyPhoneSubheader;
    this.textViewDigitFour = textViewDigitFour;
    this.textViewDigitOne = textViewDigitOne;
    this.textViewDigitThree = textViewDigitThree;
    this.textViewDigitTwo = textViewDigitTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_phone_number, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Inflation itself passes false, so the new tree, not the parent, is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks to the throw below, leaving id on the view that was missing; later
    // lookups are not tried.
    missingId: {
      id = R.id.fragment_verify_phone_change_phone;
      TextView fragmentVerifyPhoneChangePhone = rootView.findViewById(id);
      if (fragmentVerifyPhoneChangePhone == null) {
        break missingId;
      }

      id = R.id.fragment_verify_phone_header;
      TextView fragmentVerifyPhoneHeader = rootView.findViewById(id);
      if (fragmentVerifyPhoneHeader == null) {
        break missingId;
      }

      id = R.id.fragment_verify_phone_pincode;
      PincodeView fragmentVerifyPhonePincode = rootView.findViewById(id);
      if (fragmentVerifyPhonePincode == null) {
        break missingId;
      }

      id = R.id.fragment_verify_phone_progress;
      ProgressBar fragmentVerifyPhoneProgress = rootView.findViewById(id);
      if (fragmentVerifyPhoneProgress == null) {
        break missingId;
      }

      id = R.id.fragment_verify_phone_send_sms;
      TextView fragmentVerifyPhoneSendSms = rootView.findViewById(id);
      if (fragmentVerifyPhoneSendSms == null) {
        break missingId;
      }

      id = R.id.fragment_verify_phone_subheader;
      TextView fragmentVerifyPhoneSubheader = rootView.findViewById(id);
      if (fragmentVerifyPhoneSubheader == null) {
        break missingId;
      }

      // Digit lookups follow the name order too, so if several digit views are absent the error
      // names textViewDigitFour.
      id = R.id.textViewDigitFour;
      TextView textViewDigitFour = rootView.findViewById(id);
      if (textViewDigitFour == null) {
        break missingId;
      }

      id = R.id.textViewDigitOne;
      TextView textViewDigitOne = rootView.findViewById(id);
      if (textViewDigitOne == null) {
        break missingId;
      }

      id = R.id.textViewDigitThree;
      TextView textViewDigitThree = rootView.findViewById(id);
      if (textViewDigitThree == null) {
        break missingId;
      }

      id = R.id.textViewDigitTwo;
      TextView textViewDigitTwo = rootView.findViewById(id);
      if (textViewDigitTwo == null) {
        break missingId;
      }

      return new FragmentVerifyPhoneNumberBinding((ScrollView) rootView,
          fragmentVerifyPhoneChangePhone, fragmentVerifyPhoneHeader, fragmentVerifyPhonePincode,
          fragmentVerifyPhoneProgress, fragmentVerifyPhoneSendSms, fragmentVerifyPhoneSubheader,
          textViewDigitFour, textViewDigitOne, textViewDigitThree, textViewDigitTwo);
    }
    // The message carries the package:type/entry name, for example one ending in
    // id/fragment_verify_phone_pincode when the pincode view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a phone number field whose TextInputLayout root is also exposed as phoneNumberLayout, with
 * one required TextInputEditText child found by id. inflate delegates to bind, which throws a
 * NullPointerException naming that id when the child is absent.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneNumberInputFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Same object as the root, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final TextInputEditText phoneNumberText;

  private PhoneNumberInputFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout phoneNumberLayout, @NonNull TextInputEditText phoneNumberText) {
    this.rootView = rootView;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberInputFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberInputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the TextInputLayout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.phone_number_input_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberInputFieldBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // even when the text child is present.
    TextInputLayout phoneNumberLayout = (TextInputLayout) rootView;

    // Breaks out with the id of the required view if it is missing.
    int id;
    // Only one id is looked up here, so the exception message always names the phone number text
    // id.
    missingId: {
      id = R.id.phone_number_text;
      TextInputEditText phoneNumberText = rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }

      return new PhoneNumberInputFieldBinding((TextInputLayout) rootView, phoneNumberLayout,
          phoneNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

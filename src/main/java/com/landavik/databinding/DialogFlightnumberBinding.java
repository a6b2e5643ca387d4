/*
 * Binds the dialog_flightnumber layout to typed references for its root TextInputLayout and the
 * flight number edit text. The root doubles as the input layout field. The inflate overloads
 * inflate the layout and hand the root to bind, and bind searches only for the edit text. An
 * instance exists only when that edit text was found.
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

public final class DialogFlightnumberBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout dialogFlightnumberLayout;

  @NonNull
  public final TextInputEditText dialogFlightnumberText;

  private DialogFlightnumberBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout dialogFlightnumberLayout,
      @NonNull TextInputEditText dialogFlightnumberText) {
    this.rootView = rootView;
    this.dialogFlightnumberLayout = dialogFlightnumberLayout;
    this.dialogFlightnumberText = dialogFlightnumberText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlightnumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlightnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. With attachToParent true, addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_flightnumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlightnumberBinding bind(@NonNull View rootView) {
    // The root view doubles as the flight number input layout.
    TextInputLayout rootTextInput = (TextInputLayout) rootView;

    int id;
    missingId: {
      // The only searched child. If it is absent, the break leads to an exception that names this
      // ID.
      id = R.id.dialog_flightnumber_text;
      TextInputEditText dialogFlightnumberText = rootView.findViewById(id);
      if (dialogFlightnumberText == null) {
        break missingId;
      }

      // The same root object fills both rootView and dialogFlightnumberLayout, so changes made
      // through either reference affect one view.
      return new DialogFlightnumberBinding((TextInputLayout) rootView, rootTextInput,
          dialogFlightnumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

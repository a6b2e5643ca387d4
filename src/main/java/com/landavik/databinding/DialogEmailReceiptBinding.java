/*
 * Binds the dialog_email_receipt layout to typed references for its root and the email edit text
 * inside it. The root is itself a TextInputLayout and serves as the email input layout. The
 * inflate overloads inflate the layout and pass its root to bind, which only needs to search for
 * the edit text.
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

public final class DialogEmailReceiptBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout dialogEmailLayout;

  @NonNull
  public final TextInputEditText dialogEmailText;

  private DialogEmailReceiptBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout dialogEmailLayout, @NonNull TextInputEditText dialogEmailText) {
    this.rootView = rootView;
    this.dialogEmailLayout = dialogEmailLayout;
    this.dialogEmailText = dialogEmailText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; attaching happens
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_email_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailReceiptBinding bind(@NonNull View rootView) {
    // The root view doubles as the email input layout.
    TextInputLayout rootTextInput = (TextInputLayout) rootView;

    int id;
    missingId: {
      // This is the only lookup, so a missing email edit text is the sole case in which bind
      // throws its NullPointerException.
      id = R.id.dialog_email_text;
      TextInputEditText dialogEmailText = rootView.findViewById(id);
      if (dialogEmailText == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot and dialogEmailLayout return the same object. A root
      // that is not a TextInputLayout has already thrown ClassCastException at the earlier cast,
      // before any lookup.
      return new DialogEmailReceiptBinding((TextInputLayout) rootView, rootTextInput,
          dialogEmailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

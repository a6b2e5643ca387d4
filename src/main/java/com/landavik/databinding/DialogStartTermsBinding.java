/*
 * Wraps the dialog_start_terms layout: a LinearLayout root with an accept button and a message
 * text view, both required. inflate builds the tree and passes it to bind. bind finds the two
 * children, casts the root and returns the binding, or throws an exception naming the first child
 * that is absent.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogStartTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button startTermsDialogAcceptButton;

  @NonNull
  public final TextView startTermsDialogMessage;

  private DialogStartTermsBinding(@NonNull LinearLayout rootView,
      @NonNull Button startTermsDialogAcceptButton, @NonNull TextView startTermsDialogMessage) {
    this.rootView = rootView;
    this.startTermsDialogAcceptButton = startTermsDialogAcceptButton;
    this.startTermsDialogMessage = startTermsDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not build layout params for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; a true attachToParent makes addView attach the view
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartTermsBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The accept button is checked before the message, so if both are missing the exception names
    // start_terms_dialog_accept_button.
    missingId: {
      id = R.id.start_terms_dialog_accept_button;
      Button startTermsDialogAcceptButton = rootView.findViewById(id);
      if (startTermsDialogAcceptButton == null) {
        break missingId;
      }

      id = R.id.start_terms_dialog_message;
      TextView startTermsDialogMessage = rootView.findViewById(id);
      if (startTermsDialogMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both children
      // were found.
      return new DialogStartTermsBinding((LinearLayout) rootView, startTermsDialogAcceptButton,
          startTermsDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

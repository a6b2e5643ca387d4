/*
 * Holds typed references into the dialog_countrycode layout: a confirm Button, an inner
 * LinearLayout and a Material TextInputEditText under a LinearLayout root. Both inflate overloads
 * funnel into bind, which must find all three by ID before the private constructor runs, so the
 * public fields are set once and are never null.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogCountrycodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCountrycodeConfirm;

  @NonNull
  public final LinearLayout dialogCountrycodeLayout;

  @NonNull
  public final TextInputEditText dialogCountrycodeText;

  private DialogCountrycodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogCountrycodeConfirm, @NonNull LinearLayout dialogCountrycodeLayout,
      @NonNull TextInputEditText dialogCountrycodeText) {
    this.rootView = rootView;
    this.dialogCountrycodeConfirm = dialogCountrycodeConfirm;
    this.dialogCountrycodeLayout = dialogCountrycodeLayout;
    this.dialogCountrycodeText = dialogCountrycodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountrycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountrycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams matching
    // parent's type without adding the view; adding happens below only on request.
    View root = inflater.inflate(R.layout.dialog_countrycode, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null here, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountrycodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_countrycode_confirm;
      Button dialogCountrycodeConfirm = rootView.findViewById(id);
      if (dialogCountrycodeConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_countrycode_layout;
      LinearLayout dialogCountrycodeLayout = rootView.findViewById(id);
      if (dialogCountrycodeLayout == null) {
        break missingId;
      }

      id = R.id.dialog_countrycode_text;
      TextInputEditText dialogCountrycodeText = rootView.findViewById(id);
      if (dialogCountrycodeText == null) {
        break missingId;
      }

      return new DialogCountrycodeBinding((LinearLayout) rootView, dialogCountrycodeConfirm,
          dialogCountrycodeLayout, dialogCountrycodeText);
    }
    // Reached only by a break, so id holds the first ID whose lookup came back null, in the order
    // confirm, layout, text; if both layout and text are missing, the message names the layout.
    // getResourceName turns the int into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

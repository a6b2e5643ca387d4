/*
 * Wraps the dialog_edit_traveller layout, whose ConstraintLayout root holds a name input (a
 * Material TextInputLayout with its TextInputEditText) and a PhoneNumberInputField. inflate always
 * funnels into bind, which finds the three views by ID in a fixed order and throws on the first
 * missing one. The private constructor therefore only ever receives non-null views.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.landavik.customviews.PhoneNumberInputField;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogEditTravellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout dialogEditTravellerNameLayout;

  @NonNull
  public final TextInputEditText dialogEditTravellerNameText;

  /**
   * Typed as PhoneNumberInputField, so a plain view with this ID in the layout fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final PhoneNumberInputField dialogEditTravellerPhone;

  private DialogEditTravellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dialogEditTravellerNameLayout,
      @NonNull TextInputEditText dialogEditTravellerNameText,
      @NonNull PhoneNumberInputField dialogEditTravellerPhone) {
    this.rootView = rootView;
    this.dialogEditTravellerNameLayout = dialogEditTravellerNameLayout;
    this.dialogEditTravellerNameText = dialogEditTravellerNameText;
    this.dialogEditTravellerPhone = dialogEditTravellerPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTravellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent; parent, if
    // given, only shapes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_edit_traveller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTravellerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_edit_traveller_name_layout;
      TextInputLayout dialogEditTravellerNameLayout = rootView.findViewById(id);
      if (dialogEditTravellerNameLayout == null) {
        break missingId;
      }

      id = R.id.dialog_edit_traveller_name_text;
      TextInputEditText dialogEditTravellerNameText = rootView.findViewById(id);
      if (dialogEditTravellerNameText == null) {
        break missingId;
      }

      id = R.id.dialog_edit_traveller_phone;
      PhoneNumberInputField dialogEditTravellerPhone = rootView.findViewById(id);
      if (dialogEditTravellerPhone == null) {
        break missingId;
      }

      // Unlike most bindings here, the root cast is to ConstraintLayout; a root of any other type
      // throws ClassCastException.
      return new DialogEditTravellerBinding((ConstraintLayout) rootView,
          dialogEditTravellerNameLayout, dialogEditTravellerNameText, dialogEditTravellerPhone);
    }
    // For example, with the name layout present but the name text missing, id still holds
    // dialog_edit_traveller_name_text when the break runs, and the phone field is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

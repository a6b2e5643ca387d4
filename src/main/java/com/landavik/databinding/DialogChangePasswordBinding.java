/*
 * Binds the change-password dialog, which pairs a Material TextInputLayout with its
 * TextInputEditText for the new password and again for the old one. inflate creates the layout
 * detached and hands it to bind. bind finds the four views by ID: new layout, new text, old
 * layout, old text. It stops at the first missing view and throws NullPointerException with that
 * ID's resource name. Otherwise it returns a holder of final references under a ConstraintLayout
 * root.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Input layout for the new password; errors or hints are typically shown on the layout, while
   * the text is read from dialogChangePasswordNewText.
   */
  @NonNull
  public final TextInputLayout dialogChangePasswordNewLayout;

  @NonNull
  public final TextInputEditText dialogChangePasswordNewText;

  /**
   * Input layout for the old password, looked up by ID like the other three fields; the root is a
   * ConstraintLayout, not one of these layouts.
   */
  @NonNull
  public final TextInputLayout dialogChangePasswordOldLayout;

  @NonNull
  public final TextInputEditText dialogChangePasswordOldText;

  private DialogChangePasswordBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextInputLayout dialogChangePasswordNewLayout,
      @NonNull final TextInputEditText dialogChangePasswordNewText,
      @NonNull final TextInputLayout dialogChangePasswordOldLayout,
      @NonNull final TextInputEditText dialogChangePasswordOldText) {
    this.rootView = rootView;
    this.dialogChangePasswordNewLayout = dialogChangePasswordNewLayout;
    this.dialogChangePasswordNewText = dialogChangePasswordNewText;
    this.dialogChangePasswordOldLayout = dialogChangePasswordOldLayout;
    this.dialogChangePasswordOldText = dialogChangePasswordOldText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull final LayoutInflater inflater) {
    // Null parent and attach false: no layout params from a parent, and the caller must add
    // getRoot() to its dialog or hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Detached inflate returns the root itself; with attachToParent true a null parent makes
    // addView throw NullPointerException.
    final View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // New-password views are checked before old-password views, so if both text fields were
      // missing the exception names dialog_change_password_new_text.
      id = R.id.dialog_change_password_new_layout;
      final TextInputLayout dialogChangePasswordNewLayout = rootView.findViewById(id);
      if (dialogChangePasswordNewLayout == null) {
        break missingId;
      }

      id = R.id.dialog_change_password_new_text;
      final TextInputEditText dialogChangePasswordNewText = rootView.findViewById(id);
      if (dialogChangePasswordNewText == null) {
        break missingId;
      }

      id = R.id.dialog_change_password_old_layout;
      final TextInputLayout dialogChangePasswordOldLayout = rootView.findViewById(id);
      if (dialogChangePasswordOldLayout == null) {
        break missingId;
      }

      id = R.id.dialog_change_password_old_text;
      final TextInputEditText dialogChangePasswordOldText = rootView.findViewById(id);
      if (dialogChangePasswordOldText == null) {
        break missingId;
      }

      // All four lookups passed; the remaining failure point is the unchecked ConstraintLayout
      // cast of the root, which throws ClassCastException.
      return new DialogChangePasswordBinding((ConstraintLayout) rootView,
          dialogChangePasswordNewLayout, dialogChangePasswordNewText, dialogChangePasswordOldLayout,
          dialogChangePasswordOldText);
    }
    // Reached only through a break, so id holds the resource that returned null, e.g.
    // dialog_change_password_old_layout when only that view is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

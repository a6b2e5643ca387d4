/*
 * Binds the add-voucher dialog layout, a Material TextInputLayout root holding a TextInputEditText
 * for the code. Both inflate paths inflate the layout detached and call bind. bind casts the root
 * to serve as the layout field, then finds the edit text by ID. If the edit text is missing, bind
 * throws NullPointerException with its resource name; otherwise it builds the holder.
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

public final class DialogAddVoucherBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * The root view itself, not a child: getRoot() returns the same TextInputLayout.
   */
  @NonNull
  public final TextInputLayout dialogAddVoucherCodeLayout;

  @NonNull
  public final TextInputEditText dialogAddVoucherCodeText;

  private DialogAddVoucherBinding(@NonNull final TextInputLayout rootView,
      @NonNull final TextInputLayout dialogAddVoucherCodeLayout,
      @NonNull final TextInputEditText dialogAddVoucherCodeText) {
    this.rootView = rootView;
    this.dialogAddVoucherCodeLayout = dialogAddVoucherCodeLayout;
    this.dialogAddVoucherCodeText = dialogAddVoucherCodeText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVoucherBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so adding the view to a hierarchy is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVoucherBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Detached inflate keeps the return value as the layout root; a true flag with a null parent
    // makes addView throw.
    final View root = inflater.inflate(R.layout.dialog_add_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVoucherBinding bind(@NonNull final View rootView) {
    // Leaves the block on the first missing view and reports its ID.
    int id;
    missingId: {
      // Unchecked cast of the root; a non-TextInputLayout root gives ClassCastException before any
      // ID lookup.
      final TextInputLayout dialogAddVoucherCodeLayout = (TextInputLayout) rootView;
      id = R.id.dialog_add_voucher_code_text;
      final TextInputEditText dialogAddVoucherCodeText = rootView.findViewById(id);
      if (dialogAddVoucherCodeText == null) {
        break missingId;
      }

      return new DialogAddVoucherBinding((TextInputLayout) rootView, dialogAddVoucherCodeLayout, dialogAddVoucherCodeText);
    }
    // Only reached when the edit-text lookup returns null, so id always holds
    // dialog_add_voucher_code_text here.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

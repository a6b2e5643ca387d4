/*
 * Wraps the dialog_edit_userinfo layout in an object with typed references to its root
 * ConstraintLayout, the name, email and password input layouts with their edit texts, and the
 * phone input field. Both inflate overloads end in bind, and callers can also call bind on a tree
 * they already inflated. bind resolves each child once, so later code reads the public final
 * fields instead of searching the tree again. The constructor is private, so an instance exists
 * only after bind has found all seven children.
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

public final class DialogEditUserinfoBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which callers use to show or attach the whole dialog content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout dialogEditUserinfoEmailLayout;

  @NonNull
  public final TextInputEditText dialogEditUserinfoEmailText;

  @NonNull
  public final TextInputLayout dialogEditUserinfoNameLayout;

  @NonNull
  public final TextInputEditText dialogEditUserinfoNameText;

  @NonNull
  public final TextInputLayout dialogEditUserinfoPasswordLayout;

  @NonNull
  public final TextInputEditText dialogEditUserinfoPasswordText;

  @NonNull
  public final PhoneNumberInputField dialogEditUserinfoPhone;

  /**
   * Only bind calls this, and it has already checked that every argument is non-null.
   */
  private DialogEditUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout dialogEditUserinfoEmailLayout,
      @NonNull TextInputEditText dialogEditUserinfoEmailText,
      @NonNull TextInputLayout dialogEditUserinfoNameLayout,
      @NonNull TextInputEditText dialogEditUserinfoNameText,
      @NonNull TextInputLayout dialogEditUserinfoPasswordLayout,
      @NonNull TextInputEditText dialogEditUserinfoPasswordText,
      @NonNull PhoneNumberInputField dialogEditUserinfoPhone) {
    this.rootView = rootView;
    this.dialogEditUserinfoEmailLayout = dialogEditUserinfoEmailLayout;
    this.dialogEditUserinfoEmailText = dialogEditUserinfoEmailText;
    this.dialogEditUserinfoNameLayout = dialogEditUserinfoNameLayout;
    this.dialogEditUserinfoNameText = dialogEditUserinfoNameText;
    this.dialogEditUserinfoPasswordLayout = dialogEditUserinfoPasswordLayout;
    this.dialogEditUserinfoPasswordText = dialogEditUserinfoPasswordText;
    this.dialogEditUserinfoPhone = dialogEditUserinfoPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout's own root. A given
    // parent only supplies the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_edit_userinfo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditUserinfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still names the absent
    // view. For example, a missing password edit text leaves id at
    // R.id.dialog_edit_userinfo_password_text, and the phone lookup never runs.
    missingId: {
      id = R.id.dialog_edit_userinfo_email_layout;
      // findViewById checks the root and all its descendants. The result is cast to the declared
      // type, so a view of another type under this ID throws ClassCastException instead of
      // yielding null.
      TextInputLayout dialogEditUserinfoEmailLayout = rootView.findViewById(id);
      if (dialogEditUserinfoEmailLayout == null) {
        break missingId;
      }

      id = R.id.dialog_edit_userinfo_email_text;
      TextInputEditText dialogEditUserinfoEmailText = rootView.findViewById(id);
      if (dialogEditUserinfoEmailText == null) {
        break missingId;
      }

      id = R.id.dialog_edit_userinfo_name_layout;
      TextInputLayout dialogEditUserinfoNameLayout = rootView.findViewById(id);
      if (dialogEditUserinfoNameLayout == null) {
        break missingId;
      }

      id = R.id.dialog_edit_userinfo_name_text;
      TextInputEditText dialogEditUserinfoNameText = rootView.findViewById(id);
      if (dialogEditUserinfoNameText == null) {
        break missingId;
      }

      id = R.id.dialog_edit_userinfo_password_layout;
      TextInputLayout dialogEditUserinfoPasswordLayout = rootView.findViewById(id);
      if (dialogEditUserinfoPasswordLayout == null) {
        break missingId;
      }

      id = R.id.dialog_edit_userinfo_password_text;
      TextInputEditText dialogEditUserinfoPasswordText = rootView.findViewById(id);
      if (dialogEditUserinfoPasswordText == null) {
        break missingId;
      }

      id = R.id.dialog_edit_userinfo_phone;
      PhoneNumberInputField dialogEditUserinfoPhone = rootView.findViewById(id);
      if (dialogEditUserinfoPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here even when every child was found.
      return new DialogEditUserinfoBinding((ConstraintLayout) rootView,
          dialogEditUserinfoEmailLayout, dialogEditUserinfoEmailText, dialogEditUserinfoNameLayout,
          dialogEditUserinfoNameText, dialogEditUserinfoPasswordLayout,
          dialogEditUserinfoPasswordText, dialogEditUserinfoPhone);
    }
    // Reached only through a break. getResourceName expands the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

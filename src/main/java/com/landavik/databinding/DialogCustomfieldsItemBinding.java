/*
 * Binds the dialog_customfields_item layout, whose root is itself a TextInputLayout containing a
 * TextInputEditText. Unlike the other bindings here, bind looks up only one child by ID, because
 * the layout field is the root view itself. As a result, rootView and dialogCustomFieldsItemLayout
 * point at the same object.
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

public final class DialogCustomfieldsItemBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Always the same instance as rootView, since bind passes the one cast root view for both.
   */
  @NonNull
  public final TextInputLayout dialogCustomFieldsItemLayout;

  @NonNull
  public final TextInputEditText dialogCustomFieldsItemText;

  private DialogCustomfieldsItemBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout dialogCustomFieldsItemLayout,
      @NonNull TextInputEditText dialogCustomFieldsItemText) {
    this.rootView = rootView;
    this.dialogCustomFieldsItemLayout = dialogCustomFieldsItemLayout;
    this.dialogCustomFieldsItemText = dialogCustomFieldsItemText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomfieldsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomfieldsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_customfields_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomfieldsItemBinding bind(@NonNull View rootView) {
    // Casting the root directly means a root of any other type fails with ClassCastException
    // before the child lookup runs.
    TextInputLayout dialogCustomFieldsItemLayout = (TextInputLayout) rootView;

    int id = R.id.dialog_custom_fields_item_text;
    TextInputEditText dialogCustomFieldsItemText = rootView.findViewById(id);
    // A missing text field is reported by resource name through a NullPointerException, so the
    // @NonNull field is never left null.
    if (dialogCustomFieldsItemText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogCustomfieldsItemBinding((TextInputLayout) rootView,
        dialogCustomFieldsItemLayout, dialogCustomFieldsItemText);
  }
}

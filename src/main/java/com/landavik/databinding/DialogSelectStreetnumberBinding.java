/*
 * Wraps the dialog_select_streetnumber layout, whose root is a Material TextInputLayout exposed
 * both as getRoot and as selectStreetnumberLayout. bind casts the root first, then finds the
 * TextInputEditText by ID. If that view is absent, bind throws a NullPointerException naming
 * select_streetnumber_text. The inflate overloads feed the inflated view into bind.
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

public final class DialogSelectStreetnumberBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout selectStreetnumberLayout;

  @NonNull
  public final TextInputEditText selectStreetnumberText;

  private DialogSelectStreetnumberBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout selectStreetnumberLayout,
      @NonNull TextInputEditText selectStreetnumberText) {
    this.rootView = rootView;
    this.selectStreetnumberLayout = selectStreetnumberLayout;
    this.selectStreetnumberText = selectStreetnumberText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStreetnumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStreetnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the view is attached by addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_streetnumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStreetnumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a wrong root type fails with
      // ClassCastException rather than the missing-ID message. id is still unset at this point,
      // but the only break follows its assignment.
      TextInputLayout selectStreetnumberLayout = (TextInputLayout) rootView;

      id = R.id.select_streetnumber_text;
      TextInputEditText selectStreetnumberText = rootView.findViewById(id);
      if (selectStreetnumberText == null) {
        break missingId;
      }

      // The same TextInputLayout is passed twice: once as the root and once as the named layout
      // field.
      return new DialogSelectStreetnumberBinding((TextInputLayout) rootView,
          selectStreetnumberLayout, selectStreetnumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The only ID this message can report is select_streetnumber_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_edit_payment layout, a LinearLayout root holding a default-toggle SwitchCompat,
 * a header of icon, title and description, and a name field made of a Material TextInputLayout and
 * its TextInputEditText. Either inflate overload inflates without attaching, optionally adds the
 * root to parent, and then calls bind. bind checks six IDs in turn and only then builds the
 * instance, so all fields are non-null and fixed after construction.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogEditPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat editPaymentDefaultSwitch;

  @NonNull
  public final TextView editPaymentHeaderDescription;

  @NonNull
  public final ImageView editPaymentHeaderIcon;

  @NonNull
  public final TextView editPaymentHeaderTitle;

  /**
   * The layout and the text field come from separate lookups by separate IDs, so the binding does
   * not check that the text field sits inside this layout.
   */
  @NonNull
  public final TextInputLayout editPaymentNameLayout;

  @NonNull
  public final TextInputEditText editPaymentNameText;

  private DialogEditPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat editPaymentDefaultSwitch,
      @NonNull TextView editPaymentHeaderDescription, @NonNull ImageView editPaymentHeaderIcon,
      @NonNull TextView editPaymentHeaderTitle, @NonNull TextInputLayout editPaymentNameLayout,
      @NonNull TextInputEditText editPaymentNameText) {
    this.rootView = rootView;
    this.editPaymentDefaultSwitch = editPaymentDefaultSwitch;
    this.editPaymentHeaderDescription = editPaymentHeaderDescription;
    this.editPaymentHeaderIcon = editPaymentHeaderIcon;
    this.editPaymentHeaderTitle = editPaymentHeaderTitle;
    this.editPaymentNameLayout = editPaymentNameLayout;
    this.editPaymentNameText = editPaymentNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false makes the inflater return the layout's own root
    // and build LayoutParams that fit parent's type.
    View root = inflater.inflate(R.layout.dialog_edit_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_payment_default_switch;
      // The generic findViewById result is cast at this assignment, so a view with this ID of
      // another class throws ClassCastException instead of breaking out.
      SwitchCompat editPaymentDefaultSwitch = rootView.findViewById(id);
      if (editPaymentDefaultSwitch == null) {
        break missingId;
      }

      id = R.id.edit_payment_header_description;
      TextView editPaymentHeaderDescription = rootView.findViewById(id);
      if (editPaymentHeaderDescription == null) {
        break missingId;
      }

      id = R.id.edit_payment_header_icon;
      ImageView editPaymentHeaderIcon = rootView.findViewById(id);
      if (editPaymentHeaderIcon == null) {
        break missingId;
      }

      id = R.id.edit_payment_header_title;
      TextView editPaymentHeaderTitle = rootView.findViewById(id);
      if (editPaymentHeaderTitle == null) {
        break missingId;
      }

      id = R.id.edit_payment_name_layout;
      TextInputLayout editPaymentNameLayout = rootView.findViewById(id);
      if (editPaymentNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_payment_name_text;
      TextInputEditText editPaymentNameText = rootView.findViewById(id);
      if (editPaymentNameText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires a LinearLayout.
      return new DialogEditPaymentBinding((LinearLayout) rootView, editPaymentDefaultSwitch,
          editPaymentHeaderDescription, editPaymentHeaderIcon, editPaymentHeaderTitle,
          editPaymentNameLayout, editPaymentNameText);
    }
    // The labelled-block break leaves id at the failed lookup; with the switch and the name text
    // both missing, the switch is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

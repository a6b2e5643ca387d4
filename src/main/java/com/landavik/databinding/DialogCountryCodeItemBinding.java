/*
 * Wraps the dialog_country_code_item layout: a LinearLayout root holding a code text, a country
 * text and a flag image. Callers either inflate the layout through inflate, which always ends in
 * bind, or hand an existing view to bind directly. bind resolves all three children before the
 * private constructor stores them, so every public field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogCountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCountrycodeItemCode;

  @NonNull
  public final TextView dialogCountrycodeItemCountry;

  @NonNull
  public final ImageView dialogCountrycodeItemFlag;

  private DialogCountryCodeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCountrycodeItemCode, @NonNull TextView dialogCountrycodeItemCountry,
      @NonNull ImageView dialogCountrycodeItemFlag) {
    this.rootView = rootView;
    this.dialogCountrycodeItemCode = dialogCountrycodeItemCode;
    this.dialogCountrycodeItemCountry = dialogCountrycodeItemCountry;
    this.dialogCountrycodeItemFlag = dialogCountrycodeItemFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied, because the
    // inflater has no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // LayoutParams for the root and the view is added afterward by hand. If attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_country_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryCodeItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_countrycode_item_code;
      TextView dialogCountrycodeItemCode = rootView.findViewById(id);
      if (dialogCountrycodeItemCode == null) {
        break missingId;
      }

      id = R.id.dialog_countrycode_item_country;
      TextView dialogCountrycodeItemCountry = rootView.findViewById(id);
      if (dialogCountrycodeItemCountry == null) {
        break missingId;
      }

      id = R.id.dialog_countrycode_item_flag;
      ImageView dialogCountrycodeItemFlag = rootView.findViewById(id);
      if (dialogCountrycodeItemFlag == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is a LinearLayout; the
      // children may be found anywhere in its subtree, including the root itself.
      return new DialogCountryCodeItemBinding((LinearLayout) rootView, dialogCountrycodeItemCode,
          dialogCountrycodeItemCountry, dialogCountrycodeItemFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

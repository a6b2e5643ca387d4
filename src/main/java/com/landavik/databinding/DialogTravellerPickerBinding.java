/*
 * Wraps the dialog_traveller_picker layout under a RelativeLayout root and exposes eleven required
 * TextView, ImageView and LinearLayout children. Callers either inflate the layout or hand an
 * existing tree to bind. bind looks each child up in the same order as the fields, and the private
 * constructor receives them only once all are found. The fields are final and set once, so a
 * binding stays tied to the one tree it was built from, and a new tree needs a new inflate or
 * bind.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogTravellerPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind casts the passed root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editTraveller;

  @NonNull
  public final ImageView iconTraveller;

  @NonNull
  public final LinearLayout layoutAddTraveller;

  @NonNull
  public final TextView selectTravellerDialogEditProfileLabel;

  @NonNull
  public final LinearLayout selectTravellerDialogProfileLayout;

  @NonNull
  public final TextView selectTravellerDialogProfileName;

  @NonNull
  public final TextView selectTravellerDialogProfileNumber;

  @NonNull
  public final ImageView selectTravellerDialogTravellerIconProfile;

  @NonNull
  public final LinearLayout selectTravellerDialogTravellerLayout;

  @NonNull
  public final TextView travellerName;

  @NonNull
  public final TextView travellerPhoneNumber;

  private DialogTravellerPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editTraveller, @NonNull ImageView iconTraveller,
      @NonNull LinearLayout layoutAddTraveller,
      @NonNull TextView selectTravellerDialogEditProfileLabel,
      @NonNull LinearLayout selectTravellerDialogProfileLayout,
      @NonNull TextView selectTravellerDialogProfileName,
      @NonNull TextView selectTravellerDialogProfileNumber,
      @NonNull ImageView selectTravellerDialogTravellerIconProfile,
      @NonNull LinearLayout selectTravellerDialogTravellerLayout, @NonNull TextView travellerName,
      @NonNull TextView travellerPhoneNumber) {
    this.rootView = rootView;
    this.editTraveller = editTraveller;
    this.iconTraveller = iconTraveller;
    this.layoutAddTraveller = layoutAddTraveller;
    this.selectTravellerDialogEditProfileLabel = selectTravellerDialogEditProfileLabel;
    this.selectTravellerDialogProfileLayout = selectTravellerDialogProfileLayout;
    this.selectTravellerDialogProfileName = selectTravellerDialogProfileName;
    this.selectTravellerDialogProfileNumber = selectTravellerDialogProfileNumber;
    this.selectTravellerDialogTravellerIconProfile = selectTravellerDialogTravellerIconProfile;
    this.selectTravellerDialogTravellerLayout = selectTravellerDialogTravellerLayout;
    this.travellerName = travellerName;
    this.travellerPhoneNumber = travellerPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTravellerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from its XML until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTravellerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params during inflation. addView attaches the view when asked,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_traveller_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTravellerPickerBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Eleven lookups run in field order, and each writes id before searching, so the first null
    // leaves id on that view and skips the rest. Example: a tree with the first four children but
    // no select_traveller_dialog_profile_layout exits with id set to it, and the remaining six are
    // never searched.
    missingId: {
      id = R.id.edit_traveller;
      // findViewById returns a generically typed view, so each assignment carries an implicit
      // cast. A child with the right id but an incompatible class throws ClassCastException here,
      // not the missing-view error.
      TextView editTraveller = rootView.findViewById(id);
      if (editTraveller == null) {
        break missingId;
      }

      id = R.id.icon_traveller;
      ImageView iconTraveller = rootView.findViewById(id);
      if (iconTraveller == null) {
        break missingId;
      }

      id = R.id.layout_add_traveller;
      LinearLayout layoutAddTraveller = rootView.findViewById(id);
      if (layoutAddTraveller == null) {
        break missingId;
      }

      id = R.id.select_traveller_dialog_edit_profile_label;
      TextView selectTravellerDialogEditProfileLabel = rootView.findViewById(id);
      if (selectTravellerDialogEditProfileLabel == null) {
        break missingId;
      }

      id = R.id.select_traveller_dialog_profile_layout;
      LinearLayout selectTravellerDialogProfileLayout = rootView.findViewById(id);
      if (selectTravellerDialogProfileLayout == null) {
        break missingId;
      }

      id = R.id.select_traveller_dialog_profile_name;
      TextView selectTravellerDialogProfileName = rootView.findViewById(id);
      if (selectTravellerDialogProfileName == null) {
        break missingId;
      }

      id = R.id.select_traveller_dialog_profile_number;
      TextView selectTravellerDialogProfileNumber = rootView.findViewById(id);
      if (selectTravellerDialogProfileNumber == null) {
        break missingId;
      }

      id = R.id.select_traveller_dialog_traveller_icon_profile;
      ImageView selectTravellerDialogTravellerIconProfile = rootView.findViewById(id);
      if (selectTravellerDialogTravellerIconProfile == null) {
        break missingId;
      }

      id = R.id.select_traveller_dialog_traveller_layout;
      LinearLayout selectTravellerDialogTravellerLayout = rootView.findViewById(id);
      if (selectTravellerDialogTravellerLayout == null) {
        break missingId;
      }

      id = R.id.traveller_name;
      TextView travellerName = rootView.findViewById(id);
      if (travellerName == null) {
        break missingId;
      }

      id = R.id.traveller_phone_number;
      TextView travellerPhoneNumber = rootView.findViewById(id);
      if (travellerPhoneNumber == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is the last check and runs only after all eleven
      // children are found.
      return new DialogTravellerPickerBinding((RelativeLayout) rootView, editTraveller, iconTraveller,
          layoutAddTraveller, selectTravellerDialogEditProfileLabel, selectTravellerDialogProfileLayout,
          selectTravellerDialogProfileName, selectTravellerDialogProfileNumber,
          selectTravellerDialogTravellerIconProfile, selectTravellerDialogTravellerLayout,
          travellerName, travellerPhoneNumber);
    }
    // The resource name replaces the bare int, so the message identifies which of the eleven ids
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one car option row with a ConstraintLayout root: an icon, a title, two description rows, a
 * price label and a selection checkbox. inflate reads the layout resource, then bind looks up all
 * six children by id and builds the binding only when every one is present. A row adapter can pass
 * a parent with attachToParent false, so the row gets the right layout params without being added.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ListItemCarOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carOptionDescriptionRow1;

  @NonNull
  public final TextView carOptionDescriptionRow2;

  @NonNull
  public final ImageView carOptionIcon;

  @NonNull
  public final TextView carOptionTitle;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final AppCompatCheckBox optionSelectedCheckBox;

  private ListItemCarOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carOptionDescriptionRow1, @NonNull TextView carOptionDescriptionRow2,
      @NonNull ImageView carOptionIcon, @NonNull TextView carOptionTitle,
      @NonNull TextView labelPrice, @NonNull AppCompatCheckBox optionSelectedCheckBox) {
    this.rootView = rootView;
    this.carOptionDescriptionRow1 = carOptionDescriptionRow1;
    this.carOptionDescriptionRow2 = carOptionDescriptionRow2;
    this.carOptionIcon = carOptionIcon;
    this.carOptionTitle = carOptionTitle;
    this.labelPrice = labelPrice;
    this.optionSelectedCheckBox = optionSelectedCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCarOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCarOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.list_item_car_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCarOptionsBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If several children are
      // missing, only the earliest one in this order is reported.
      id = R.id.carOptionDescriptionRow1;
      TextView carOptionDescriptionRow1 = rootView.findViewById(id);
      if (carOptionDescriptionRow1 == null) {
        break missingId;
      }

      id = R.id.carOptionDescriptionRow2;
      TextView carOptionDescriptionRow2 = rootView.findViewById(id);
      if (carOptionDescriptionRow2 == null) {
        break missingId;
      }

      id = R.id.carOptionIcon;
      ImageView carOptionIcon = rootView.findViewById(id);
      if (carOptionIcon == null) {
        break missingId;
      }

      id = R.id.carOptionTitle;
      TextView carOptionTitle = rootView.findViewById(id);
      if (carOptionTitle == null) {
        break missingId;
      }

      id = R.id.labelPrice;
      TextView labelPrice = rootView.findViewById(id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.optionSelectedCheckBox;
      // findViewById is generic, so a view with this id that is not an AppCompatCheckBox throws
      // ClassCastException at this assignment, not a missing-view error.
      AppCompatCheckBox optionSelectedCheckBox = rootView.findViewById(id);
      if (optionSelectedCheckBox == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is found only after all six children
      // have been found.
      return new ListItemCarOptionsBinding((ConstraintLayout) rootView, carOptionDescriptionRow1,
          carOptionDescriptionRow2, carOptionIcon, carOptionTitle, labelPrice,
          optionSelectedCheckBox);
    }
    // getResourceName turns the failing id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

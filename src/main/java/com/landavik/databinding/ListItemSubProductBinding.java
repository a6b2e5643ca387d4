/*
 * Binds one sub-product row with a ConstraintLayout root: an icon, a title, a description, a price
 * label and a radio button for selection. inflate reads the layout resource and calls bind. bind
 * checks five children in order and returns a binding only when all of them are present; otherwise
 * it throws, naming the first one missing.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ListItemSubProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView subProductDescription;

  @NonNull
  public final ImageView subProductIcon;

  /**
   * Must be an AppCompatRadioButton in the layout; the generic findViewById call throws
   * ClassCastException for any other class.
   */
  @NonNull
  public final AppCompatRadioButton subProductSelectedRadioButton;

  @NonNull
  public final TextView subProductTitle;

  private ListItemSubProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelPrice, @NonNull TextView subProductDescription,
      @NonNull ImageView subProductIcon,
      @NonNull AppCompatRadioButton subProductSelectedRadioButton,
      @NonNull TextView subProductTitle) {
    this.rootView = rootView;
    this.labelPrice = labelPrice;
    this.subProductDescription = subProductDescription;
    this.subProductIcon = subProductIcon;
    this.subProductSelectedRadioButton = subProductSelectedRadioButton;
    this.subProductTitle = subProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true. With false, parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.list_item_sub_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubProductBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // R holds one constant per id name, so this is the same R.id.labelPrice value that other
      // layouts using that name share. The lookup only searches this row's own tree.
      id = R.id.labelPrice;
      TextView labelPrice = rootView.findViewById(id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.subProductDescription;
      TextView subProductDescription = rootView.findViewById(id);
      if (subProductDescription == null) {
        break missingId;
      }

      id = R.id.subProductIcon;
      ImageView subProductIcon = rootView.findViewById(id);
      if (subProductIcon == null) {
        break missingId;
      }

      id = R.id.subProductSelectedRadioButton;
      AppCompatRadioButton subProductSelectedRadioButton = rootView.findViewById(id);
      if (subProductSelectedRadioButton == null) {
        break missingId;
      }

      id = R.id.subProductTitle;
      TextView subProductTitle = rootView.findViewById(id);
      if (subProductTitle == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded, so a root of the wrong type
      // shows up as a ClassCastException here.
      return new ListItemSubProductBinding((ConstraintLayout) rootView, labelPrice,
          subProductDescription, subProductIcon, subProductSelectedRadioButton, subProductTitle);
    }
    // For example, if labelPrice and subProductDescription resolve but subProductIcon does not,
    // the message carries R.id.subProductIcon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one passenger option row with a RelativeLayout root: a radio button and a label for the
 * option name. inflate reads the layout resource and passes it to bind. bind finds both children
 * or throws a NullPointerException that names the first one missing.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class ListItemPassengerOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonSelectedOption;

  @NonNull
  public final TextView labelOptionName;

  private ListItemPassengerOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton buttonSelectedOption, @NonNull TextView labelOptionName) {
    this.rootView = rootView;
    this.buttonSelectedOption = buttonSelectedOption;
    this.labelOptionName = labelOptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassengerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassengerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Adding the view happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_passenger_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassengerOptionBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonSelectedOption;
      // A view with this id of another class causes a ClassCastException here rather than a null
      // result.
      AppCompatRadioButton buttonSelectedOption = rootView.findViewById(id);
      if (buttonSelectedOption == null) {
        break missingId;
      }

      id = R.id.labelOptionName;
      TextView labelOptionName = rootView.findViewById(id);
      if (labelOptionName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListItemPassengerOptionBinding((RelativeLayout) rootView, buttonSelectedOption,
          labelOptionName);
    }
    // With the radio button present and the label absent, id is R.id.labelOptionName, and that
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

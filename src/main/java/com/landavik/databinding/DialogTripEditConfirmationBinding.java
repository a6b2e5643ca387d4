/*
 * Wraps the trip edit confirmation dialog layout so callers reach its two text views and edit
 * button through typed, non-null fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which finds every child once and fails fast when one
 * is absent. getRoot then returns the LinearLayout root for use as the dialog content.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogTripEditConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalText;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView text;

  private DialogTripEditConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalText, @NonNull Button editButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.additionalText = additionalText;
    this.editButton = editButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripEditConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripEditConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching is done here by addView; passing
    // attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.dialog_trip_edit_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripEditConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the first view not found, and the error message can report it by resource
    // name.
    missingId: {
      id = R.id.additionalText;
      TextView additionalText = (TextView) rootView.findViewById(id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = (Button) rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new DialogTripEditConfirmationBinding((LinearLayout) rootView, additionalText,
          editButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

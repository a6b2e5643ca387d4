/*
 * Binds the dialog_happy_hour layout to typed references for its button, title and description
 * text views and its ConstraintLayout root. Both inflate overloads pass the inflated root to bind,
 * which searches for the three children in order and stops at the first one missing. The container
 * field is the root itself, not a separate child.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogHappyHourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogHappyHourButton;

  @NonNull
  public final ConstraintLayout dialogHappyHourContainer;

  @NonNull
  public final TextView dialogHappyHourDescription;

  @NonNull
  public final TextView dialogHappyHourTitle;

  private DialogHappyHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogHappyHourButton,
      @NonNull ConstraintLayout dialogHappyHourContainer,
      @NonNull TextView dialogHappyHourDescription, @NonNull TextView dialogHappyHourTitle) {
    this.rootView = rootView;
    this.dialogHappyHourButton = dialogHappyHourButton;
    this.dialogHappyHourContainer = dialogHappyHourContainer;
    this.dialogHappyHourDescription = dialogHappyHourDescription;
    this.dialogHappyHourTitle = dialogHappyHourTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHappyHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHappyHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's own view, and the optional
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_happy_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHappyHourBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The button is checked first. If it is absent, id still holds the button's ID when the
      // exception message is built.
      id = R.id.dialog_happy_hour_button;
      Button dialogHappyHourButton = rootView.findViewById(id);
      if (dialogHappyHourButton == null) {
        break missingId;
      }

      // The container is not looked up by ID; it is the root cast to ConstraintLayout. This step
      // cannot break out, and a root of another type throws ClassCastException here.
      ConstraintLayout dialogHappyHourContainer = (ConstraintLayout) rootView;

      id = R.id.dialog_happy_hour_description;
      TextView dialogHappyHourDescription = rootView.findViewById(id);
      if (dialogHappyHourDescription == null) {
        break missingId;
      }

      // The title is looked up last, after the description, so when both are missing the exception
      // names the description.
      id = R.id.dialog_happy_hour_title;
      TextView dialogHappyHourTitle = rootView.findViewById(id);
      if (dialogHappyHourTitle == null) {
        break missingId;
      }

      // rootView and dialogHappyHourContainer are the same object.
      return new DialogHappyHourBinding((ConstraintLayout) rootView, dialogHappyHourButton,
          dialogHappyHourContainer, dialogHappyHourDescription, dialogHappyHourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

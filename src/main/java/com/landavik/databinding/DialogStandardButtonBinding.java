/*
 * Wraps the dialog_standard_button layout, whose root is itself the Button, so the binding holds
 * no child fields and getRoot returns that button directly. inflate builds the view and passes it
 * to bind, which only null-checks and casts.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;

public final class DialogStandardButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private DialogStandardButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStandardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStandardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the optional parent only supplies layout params.
    // Attaching is done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_standard_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStandardButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null into an NPE that names the
    // argument. A root that is not a Button fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogStandardButtonBinding((Button) rootView);
  }
}

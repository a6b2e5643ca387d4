/*
 * Binds an email form layout with a LinearLayout root: a Material text field, its TextInputLayout
 * wrapper and a send button, each held in a final field. inflate reads the layout resource and
 * then calls bind. bind checks the required children in order and throws at the first one that is
 * missing, naming that child's resource name.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutEmailTripDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailInputEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  /**
   * This is the root view under a second name, not a separate child.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final Button sendButton;

  private LayoutEmailTripDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailInputEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull LinearLayout layoutContainer,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.emailInputEditText = emailInputEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.layoutContainer = layoutContainer;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. If attachToParent is true with a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_email_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailTripDetailsBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.emailInputEditText;
      TextInputEditText emailInputEditText = rootView.findViewById(id);
      if (emailInputEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = rootView.findViewById(id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      // The root is reused as the container with no lookup. A non-LinearLayout root fails this
      // cast with ClassCastException before sendButton is checked.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      return new LayoutEmailTripDetailsBinding((LinearLayout) rootView, emailInputEditText,
          emailTextInputLayout, layoutContainer, sendButton);
    }
    // If the edit text is found but its wrapper is not, id still holds R.id.emailTextInputLayout,
    // and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the add-email layout so callers avoid repeated id
 * lookups. Either inflate overload loads the layout and hands its root to bind. bind looks up each
 * required child by id, checks that it is present, and passes all of them to the private
 * constructor. Code that already has an inflated view can call bind directly. Every field is final
 * and set once, so the binding does not follow later changes to the view hierarchy.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddEmailBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts the view it receives to
   * ScrollView to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout addEmailContainer;

  @NonNull
  public final TextView addEmailDescription;

  @NonNull
  public final TextView addEmailHeader;

  @NonNull
  public final TextInputLayout addEmailInputLayout;

  @NonNull
  public final TextInputEditText addEmailInputText;

  @NonNull
  public final ImageView addEmailLogo;

  @NonNull
  public final Button addEmailSaveButton;

  @NonNull
  public final ProgressBar addEmailSaveButtonProgress;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private FragmentAddEmailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout addEmailContainer, @NonNull TextView addEmailDescription,
      @NonNull TextView addEmailHeader, @NonNull TextInputLayout addEmailInputLayout,
      @NonNull TextInputEditText addEmailInputText, @NonNull ImageView addEmailLogo,
      @NonNull Button addEmailSaveButton, @NonNull ProgressBar addEmailSaveButtonProgress) {
    this.rootView = rootView;
    this.addEmailContainer = addEmailContainer;
    this.addEmailDescription = addEmailDescription;
    this.addEmailHeader = addEmailHeader;
    this.addEmailInputLayout = addEmailInputLayout;
    this.addEmailInputText = addEmailInputText;
    this.addEmailLogo = addEmailLogo;
    this.addEmailSaveButton = addEmailSaveButton;
    this.addEmailSaveButtonProgress = addEmailSaveButtonProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that was given to bind, typed as ScrollView rather than plain View.
    return rootView;
  }

  @NonNull
  public static FragmentAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root element gets no layout parameters from a
    // container and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching, so it returns the layout root itself
    // rather than the parent. Attachment then happens by hand on the next lines, and bind always
    // searches from the layout root. When a parent is given, it still supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.fragment_add_email, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // The lookups run in a fixed order and the first null one stops the search, so when several
    // views are missing only the first in this order is reported.
    missingId: {
      id = R.id.add_email_container;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so if two views share an id, the first one found is used.
      ConstraintLayout addEmailContainer = rootView.findViewById(id);
      if (addEmailContainer == null) {
        break missingId;
      }

      id = R.id.add_email_description;
      TextView addEmailDescription = rootView.findViewById(id);
      if (addEmailDescription == null) {
        break missingId;
      }

      id = R.id.add_email_header;
      TextView addEmailHeader = rootView.findViewById(id);
      if (addEmailHeader == null) {
        break missingId;
      }

      id = R.id.add_email_input_layout;
      TextInputLayout addEmailInputLayout = rootView.findViewById(id);
      if (addEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.add_email_input_text;
      TextInputEditText addEmailInputText = rootView.findViewById(id);
      if (addEmailInputText == null) {
        break missingId;
      }

      id = R.id.add_email_logo;
      ImageView addEmailLogo = rootView.findViewById(id);
      if (addEmailLogo == null) {
        break missingId;
      }

      id = R.id.add_email_save_button;
      Button addEmailSaveButton = rootView.findViewById(id);
      if (addEmailSaveButton == null) {
        break missingId;
      }

      id = R.id.add_email_save_button_progress;
      ProgressBar addEmailSaveButtonProgress = rootView.findViewById(id);
      if (addEmailSaveButtonProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a root of any other type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentAddEmailBinding((ScrollView) rootView, addEmailContainer,
          addEmailDescription, addEmailHeader, addEmailInputLayout, addEmailInputText, addEmailLogo,
          addEmailSaveButton, addEmailSaveButtonProgress);
    }
    // This line is reached only through a break, so id still holds the id of the view that was not
    // found; getResourceName turns it into the package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a root that lacks the save button view ends here with a NullPointerException
    // naming that id, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

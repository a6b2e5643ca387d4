/*
 * Binds the add-password layout to typed fields. The inflate overloads load the layout resource
 * and defer to bind, which resolves seven required children by id and builds the instance only
 * when all of them are found. Callers that already hold the inflated view can use bind alone.
 * Every field is final and assigned once, so the binding reflects the hierarchy as it was when
 * bind ran.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentAddPasswordBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout addPasswordContainer;

  @NonNull
  public final TextView addPasswordDescription;

  @NonNull
  public final TextView addPasswordHeader;

  @NonNull
  public final TextInputLayout addPasswordInputLayout;

  @NonNull
  public final TextInputEditText addPasswordInputText;

  @NonNull
  public final Button addPasswordSaveButton;

  @NonNull
  public final ProgressBar addPasswordSaveButtonProgress;

  /**
   * Only bind calls this, so every argument has already been checked against null.
   */
  private FragmentAddPasswordBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout addPasswordContainer, @NonNull TextView addPasswordDescription,
      @NonNull TextView addPasswordHeader, @NonNull TextInputLayout addPasswordInputLayout,
      @NonNull TextInputEditText addPasswordInputText, @NonNull Button addPasswordSaveButton,
      @NonNull ProgressBar addPasswordSaveButtonProgress) {
    this.rootView = rootView;
    this.addPasswordContainer = addPasswordContainer;
    this.addPasswordDescription = addPasswordDescription;
    this.addPasswordHeader = addPasswordHeader;
    this.addPasswordInputLayout = addPasswordInputLayout;
    this.addPasswordInputText = addPasswordInputText;
    this.addPasswordSaveButton = addPasswordSaveButton;
    this.addPasswordSaveButtonProgress = addPasswordSaveButtonProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: there is no parent and nothing is attached, so the
    // caller decides where the root view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps its return value equal to the layout
    // root. Attachment is then done by addView below, so bind searches from the layout root in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_add_password, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent, since addView is invoked on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that failed;
    // the views already found are simply discarded.
    missingId: {
      id = R.id.add_password_container;
      // findViewById returns rootView itself or its first matching descendant, so a duplicate id
      // resolves to whichever view is found first.
      ConstraintLayout addPasswordContainer = rootView.findViewById(id);
      if (addPasswordContainer == null) {
        break missingId;
      }

      id = R.id.add_password_description;
      TextView addPasswordDescription = rootView.findViewById(id);
      if (addPasswordDescription == null) {
        break missingId;
      }

      id = R.id.add_password_header;
      TextView addPasswordHeader = rootView.findViewById(id);
      if (addPasswordHeader == null) {
        break missingId;
      }

      id = R.id.add_password_input_layout;
      TextInputLayout addPasswordInputLayout = rootView.findViewById(id);
      if (addPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.add_password_input_text;
      TextInputEditText addPasswordInputText = rootView.findViewById(id);
      if (addPasswordInputText == null) {
        break missingId;
      }

      id = R.id.add_password_save_button;
      Button addPasswordSaveButton = rootView.findViewById(id);
      if (addPasswordSaveButton == null) {
        break missingId;
      }

      id = R.id.add_password_save_button_progress;
      ProgressBar addPasswordSaveButtonProgress = rootView.findViewById(id);
      if (addPasswordSaveButtonProgress == null) {
        break missingId;
      }

      // The binding is built only after all seven lookups succeed; a root that is not a ScrollView
      // throws ClassCastException at this cast.
      return new FragmentAddPasswordBinding((ScrollView) rootView, addPasswordContainer,
          addPasswordDescription, addPasswordHeader, addPasswordInputLayout, addPasswordInputText,
          addPasswordSaveButton, addPasswordSaveButtonProgress);
    }
    // getResourceName yields the full package:id/name form of the id, so the message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also reaches callers of inflate, since inflate returns bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

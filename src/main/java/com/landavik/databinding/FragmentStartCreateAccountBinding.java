/*
 * Binds the create-account start layout. The layout holds an email input and its label, a header,
 * a next button with a progress bar, and the container around them. The inflate overloads load the
 * layout and pass its root to bind, which resolves the six required views by id. bind returns the
 * binding only when each view is present. A failed lookup ends with an exception carrying the
 * resource name of the first absent view.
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

public final class FragmentStartCreateAccountBinding implements ViewBinding {
  /**
   * The layout root as a ScrollView, handed out by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Its id is create_account_container, without the start_ prefix of the other ids in this layout.
   */
  @NonNull
  public final ConstraintLayout createAccountContainer;

  @NonNull
  public final TextInputLayout startCreateAccountEmailLabel;

  @NonNull
  public final TextInputEditText startCreateAccountEmailText;

  @NonNull
  public final TextView startCreateAccountHeader;

  @NonNull
  public final Button startCreateAccountNextButton;

  @NonNull
  public final ProgressBar startCreateAccountNextButtonProgress;

  /**
   * Private, so callers get instances only through bind or inflate, which make sure every argument
   * is non-null.
   */
  private FragmentStartCreateAccountBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout createAccountContainer,
      @NonNull TextInputLayout startCreateAccountEmailLabel,
      @NonNull TextInputEditText startCreateAccountEmailText,
      @NonNull TextView startCreateAccountHeader, @NonNull Button startCreateAccountNextButton,
      @NonNull ProgressBar startCreateAccountNextButtonProgress) {
    this.rootView = rootView;
    this.createAccountContainer = createAccountContainer;
    this.startCreateAccountEmailLabel = startCreateAccountEmailLabel;
    this.startCreateAccountEmailText = startCreateAccountEmailText;
    this.startCreateAccountHeader = startCreateAccountHeader;
    this.startCreateAccountNextButton = startCreateAccountNextButton;
    this.startCreateAccountNextButtonProgress = startCreateAccountNextButtonProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root. A given parent is still used
    // for layout parameters. When attachToParent is true, the root is added by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_start_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartCreateAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // The lookup order is fixed. If the email label and the email text are both absent, the
    // label's id is reported because it is checked first.
    missingId: {
      id = R.id.create_account_container;
      // findViewById matches rootView itself or its first matching descendant, so duplicate ids
      // resolve to the first one found.
      ConstraintLayout createAccountContainer = rootView.findViewById(id);
      if (createAccountContainer == null) {
        break missingId;
      }

      id = R.id.start_create_account_email_label;
      TextInputLayout startCreateAccountEmailLabel = rootView.findViewById(id);
      if (startCreateAccountEmailLabel == null) {
        break missingId;
      }

      id = R.id.start_create_account_email_text;
      TextInputEditText startCreateAccountEmailText = rootView.findViewById(id);
      if (startCreateAccountEmailText == null) {
        break missingId;
      }

      id = R.id.start_create_account_header;
      TextView startCreateAccountHeader = rootView.findViewById(id);
      if (startCreateAccountHeader == null) {
        break missingId;
      }

      id = R.id.start_create_account_next_button;
      Button startCreateAccountNextButton = rootView.findViewById(id);
      if (startCreateAccountNextButton == null) {
        break missingId;
      }

      id = R.id.start_create_account_next_button_progress;
      ProgressBar startCreateAccountNextButtonProgress = rootView.findViewById(id);
      if (startCreateAccountNextButtonProgress == null) {
        break missingId;
      }

      // Six non-null views reach this point; a root that is not a ScrollView makes the cast throw
      // ClassCastException.
      return new FragmentStartCreateAccountBinding((ScrollView) rootView, createAccountContainer,
          startCreateAccountEmailLabel, startCreateAccountEmailText, startCreateAccountHeader,
          startCreateAccountNextButton, startCreateAccountNextButtonProgress);
    }
    // Because id is updated before every lookup, it names the failing view here; getResourceName
    // expands it to the qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also reaches callers of inflate, because inflate returns bind's result
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the email login screen layout to typed view references, so screen code reads fields
 * instead of searching the view tree. Both inflate overloads build
 * R.layout.fragment_start_email_login and pass its root to bind. bind looks up nine required
 * children in a fixed order and throws on the first one that is absent. The private constructor is
 * reached only from bind, so every instance holds a complete, unchanging set of final references.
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
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStartEmailLoginBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot; bind casts the given root to ScrollView, so a
   * layout whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button startEmailLoginActionButton;

  @NonNull
  public final ProgressBar startEmailLoginActionButtonProgress;

  @NonNull
  public final TextInputLayout startEmailLoginEmailLayout;

  @NonNull
  public final TextInputEditText startEmailLoginEmailText;

  @NonNull
  public final TextView startEmailLoginEnteredEmail;

  @NonNull
  public final TextView startEmailLoginForgotPassword;

  @NonNull
  public final TextView startEmailLoginHeader;

  @NonNull
  public final TextInputLayout startEmailLoginPasswordLayout;

  @NonNull
  public final TextInputEditText startEmailLoginPasswordText;

  private FragmentStartEmailLoginBinding(@NonNull ScrollView rootView,
      @NonNull Button startEmailLoginActionButton,
      @NonNull ProgressBar startEmailLoginActionButtonProgress,
      @NonNull TextInputLayout startEmailLoginEmailLayout,
      @NonNull TextInputEditText startEmailLoginEmailText,
      @NonNull TextView startEmailLoginEnteredEmail, @NonNull TextView startEmailLoginForgotPassword,
      @NonNull TextView startEmailLoginHeader,
      @NonNull TextInputLayout startEmailLoginPasswordLayout,
      @NonNull TextInputEditText startEmailLoginPasswordText) {
    this.rootView = rootView;
    this.startEmailLoginActionButton = startEmailLoginActionButton;
    this.startEmailLoginActionButtonProgress = startEmailLoginActionButtonProgress;
    this.startEmailLoginEmailLayout = startEmailLoginEmailLayout;
    this.startEmailLoginEmailText = startEmailLoginEmailText;
    this.startEmailLoginEnteredEmail = startEmailLoginEnteredEmail;
    this.startEmailLoginForgotPassword = startEmailLoginForgotPassword;
    this.startEmailLoginHeader = startEmailLoginHeader;
    this.startEmailLoginPasswordLayout = startEmailLoginPasswordLayout;
    this.startEmailLoginPasswordText = startEmailLoginPasswordText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's own layout attributes into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params for the root can be built from it. attachToRoot
    // stays false so the call returns the layout root itself, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_start_email_login, parent, false);
    // Attachment is done by hand afterwards; attachToParent true with a null parent fails here
    // with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, and its generic result is cast to each
   * local's type. An id that names the wrong widget class therefore throws ClassCastException
   * instead of breaking out.
   */
  @NonNull
  public static FragmentStartEmailLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the absent view. If
      // only the progress bar were missing, the second step would break with id equal to
      // R.id.start_email_login_action_button_progress.
      id = R.id.start_email_login_action_button;
      Button startEmailLoginActionButton = rootView.findViewById(id);
      if (startEmailLoginActionButton == null) {
        break missingId;
      }

      id = R.id.start_email_login_action_button_progress;
      ProgressBar startEmailLoginActionButtonProgress = rootView.findViewById(id);
      if (startEmailLoginActionButtonProgress == null) {
        break missingId;
      }

      id = R.id.start_email_login_email_layout;
      TextInputLayout startEmailLoginEmailLayout = rootView.findViewById(id);
      if (startEmailLoginEmailLayout == null) {
        break missingId;
      }

      id = R.id.start_email_login_email_text;
      TextInputEditText startEmailLoginEmailText = rootView.findViewById(id);
      if (startEmailLoginEmailText == null) {
        break missingId;
      }

      id = R.id.start_email_login_entered_email;
      TextView startEmailLoginEnteredEmail = rootView.findViewById(id);
      if (startEmailLoginEnteredEmail == null) {
        break missingId;
      }

      id = R.id.start_email_login_forgot_password;
      TextView startEmailLoginForgotPassword = rootView.findViewById(id);
      if (startEmailLoginForgotPassword == null) {
        break missingId;
      }

      id = R.id.start_email_login_header;
      TextView startEmailLoginHeader = rootView.findViewById(id);
      if (startEmailLoginHeader == null) {
        break missingId;
      }

      id = R.id.start_email_login_password_layout;
      TextInputLayout startEmailLoginPasswordLayout = rootView.findViewById(id);
      if (startEmailLoginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.start_email_login_password_text;
      TextInputEditText startEmailLoginPasswordText = rootView.findViewById(id);
      if (startEmailLoginPasswordText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, so every argument satisfies the
      // constructor's non-null annotations.
      return new FragmentStartEmailLoginBinding((ScrollView) rootView, startEmailLoginActionButton,
          startEmailLoginActionButtonProgress, startEmailLoginEmailLayout, startEmailLoginEmailText,
          startEmailLoginEnteredEmail, startEmailLoginForgotPassword, startEmailLoginHeader,
          startEmailLoginPasswordLayout, startEmailLoginPasswordText);
    }
    // Turns the numeric id into a readable name of the form package:id/entry for the message; an
    // id unknown to these resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

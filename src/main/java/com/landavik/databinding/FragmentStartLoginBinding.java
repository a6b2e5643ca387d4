/*
 * Maps the login start layout, R.layout.fragment_start_login, to nine final view fields. inflate
 * creates the hierarchy and calls bind. bind finds each child by id in declaration order and
 * either returns a fully populated instance or throws NullPointerException naming the first absent
 * id. No setters exist, so a binding always refers to the views of the one root it was built from.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStartLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as plain View, so only View members are reachable through it without a cast.
   */
  @NonNull
  public final View startLoginEmailArea;

  @NonNull
  public final TextInputLayout startLoginEmailLayout;

  @NonNull
  public final TextInputEditText startLoginEmailText;

  @NonNull
  public final Button startLoginFacebookButton;

  @NonNull
  public final Button startLoginGoogleButton;

  @NonNull
  public final TextView startLoginHeader;

  @NonNull
  public final TextView startLoginRegisterHyperlink;

  /**
   * Typed as LinearLayout, so container methods such as addView are available to callers.
   */
  @NonNull
  public final LinearLayout startLoginRegisterLayout;

  @NonNull
  public final TextView startTermsDialog;

  private FragmentStartLoginBinding(@NonNull ScrollView rootView,
      @NonNull View startLoginEmailArea, @NonNull TextInputLayout startLoginEmailLayout,
      @NonNull TextInputEditText startLoginEmailText, @NonNull Button startLoginFacebookButton,
      @NonNull Button startLoginGoogleButton, @NonNull TextView startLoginHeader,
      @NonNull TextView startLoginRegisterHyperlink,
      @NonNull LinearLayout startLoginRegisterLayout, @NonNull TextView startTermsDialog) {
    this.rootView = rootView;
    this.startLoginEmailArea = startLoginEmailArea;
    this.startLoginEmailLayout = startLoginEmailLayout;
    this.startLoginEmailText = startLoginEmailText;
    this.startLoginFacebookButton = startLoginFacebookButton;
    this.startLoginGoogleButton = startLoginGoogleButton;
    this.startLoginHeader = startLoginHeader;
    this.startLoginRegisterHyperlink = startLoginRegisterHyperlink;
    this.startLoginRegisterLayout = startLoginRegisterLayout;
    this.startTermsDialog = startTermsDialog;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root. With true it would
    // return the parent, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_start_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast to the local's type. A view found under the right id but of
   * another class therefore throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static FragmentStartLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.start_login_email_area;
      View startLoginEmailArea = rootView.findViewById(id);
      if (startLoginEmailArea == null) {
        break missingId;
      }

      id = R.id.start_login_email_layout;
      TextInputLayout startLoginEmailLayout = rootView.findViewById(id);
      if (startLoginEmailLayout == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the other ids here. The lookup uses
      // R.id.startLoginEmailText exactly as named, so renaming only the layout id or only this
      // reference breaks the bind.
      id = R.id.startLoginEmailText;
      TextInputEditText startLoginEmailText = rootView.findViewById(id);
      if (startLoginEmailText == null) {
        break missingId;
      }

      id = R.id.start_login_facebook_button;
      Button startLoginFacebookButton = rootView.findViewById(id);
      if (startLoginFacebookButton == null) {
        break missingId;
      }

      id = R.id.start_login_google_button;
      Button startLoginGoogleButton = rootView.findViewById(id);
      if (startLoginGoogleButton == null) {
        break missingId;
      }

      id = R.id.start_login_header;
      TextView startLoginHeader = rootView.findViewById(id);
      if (startLoginHeader == null) {
        break missingId;
      }

      id = R.id.start_login_register_hyperlink;
      TextView startLoginRegisterHyperlink = rootView.findViewById(id);
      if (startLoginRegisterHyperlink == null) {
        break missingId;
      }

      id = R.id.start_login_register_layout;
      LinearLayout startLoginRegisterLayout = rootView.findViewById(id);
      if (startLoginRegisterLayout == null) {
        break missingId;
      }

      id = R.id.start_terms_dialog;
      TextView startTermsDialog = rootView.findViewById(id);
      if (startTermsDialog == null) {
        break missingId;
      }

      // Every lookup succeeded, so all nine arguments are non-null; the root cast to ScrollView is
      // the final requirement.
      return new FragmentStartLoginBinding((ScrollView) rootView, startLoginEmailArea,
          startLoginEmailLayout, startLoginEmailText, startLoginFacebookButton,
          startLoginGoogleButton, startLoginHeader, startLoginRegisterHyperlink,
          startLoginRegisterLayout, startTermsDialog);
    }
    // id still holds the value set just before the failed lookup, for example
    // R.id.start_terms_dialog if only that view is absent. The resource name has the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the initial start screen typed access to nine views of several widget types inside a
 * ScrollView root. inflate builds R.layout.fragment_start_initial and delegates to bind. bind
 * requires all nine views by id and stops at the first one it cannot find, reporting that id by
 * name. Instances exist only through bind, and their final fields never change after construction.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStartInitialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed only as View, so callers get visibility, click and other View members; a more specific
   * widget in the layout is not exposed through this field.
   */
  @NonNull
  public final View startInitialEmailArea;

  @NonNull
  public final TextInputLayout startInitialEmailLayout;

  @NonNull
  public final TextInputEditText startInitialEmailText;

  @NonNull
  public final TextView startInitialLogin;

  @NonNull
  public final Button startInitialLoginFacebookBtn;

  @NonNull
  public final Button startInitialLoginGoogleBtn;

  @NonNull
  public final TextView startInitialMessage;

  @NonNull
  public final TextView startInitialSocialLoginMessage;

  @NonNull
  public final TextView startInitialTitle;

  /**
   * Private: the arguments arrive from bind already checked non-null, in the same order as the
   * fields.
   */
  private FragmentStartInitialBinding(@NonNull ScrollView rootView,
      @NonNull View startInitialEmailArea, @NonNull TextInputLayout startInitialEmailLayout,
      @NonNull TextInputEditText startInitialEmailText, @NonNull TextView startInitialLogin,
      @NonNull Button startInitialLoginFacebookBtn, @NonNull Button startInitialLoginGoogleBtn,
      @NonNull TextView startInitialMessage, @NonNull TextView startInitialSocialLoginMessage,
      @NonNull TextView startInitialTitle) {
    this.rootView = rootView;
    this.startInitialEmailArea = startInitialEmailArea;
    this.startInitialEmailLayout = startInitialEmailLayout;
    this.startInitialEmailText = startInitialEmailText;
    this.startInitialLogin = startInitialLogin;
    this.startInitialLoginFacebookBtn = startInitialLoginFacebookBtn;
    this.startInitialLoginGoogleBtn = startInitialLoginGoogleBtn;
    this.startInitialMessage = startInitialMessage;
    this.startInitialSocialLoginMessage = startInitialSocialLoginMessage;
    this.startInitialTitle = startInitialTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the returned view is the layout root
    // that bind expects. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_start_initial, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may come from anywhere, such as a view a fragment already holds. Only lookups under
   * it count, and the root itself is cast to ScrollView at the end.
   */
  @NonNull
  public static FragmentStartInitialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order matters only for the error: with both the email area and the title
      // missing, the exception names start_initial_email_area, because it is checked first.
      id = R.id.start_initial_email_area;
      View startInitialEmailArea = rootView.findViewById(id);
      if (startInitialEmailArea == null) {
        break missingId;
      }

      id = R.id.start_initial_email_layout;
      TextInputLayout startInitialEmailLayout = rootView.findViewById(id);
      if (startInitialEmailLayout == null) {
        break missingId;
      }

      id = R.id.start_initial_email_text;
      TextInputEditText startInitialEmailText = rootView.findViewById(id);
      if (startInitialEmailText == null) {
        break missingId;
      }

      id = R.id.start_initial_login;
      TextView startInitialLogin = rootView.findViewById(id);
      if (startInitialLogin == null) {
        break missingId;
      }

      id = R.id.start_initial_login_facebook_btn;
      Button startInitialLoginFacebookBtn = rootView.findViewById(id);
      if (startInitialLoginFacebookBtn == null) {
        break missingId;
      }

      id = R.id.start_initial_login_google_btn;
      Button startInitialLoginGoogleBtn = rootView.findViewById(id);
      if (startInitialLoginGoogleBtn == null) {
        break missingId;
      }

      id = R.id.start_initial_message;
      TextView startInitialMessage = rootView.findViewById(id);
      if (startInitialMessage == null) {
        break missingId;
      }

      id = R.id.start_initial_social_login_message;
      TextView startInitialSocialLoginMessage = rootView.findViewById(id);
      if (startInitialSocialLoginMessage == null) {
        break missingId;
      }

      id = R.id.start_initial_title;
      TextView startInitialTitle = rootView.findViewById(id);
      if (startInitialTitle == null) {
        break missingId;
      }

      // All nine references are non-null here; the ScrollView cast is the last check and throws
      // ClassCastException for any other root type.
      return new FragmentStartInitialBinding((ScrollView) rootView, startInitialEmailArea,
          startInitialEmailLayout, startInitialEmailText, startInitialLogin,
          startInitialLoginFacebookBtn, startInitialLoginGoogleBtn, startInitialMessage,
          startInitialSocialLoginMessage, startInitialTitle);
    }
    // Only reached via a break, so id holds the failing lookup. getResourceName gives a name of
    // the form package:id/entry and would itself throw Resources.NotFoundException for an unknown
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the account-exists layout in typed references to its description container, login button
 * and message text. inflate loads the layout and delegates to bind, which finds those three views
 * by id. bind builds the binding only when none of them is missing and otherwise throws, naming
 * the first id it could not find.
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

public final class FragmentStartAccountExistBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout startAccountExistDescriptionContainer;

  @NonNull
  public final Button startAccountExistLoginButton;

  @NonNull
  public final TextView startAccountExistMessage;

  private FragmentStartAccountExistBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout startAccountExistDescriptionContainer,
      @NonNull Button startAccountExistLoginButton, @NonNull TextView startAccountExistMessage) {
    this.rootView = rootView;
    this.startAccountExistDescriptionContainer = startAccountExistDescriptionContainer;
    this.startAccountExistLoginButton = startAccountExistLoginButton;
    this.startAccountExistMessage = startAccountExistMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartAccountExistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartAccountExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is always the layout root and bind
    // searches from it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_start_account_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartAccountExistBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // With three checks in this order, a missing description container is reported even if the
    // login button and the message are missing too.
    missingId: {
      id = R.id.start_account_exist_description_container;
      LinearLayout startAccountExistDescriptionContainer = rootView.findViewById(id);
      if (startAccountExistDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.start_account_exist_login_button;
      Button startAccountExistLoginButton = rootView.findViewById(id);
      if (startAccountExistLoginButton == null) {
        break missingId;
      }

      id = R.id.start_account_exist_message;
      TextView startAccountExistMessage = rootView.findViewById(id);
      if (startAccountExistMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new FragmentStartAccountExistBinding((ScrollView) rootView,
          startAccountExistDescriptionContainer, startAccountExistLoginButton,
          startAccountExistMessage);
    }
    // id here is the one whose lookup returned null, and it is turned into its qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the duplicate email screen, a ScrollView root holding an overall header and two sections,
 * one for adding an email and one for logging in, each with a container, header, description and
 * button. The inflate overloads produce the view tree and pass it to bind, which looks up all nine
 * children in sequence. It either returns a binding with every field set or throws a
 * NullPointerException naming the first missing ID. The binding sets no text or listeners; it only
 * holds references for its owner to use.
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

public final class FragmentAddDuplicateEmailBinding implements ViewBinding {
  /**
   * getRoot narrows the return type to ScrollView, so callers can use scroll methods such as
   * scrollTo without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addDuplicateEmailAddEmailButton;

  @NonNull
  public final LinearLayout addDuplicateEmailAddEmailContainer;

  @NonNull
  public final TextView addDuplicateEmailAddEmailDescription;

  @NonNull
  public final TextView addDuplicateEmailAddEmailHeader;

  @NonNull
  public final TextView addDuplicateEmailHeader;

  @NonNull
  public final Button addDuplicateEmailLoginButton;

  @NonNull
  public final LinearLayout addDuplicateEmailLoginContainer;

  @NonNull
  public final TextView addDuplicateEmailLoginDescription;

  @NonNull
  public final TextView addDuplicateEmailLoginHeader;

  /**
   * Nine of the ten parameters are views of only three types, so arguments of the same type could
   * be swapped without a compile error; bind passes them in declaration order.
   */
  private FragmentAddDuplicateEmailBinding(@NonNull ScrollView rootView,
      @NonNull Button addDuplicateEmailAddEmailButton,
      @NonNull LinearLayout addDuplicateEmailAddEmailContainer,
      @NonNull TextView addDuplicateEmailAddEmailDescription,
      @NonNull TextView addDuplicateEmailAddEmailHeader, @NonNull TextView addDuplicateEmailHeader,
      @NonNull Button addDuplicateEmailLoginButton,
      @NonNull LinearLayout addDuplicateEmailLoginContainer,
      @NonNull TextView addDuplicateEmailLoginDescription,
      @NonNull TextView addDuplicateEmailLoginHeader) {
    this.rootView = rootView;
    this.addDuplicateEmailAddEmailButton = addDuplicateEmailAddEmailButton;
    this.addDuplicateEmailAddEmailContainer = addDuplicateEmailAddEmailContainer;
    this.addDuplicateEmailAddEmailDescription = addDuplicateEmailAddEmailDescription;
    this.addDuplicateEmailAddEmailHeader = addDuplicateEmailAddEmailHeader;
    this.addDuplicateEmailHeader = addDuplicateEmailHeader;
    this.addDuplicateEmailLoginButton = addDuplicateEmailLoginButton;
    this.addDuplicateEmailLoginContainer = addDuplicateEmailLoginContainer;
    this.addDuplicateEmailLoginDescription = addDuplicateEmailLoginDescription;
    this.addDuplicateEmailLoginHeader = addDuplicateEmailLoginHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDuplicateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDuplicateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after an unattached inflate, so attachToParent true needs a
    // non-null parent, and the returned binding always wraps the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_duplicate_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDuplicateEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared field order; for example, if the add email header and the login
    // button were both missing, the header's ID would be reported because it is checked first.
    missingId: {
      id = R.id.add_duplicate_email_add_email_button;
      Button addDuplicateEmailAddEmailButton = (Button) rootView.findViewById(id);
      if (addDuplicateEmailAddEmailButton == null) {
        break missingId;
      }

      id = R.id.add_duplicate_email_add_email_container;
      LinearLayout addDuplicateEmailAddEmailContainer = (LinearLayout) rootView.findViewById(id);
      if (addDuplicateEmailAddEmailContainer == null) {
        break missingId;
      }

      id = R.id.add_duplicate_email_add_email_description;
      TextView addDuplicateEmailAddEmailDescription = (TextView) rootView.findViewById(id);
      if (addDuplicateEmailAddEmailDescription == null) {
        break missingId;
      }

      id = R.id.add_duplicate_email_add_email_header;
      TextView addDuplicateEmailAddEmailHeader = (TextView) rootView.findViewById(id);
      if (addDuplicateEmailAddEmailHeader == null) {
        break missingId;
      }

      // The overall header is checked between the two sections' views, following the alphabetical
      // ID order rather than any grouping by section.
      id = R.id.add_duplicate_email_header;
      TextView addDuplicateEmailHeader = (TextView) rootView.findViewById(id);
      if (addDuplicateEmailHeader == null) {
        break missingId;
      }

      id = R.id.add_duplicate_email_login_button;
      Button addDuplicateEmailLoginButton = (Button) rootView.findViewById(id);
      if (addDuplicateEmailLoginButton == null) {
        break missingId;
      }

      id = R.id.add_duplicate_email_login_container;
      LinearLayout addDuplicateEmailLoginContainer = (LinearLayout) rootView.findViewById(id);
      if (addDuplicateEmailLoginContainer == null) {
        break missingId;
      }

      id = R.id.add_duplicate_email_login_description;
      TextView addDuplicateEmailLoginDescription = (TextView) rootView.findViewById(id);
      if (addDuplicateEmailLoginDescription == null) {
        break missingId;
      }

      id = R.id.add_duplicate_email_login_header;
      TextView addDuplicateEmailLoginHeader = (TextView) rootView.findViewById(id);
      if (addDuplicateEmailLoginHeader == null) {
        break missingId;
      }

      // The cast to ScrollView requires the layout's root to be that type; otherwise a
      // ClassCastException is thrown here, after all nine lookups have succeeded.
      return new FragmentAddDuplicateEmailBinding((ScrollView) rootView,
          addDuplicateEmailAddEmailButton, addDuplicateEmailAddEmailContainer,
          addDuplicateEmailAddEmailDescription, addDuplicateEmailAddEmailHeader,
          addDuplicateEmailHeader, addDuplicateEmailLoginButton, addDuplicateEmailLoginContainer,
          addDuplicateEmailLoginDescription, addDuplicateEmailLoginHeader);
    }
    // Only a break from the labelled block reaches this point, with id holding the ID of the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

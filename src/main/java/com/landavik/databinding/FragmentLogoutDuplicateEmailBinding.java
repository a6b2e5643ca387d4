/*
 * Gives typed access to the views of a screen laid out in two groups, an add-email group and a
 * logout group, plus one overall header. Each group has its own container, header, description and
 * button. inflate loads the layout and passes its root to bind. bind looks up all nine required
 * views in a fixed order and stops at the first one that is absent; otherwise it hands them all to
 * the private constructor. The result holds final references, so the binding does not track later
 * changes to the hierarchy.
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

public final class FragmentLogoutDuplicateEmailBinding implements ViewBinding {
  /**
   * The layout root, typed as ScrollView because bind casts the incoming view to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button logoutDuplicateEmailAddEmailButton;

  @NonNull
  public final LinearLayout logoutDuplicateEmailAddEmailContainer;

  @NonNull
  public final TextView logoutDuplicateEmailAddEmailDescription;

  @NonNull
  public final TextView logoutDuplicateEmailAddEmailHeader;

  @NonNull
  public final TextView logoutDuplicateEmailHeader;

  @NonNull
  public final Button logoutDuplicateEmailLogoutButton;

  @NonNull
  public final LinearLayout logoutDuplicateEmailLogoutContainer;

  @NonNull
  public final TextView logoutDuplicateEmailLogoutDescription;

  @NonNull
  public final TextView logoutDuplicateEmailLogoutHeader;

  /**
   * The arguments arrive in the same order as the fields are declared; bind supplies them only
   * after its null checks pass.
   */
  private FragmentLogoutDuplicateEmailBinding(@NonNull ScrollView rootView,
      @NonNull Button logoutDuplicateEmailAddEmailButton,
      @NonNull LinearLayout logoutDuplicateEmailAddEmailContainer,
      @NonNull TextView logoutDuplicateEmailAddEmailDescription,
      @NonNull TextView logoutDuplicateEmailAddEmailHeader,
      @NonNull TextView logoutDuplicateEmailHeader, @NonNull Button logoutDuplicateEmailLogoutButton,
      @NonNull LinearLayout logoutDuplicateEmailLogoutContainer,
      @NonNull TextView logoutDuplicateEmailLogoutDescription,
      @NonNull TextView logoutDuplicateEmailLogoutHeader) {
    this.rootView = rootView;
    this.logoutDuplicateEmailAddEmailButton = logoutDuplicateEmailAddEmailButton;
    this.logoutDuplicateEmailAddEmailContainer = logoutDuplicateEmailAddEmailContainer;
    this.logoutDuplicateEmailAddEmailDescription = logoutDuplicateEmailAddEmailDescription;
    this.logoutDuplicateEmailAddEmailHeader = logoutDuplicateEmailAddEmailHeader;
    this.logoutDuplicateEmailHeader = logoutDuplicateEmailHeader;
    this.logoutDuplicateEmailLogoutButton = logoutDuplicateEmailLogoutButton;
    this.logoutDuplicateEmailLogoutContainer = logoutDuplicateEmailLogoutContainer;
    this.logoutDuplicateEmailLogoutDescription = logoutDuplicateEmailLogoutDescription;
    this.logoutDuplicateEmailLogoutHeader = logoutDuplicateEmailLogoutHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutDuplicateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and with no parent to supply layout parameters; the caller can
    // add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutDuplicateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is always passed here, the inflater returns the layout root and never the
    // parent, and the layout root is what bind must receive. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_logout_duplicate_email, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    // bind runs on the freshly inflated root in both branches, so attaching does not change which
    // views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutDuplicateEmailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // The lookups run in declaration order. For instance, if the root is missing both the logout
    // button and the logout header, the search stops at the button, since it is checked earlier.
    missingId: {
      id = R.id.logout_duplicate_email_add_email_button;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so two views sharing this id resolve to whichever is found first.
      Button logoutDuplicateEmailAddEmailButton = rootView.findViewById(id);
      if (logoutDuplicateEmailAddEmailButton == null) {
        break missingId;
      }

      id = R.id.logout_duplicate_email_add_email_container;
      LinearLayout logoutDuplicateEmailAddEmailContainer = rootView.findViewById(id);
      if (logoutDuplicateEmailAddEmailContainer == null) {
        break missingId;
      }

      id = R.id.logout_duplicate_email_add_email_description;
      TextView logoutDuplicateEmailAddEmailDescription = rootView.findViewById(id);
      if (logoutDuplicateEmailAddEmailDescription == null) {
        break missingId;
      }

      id = R.id.logout_duplicate_email_add_email_header;
      TextView logoutDuplicateEmailAddEmailHeader = rootView.findViewById(id);
      if (logoutDuplicateEmailAddEmailHeader == null) {
        break missingId;
      }

      id = R.id.logout_duplicate_email_header;
      TextView logoutDuplicateEmailHeader = rootView.findViewById(id);
      if (logoutDuplicateEmailHeader == null) {
        break missingId;
      }

      id = R.id.logout_duplicate_email_logout_button;
      Button logoutDuplicateEmailLogoutButton = rootView.findViewById(id);
      if (logoutDuplicateEmailLogoutButton == null) {
        break missingId;
      }

      id = R.id.logout_duplicate_email_logout_container;
      LinearLayout logoutDuplicateEmailLogoutContainer = rootView.findViewById(id);
      if (logoutDuplicateEmailLogoutContainer == null) {
        break missingId;
      }

      id = R.id.logout_duplicate_email_logout_description;
      TextView logoutDuplicateEmailLogoutDescription = rootView.findViewById(id);
      if (logoutDuplicateEmailLogoutDescription == null) {
        break missingId;
      }

      id = R.id.logout_duplicate_email_logout_header;
      TextView logoutDuplicateEmailLogoutHeader = rootView.findViewById(id);
      if (logoutDuplicateEmailLogoutHeader == null) {
        break missingId;
      }

      // All nine views are known to be non-null here; the ScrollView cast throws
      // ClassCastException if the layout root has any other type.
      return new FragmentLogoutDuplicateEmailBinding((ScrollView) rootView,
          logoutDuplicateEmailAddEmailButton, logoutDuplicateEmailAddEmailContainer,
          logoutDuplicateEmailAddEmailDescription, logoutDuplicateEmailAddEmailHeader,
          logoutDuplicateEmailHeader, logoutDuplicateEmailLogoutButton,
          logoutDuplicateEmailLogoutContainer, logoutDuplicateEmailLogoutDescription,
          logoutDuplicateEmailLogoutHeader);
    }
    // On this path id holds the last value assigned before the break, which is the id of the
    // missing view; getResourceName converts it to its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: either every view is found or this exception ends the
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

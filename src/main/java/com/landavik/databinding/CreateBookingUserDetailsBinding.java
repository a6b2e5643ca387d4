/*
 * Wraps one inflated create_booking_user_details view tree with a ScrollView root and eight
 * descendants: texts, a name input pair, a phone input view, a save button and its progress bar.
 * The inflate overloads build the tree and pass its root to bind. bind finds each descendant by id
 * in a fixed order and either throws for the first absent one or constructs the instance. The root
 * is cast to ScrollView only after all lookups succeed. The fields are final, so one instance
 * always refers to the same views.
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
import com.landavik.customviews.PhoneNumberInputField;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CreateBookingUserDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView createBookingUserDetailsDescription;

  @NonNull
  public final TextView createBookingUserDetailsHeader;

  @NonNull
  public final TextInputLayout createBookingUserDetailsNameLayout;

  @NonNull
  public final TextInputEditText createBookingUserDetailsNameText;

  @NonNull
  public final PhoneNumberInputField createBookingUserDetailsPhone;

  @NonNull
  public final Button createBookingUserDetailsSaveButton;

  @NonNull
  public final ProgressBar createBookingUserDetailsSaveButtonProgress;

  @NonNull
  public final TextView createBookingUserDetailsSignIn;

  private CreateBookingUserDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView createBookingUserDetailsDescription,
      @NonNull TextView createBookingUserDetailsHeader,
      @NonNull TextInputLayout createBookingUserDetailsNameLayout,
      @NonNull TextInputEditText createBookingUserDetailsNameText,
      @NonNull PhoneNumberInputField createBookingUserDetailsPhone,
      @NonNull Button createBookingUserDetailsSaveButton,
      @NonNull ProgressBar createBookingUserDetailsSaveButtonProgress,
      @NonNull TextView createBookingUserDetailsSignIn) {
    this.rootView = rootView;
    this.createBookingUserDetailsDescription = createBookingUserDetailsDescription;
    this.createBookingUserDetailsHeader = createBookingUserDetailsHeader;
    this.createBookingUserDetailsNameLayout = createBookingUserDetailsNameLayout;
    this.createBookingUserDetailsNameText = createBookingUserDetailsNameText;
    this.createBookingUserDetailsPhone = createBookingUserDetailsPhone;
    this.createBookingUserDetailsSaveButton = createBookingUserDetailsSaveButton;
    this.createBookingUserDetailsSaveButtonProgress = createBookingUserDetailsSaveButtonProgress;
    this.createBookingUserDetailsSignIn = createBookingUserDetailsSignIn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView typed as such, so callers can use scrolling methods without a cast.
    return rootView;
  }

  @NonNull
  public static CreateBookingUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBookingUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false lets the inflater size the root for that parent. The
    // explicit addView then attaches it only when asked, which fails with NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.create_booking_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBookingUserDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.create_booking_user_details_description;
      TextView createBookingUserDetailsDescription = rootView.findViewById(id);
      if (createBookingUserDetailsDescription == null) {
        break missingId;
      }

      id = R.id.create_booking_user_details_header;
      TextView createBookingUserDetailsHeader = rootView.findViewById(id);
      if (createBookingUserDetailsHeader == null) {
        break missingId;
      }

      id = R.id.create_booking_user_details_name_layout;
      // The name layout and its text field are two separate required lookups; losing either id
      // from the layout fails bind.
      TextInputLayout createBookingUserDetailsNameLayout = rootView.findViewById(id);
      if (createBookingUserDetailsNameLayout == null) {
        break missingId;
      }

      id = R.id.create_booking_user_details_name_text;
      // Searched from the root, not from the name layout, so bind does not check that the edit
      // text sits inside that layout.
      TextInputEditText createBookingUserDetailsNameText = rootView.findViewById(id);
      if (createBookingUserDetailsNameText == null) {
        break missingId;
      }

      id = R.id.create_booking_user_details_phone;
      // The view under this id must be a PhoneNumberInputField or a subclass; any other class
      // throws ClassCastException at this assignment.
      PhoneNumberInputField createBookingUserDetailsPhone = rootView.findViewById(id);
      if (createBookingUserDetailsPhone == null) {
        break missingId;
      }

      id = R.id.create_booking_user_details_save_button;
      Button createBookingUserDetailsSaveButton = rootView.findViewById(id);
      if (createBookingUserDetailsSaveButton == null) {
        break missingId;
      }

      id = R.id.create_booking_user_details_save_button_progress;
      // The progress bar is a required view of its own; having the save button alone does not
      // satisfy bind.
      ProgressBar createBookingUserDetailsSaveButtonProgress = rootView.findViewById(id);
      if (createBookingUserDetailsSaveButtonProgress == null) {
        break missingId;
      }

      id = R.id.create_booking_user_details_sign_in;
      TextView createBookingUserDetailsSignIn = rootView.findViewById(id);
      if (createBookingUserDetailsSignIn == null) {
        break missingId;
      }

      // The ScrollView cast comes after all eight lookups, so a root of another class throws
      // ClassCastException only once every child has been found.
      return new CreateBookingUserDetailsBinding((ScrollView) rootView,
          createBookingUserDetailsDescription, createBookingUserDetailsHeader,
          createBookingUserDetailsNameLayout, createBookingUserDetailsNameText,
          createBookingUserDetailsPhone, createBookingUserDetailsSaveButton,
          createBookingUserDetailsSaveButtonProgress, createBookingUserDetailsSignIn);
    }
    // id holds the constant set just before the failing lookup. For example, if
    // create_booking_user_details_phone is absent, the save button, progress and sign-in lookups
    // never run, and the message names the phone id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

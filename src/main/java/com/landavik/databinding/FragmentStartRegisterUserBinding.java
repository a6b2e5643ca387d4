/*
 * Connects the user registration layout, R.layout.fragment_start_register_user, to eleven typed
 * view fields, including one of the custom PhoneNumberInputField class. inflate creates the
 * hierarchy, and bind resolves every field by id in a fixed order. bind throws
 * NullPointerException with the resource name of the first id not found. Because the constructor
 * is private and called only from bind, any instance has all eleven fields set, and they are
 * final.
 */
package com.landavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class FragmentStartRegisterUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout root must be a ScrollView because bind casts it to one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView startRegisterUserEnteredEmail;

  @NonNull
  public final TextView startRegisterUserHeader;

  @NonNull
  public final TextInputLayout startRegisterUserNameLayout;

  @NonNull
  public final TextInputEditText startRegisterUserNameText;

  @NonNull
  public final Button startRegisterUserNextButton;

  @NonNull
  public final ProgressBar startRegisterUserNextButtonProgress;

  @NonNull
  public final TextInputLayout startRegisterUserPasswordLayout;

  @NonNull
  public final TextInputEditText startRegisterUserPasswordText;

  /**
   * Typed as the custom PhoneNumberInputField, so the layout must declare that class under this
   * id.
   */
  @NonNull
  public final PhoneNumberInputField startRegisterUserPhone;

  @NonNull
  public final TextView startRegisterUserTerms;

  /**
   * A CheckBox, so its checked state is read through the usual CompoundButton methods such as
   * isChecked.
   */
  @NonNull
  public final CheckBox startRegisterUserTermsCheckbox;

  /**
   * Parameter order matches the field order, and bind passes the located views in this exact
   * order. Reordering only one side would silently swap views of the same type.
   */
  private FragmentStartRegisterUserBinding(@NonNull ScrollView rootView,
      @NonNull TextView startRegisterUserEnteredEmail,
      @NonNull TextView startRegisterUserHeader,
      @NonNull TextInputLayout startRegisterUserNameLayout,
      @NonNull TextInputEditText startRegisterUserNameText,
      @NonNull Button startRegisterUserNextButton,
      @NonNull ProgressBar startRegisterUserNextButtonProgress,
      @NonNull TextInputLayout startRegisterUserPasswordLayout,
      @NonNull TextInputEditText startRegisterUserPasswordText,
      @NonNull PhoneNumberInputField startRegisterUserPhone, @NonNull TextView startRegisterUserTerms,
      @NonNull CheckBox startRegisterUserTermsCheckbox) {
    this.rootView = rootView;
    this.startRegisterUserEnteredEmail = startRegisterUserEnteredEmail;
    this.startRegisterUserHeader = startRegisterUserHeader;
    this.startRegisterUserNameLayout = startRegisterUserNameLayout;
    this.startRegisterUserNameText = startRegisterUserNameText;
    this.startRegisterUserNextButton = startRegisterUserNextButton;
    this.startRegisterUserNextButtonProgress = startRegisterUserNextButtonProgress;
    this.startRegisterUserPasswordLayout = startRegisterUserPasswordLayout;
    this.startRegisterUserPasswordText = startRegisterUserPasswordText;
    this.startRegisterUserPhone = startRegisterUserPhone;
    this.startRegisterUserTerms = startRegisterUserTerms;
    this.startRegisterUserTermsCheckbox = startRegisterUserTermsCheckbox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the full overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; a non-null parent still lets the
    // root's layout attributes become layout params.
    View root = inflater.inflate(R.layout.fragment_start_register_user, parent, false);
    if (attachToParent) {
      // Manual attachment after inflation; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains these ids. Each result is cast to the local's declared type,
   * so a view of another class under one of these ids throws ClassCastException instead of being
   * reported missing.
   */
  @NonNull
  public static FragmentStartRegisterUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order of checks decides the report: if both the entered-email text and the checkbox
      // are absent, the message names start_register_user_entered_email, because it is checked
      // first.
      id = R.id.start_register_user_entered_email;
      TextView startRegisterUserEnteredEmail = rootView.findViewById(id);
      if (startRegisterUserEnteredEmail == null) {
        break missingId;
      }

      id = R.id.start_register_user_header;
      TextView startRegisterUserHeader = rootView.findViewById(id);
      if (startRegisterUserHeader == null) {
        break missingId;
      }

      id = R.id.start_register_user_name_layout;
      TextInputLayout startRegisterUserNameLayout = rootView.findViewById(id);
      if (startRegisterUserNameLayout == null) {
        break missingId;
      }

      id = R.id.start_register_user_name_text;
      TextInputEditText startRegisterUserNameText = rootView.findViewById(id);
      if (startRegisterUserNameText == null) {
        break missingId;
      }

      id = R.id.start_register_user_next_button;
      Button startRegisterUserNextButton = rootView.findViewById(id);
      if (startRegisterUserNextButton == null) {
        break missingId;
      }

      id = R.id.start_register_user_next_button_progress;
      ProgressBar startRegisterUserNextButtonProgress = rootView.findViewById(id);
      if (startRegisterUserNextButtonProgress == null) {
        break missingId;
      }

      id = R.id.start_register_user_password_layout;
      TextInputLayout startRegisterUserPasswordLayout = rootView.findViewById(id);
      if (startRegisterUserPasswordLayout == null) {
        break missingId;
      }

      id = R.id.start_register_user_password_text;
      TextInputEditText startRegisterUserPasswordText = rootView.findViewById(id);
      if (startRegisterUserPasswordText == null) {
        break missingId;
      }

      // findViewById's generic return is cast to PhoneNumberInputField on assignment, so no
      // explicit cast is written, yet a different class here still throws ClassCastException.
      id = R.id.start_register_user_phone;
      PhoneNumberInputField startRegisterUserPhone = rootView.findViewById(id);
      if (startRegisterUserPhone == null) {
        break missingId;
      }

      id = R.id.start_register_user_terms;
      TextView startRegisterUserTerms = rootView.findViewById(id);
      if (startRegisterUserTerms == null) {
        break missingId;
      }

      id = R.id.start_register_user_terms_checkbox;
      CheckBox startRegisterUserTermsCheckbox = rootView.findViewById(id);
      if (startRegisterUserTermsCheckbox == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded, so no argument is null.
      return new FragmentStartRegisterUserBinding((ScrollView) rootView,
          startRegisterUserEnteredEmail, startRegisterUserHeader, startRegisterUserNameLayout,
          startRegisterUserNameText, startRegisterUserNextButton, startRegisterUserNextButtonProgress,
          startRegisterUserPasswordLayout, startRegisterUserPasswordText, startRegisterUserPhone,
          startRegisterUserTerms, startRegisterUserTermsCheckbox);
    }
    // id still holds the lookup that failed. getResourceName renders it as package:id/entry and
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

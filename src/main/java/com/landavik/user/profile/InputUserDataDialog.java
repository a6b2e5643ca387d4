/*
 * Abstract base dialog for an editable user-info form with email, password, name and phone fields.
 * Subclasses supply the InputUserDataPresenter through getViewPresenter, and this class implements
 * InputUserDataView by turning each presenter request into a change on the binding. The presenter
 * is fetched in onViewCreated and wired as the phone input's delegate and as the callback target
 * of the country-code and phone-verification child dialogs. Field listeners are attached in
 * onStart, so edits flow into presenter setters while the presenter drives errors, the loader,
 * child dialogs and dismissal back through this view.
 */
package com.landavik.user.profile;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landavik.R;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogEditUserinfoBinding;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.LoaderViewManager;
import com.landavik.util.EditTextUtil;
import com.landavik.util.TextInputLayoutExtKt;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.Phonenumber;

public abstract class InputUserDataDialog extends StandardDialogFragment implements InjectableFragment, InputUserDataView {

  /**
   * Protected so subclasses can reach the form; null outside the window from onCreateCustomView to
   * onDestroyView.
   */
  protected DialogEditUserinfoBinding binding;

  /**
   * Assigned in onViewCreated; any callback that runs earlier sees null.
   */
  private InputUserDataPresenter presenter;

  @Override
  protected void onFragmentAttachedToChildFragmentManager(@NonNull Fragment childFragment) {
    super.onFragmentAttachedToChildFragmentManager(childFragment);
    SelectCountryCodeDialog.attachCallbacks(childFragment, presenter);
    VerifyPhoneNumberDialog.attachCallbacks(childFragment, presenter);
  }

  @Override
  protected android.view.View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DialogEditUserinfoBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    presenter = getViewPresenter();
    // Fails fast on a null presenter from the subclass, since every listener and callback below
    // dereferences it.
    if (presenter == null) throw new IllegalStateException("View presenter cannot be null!");
    binding.dialogEditUserinfoPhone.setDelegate(presenter);

    if (savedInstanceState != null) { // restored so we need to reattach a callback
      // After a restore, child dialogs can be attached before presenter is set, so this pass hands
      // the real presenter to each restored child.
      for (Fragment fragment : getChildFragmentManager().getFragments()) {
        BaseDialogFragment.attachCallbacks(fragment, presenter);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // End-icon clicks go to the presenter, while the icons themselves are chosen by
    // setChangeEmailButtonVisible and setPasswordButtonType.
    binding.dialogEditUserinfoEmailLayout.setEndIconOnClickListener(__ -> presenter.onButtonChangeEmailClicked());
    binding.dialogEditUserinfoPasswordLayout.setEndIconOnClickListener(__ -> presenter.onButtonChangePasswordClicked());
    // Each text change pushes the field's current text into the matching presenter setter.
    EditTextUtil.addAfterTextChangedListener(binding.dialogEditUserinfoEmailText, presenter::setEmail);
    EditTextUtil.addAfterTextChangedListener(binding.dialogEditUserinfoPasswordText, presenter::setPassword);
    EditTextUtil.addAfterTextChangedListener(binding.dialogEditUserinfoNameText, presenter::setName);
    TextInputLayoutExtKt.helperTextOnFocus(binding.dialogEditUserinfoPasswordLayout, R.string.password_character_validation_hint);
    TextInputLayoutExtKt.automaticErrorIconSwitch(binding.dialogEditUserinfoPasswordLayout);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The presenter is stopped only here, after binding was already cleared in onDestroyView.
    presenter.stop();
  }

  @Override
  public void setEmailFieldEnabled(boolean enabled) {
    binding.dialogEditUserinfoEmailLayout.setEnabled(enabled);
    if (enabled) {
      binding.dialogEditUserinfoEmailText.requestFocus();
    }
    else {
      binding.dialogEditUserinfoEmailLayout.setEndIconDrawable(R.drawable.ic_lock);
    }
  }

  /**
   * Called once, in onViewCreated; a null return there throws IllegalStateException.
   */
  protected abstract InputUserDataPresenter getViewPresenter();

  @Override
  protected void onCancel() { }

  @Override
  public void updatePhoneNumberInputCountryCode(int countryCode) {
    binding.dialogEditUserinfoPhone.setCountryCode(countryCode);
  }

  @Override
  public void setChangeEmailButtonVisible(boolean isVisible) {
    binding.dialogEditUserinfoEmailLayout.setEndIconDrawable(isVisible ? R.drawable.ic_edit : R.drawable.ic_lock);
  }

  @Override
  public void setPasswordFieldVisible(boolean isVisible) {
    binding.dialogEditUserinfoPasswordLayout.setVisibility(isVisible ? android.view.View.VISIBLE : android.view.View.GONE);
  }

  @Override
  public void setPasswordFieldEnabled(boolean enabled) {
    binding.dialogEditUserinfoPasswordText.setEnabled(enabled);
    if (enabled) {
      binding.dialogEditUserinfoPasswordText.requestFocus();
    }
  }

  @Override
  public void setPasswordButtonType(PasswordButtonType passwordButtonType) {
    int endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE;
    int icon = Resources.ID_NULL;

    switch (passwordButtonType) {
      case CHANGE_PASSWORD -> {
        endIconMode = TextInputLayout.END_ICON_CUSTOM;
        icon = R.drawable.ic_edit;
      }
      case NONE -> endIconMode = TextInputLayout.END_ICON_NONE;
    }

    binding.dialogEditUserinfoPasswordLayout.setEndIconMode(endIconMode);
    binding.dialogEditUserinfoPasswordLayout.setEndIconDrawable(icon);
  }

  @Override
  public void clearPasswordInput() {
    binding.dialogEditUserinfoPasswordText.setText("");
  }

  @Override
  public void showSelectCountryCodeDialog() {
    // Shown through the child fragment manager, so it gets the presenter as its callback via
    // onFragmentAttachedToChildFragmentManager and, after a restore, via onViewCreated.
    new SelectCountryCodeDialog().show(getChildFragmentManager(), SelectCountryCodeDialog.DIALOG_TAG);
  }

  @Override
  public void setEmail(String email) {
    binding.dialogEditUserinfoEmailText.setText(email);
  }

  @Override
  public void setPassword(String password) {
    binding.dialogEditUserinfoPasswordText.setText(password);
  }

  @Override
  public void setName(String name) {
    binding.dialogEditUserinfoNameText.setText(name);
  }

  @Override
  public void setPhoneNumber(String phoneNumber) {
    // The phone value and its errors go through the custom phone view, not a TextInputLayout.
    binding.dialogEditUserinfoPhone.setPhoneNumber(phoneNumber);
  }

  @Override
  public void requestPasswordTextFocus() {
    binding.dialogEditUserinfoPasswordText.requestFocus();
  }

  @Override
  public void showEmailRequiredError() {
    binding.dialogEditUserinfoEmailLayout.setError(getString(R.string.required));
  }

  @Override
  public void showEmailValidationError() {
    binding.dialogEditUserinfoEmailLayout.setError(getString(R.string.error_email_invalid));
  }

  @Override
  public void hideEmailError() {
    binding.dialogEditUserinfoEmailLayout.setError(null);
  }

  @Override
  public void showPasswordValidationError() {
    binding.dialogEditUserinfoPasswordLayout.setError(getString(R.string.password_character_validation_hint));
  }

  @Override
  public void hidePasswordError() {
    binding.dialogEditUserinfoPasswordLayout.setError(null);
  }

  @Override
  public void showNameValidationError() {
    binding.dialogEditUserinfoNameLayout.setError(getString(R.string.required));
  }

  @Override
  public void hideNameError() {
    binding.dialogEditUserinfoNameLayout.setError(null);
  }

  @Override
  public void showPhoneNumberRequiredError() {
    binding.dialogEditUserinfoPhone.showError(getString(R.string.required));
  }

  @Override
  public void showPhoneNumberValidationError() {
    binding.dialogEditUserinfoPhone.showError(getString(R.string.error_phone_invalid));
  }

  @Override
  public void hidePhoneNumberError() {
    // Passes null to showError to clear the phone error, as setError(null) does for the other
    // fields.
    binding.dialogEditUserinfoPhone.showError(null);
  }

  @Override
  public void showDuplicateEmailRegistrationError() {
    // Uses the email layout's single error slot, so it replaces any required or format error shown
    // there.
    binding.dialogEditUserinfoEmailLayout.setError(getString(R.string.error_email_duplicate));
  }

  @Override
  public void showVerifyPhoneNumberDialog(Phonenumber.PhoneNumber newPhoneNumber) {
    // Shown as a child, so its result reaches the presenter through the callbacks attached in this
    // class.
    VerifyPhoneNumberDialog.newInstance(newPhoneNumber).show(getChildFragmentManager(), VerifyPhoneNumberDialog.DIALOG_TAG);
  }

  @Override
  public void showLoader() {
    LoaderViewManager.show(getView());
  }

  @Override
  public void hideLoader() {
    LoaderViewManager.hide();
  }

  @Override
  public void showGenericNetworkError() {
    Toast.makeText(getContext(), getString(R.string.error_api_other), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void finishWithOk() {
    // Completion simply dismisses the dialog; onDismiss adds nothing further.
    dismiss();
  }

  @Override
  protected void onDismiss() { }
}

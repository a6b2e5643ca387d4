/*
 * Contract that a user-data form screen implements for its presenter: field setters, enable and
 * visibility switches, show and hide calls for each field's error, loader control, the
 * country-code and phone-verification dialogs, and finishing the screen.
 */
package com.landavik.user.profile;

import com.google.i18n.phonenumbers.Phonenumber;

public interface InputUserDataView {
    void hideEmailError();

    void setEmail(String email);

    void setPassword(String password);

    void showSelectCountryCodeDialog();

    void updatePhoneNumberInputCountryCode(int countryCode);

    void setSaveButtonEnabled(boolean enabled);

    void setChangeEmailButtonVisible(boolean visible);

    void setPasswordFieldEnabled(boolean b);

    void clearPasswordInput();

    void setPasswordFieldVisible(boolean visible);

    void showNameValidationError();

    void showEmailValidationError();

    void hidePasswordError();

    void hideNameError();

    void showGenericNetworkError();

    void showPhoneNumberRequiredError();

    void hidePhoneNumberError();

    void showPhoneNumberValidationError();

    void showDuplicateEmailRegistrationError();

    void finishWithOk();

    void hideLoader();

    void showLoader();

    void showPasswordValidationError();

    void setName(String firstName);

    void setPhoneNumber(String phoneNumber);

    void showVerifyPhoneNumberDialog(Phonenumber.PhoneNumber parsePhoneNumber);

    void showEmailRequiredError();

    void setEmailFieldEnabled(boolean canEdit);

    void setPasswordButtonType(PasswordButtonType none);

    void requestPasswordTextFocus();

    /**
     * Presenters pick NONE for an empty field or one newly opened for an initial password. They
     * pick SHOW_PASSWORD once text is typed, and CHANGE_PASSWORD while the field is locked.
     */
    public enum PasswordButtonType {
        NONE,
        CHANGE_PASSWORD,
        SHOW_PASSWORD
    }
}

/*
 * Holds the edit state of a user form (email, password, name, phone text and country code) and
 * drives a view with it. init loads the current user, fills the view and snapshots the starting
 * values. The setters and the phone field's delegate callbacks update the fields and clear stale
 * errors, and userInfoIsValid checks the fields and shows or hides each error. Subclasses supply
 * the change-email action and the save flow, comparing fields against the snapshots with differs
 * and trim. init must run before any method that calls the view, and stop detaches the view again.
 */
package com.landavik.user.profile;

import android.text.TextUtils;

import com.landavik.api.LandavikApiClientHelper;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.SelectCountryCodeDialog;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.customviews.PhoneNumberInputField;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.legacy.validators.PasswordValidator;
import com.landavik.network.ClientApi;
import com.landavik.user.UserEntity;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.google.i18n.phonenumbers.Phonenumber;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

public abstract class InputUserDataPresenter
        implements SelectCountryCodeDialog.Delegate, VerifyPhoneNumberDialog.Delegate,
                   PhoneNumberInputField.Delegate {

    /**
     * Set by init and cleared by stop. The view-updating methods below use it without a null
     * check, so they need init to have run and stop not to have run yet.
     */
    protected InputUserDataView userDataView;

    protected final ClientApi clientApi;
    private final EmailValidator emailValidator;
    protected final PasswordValidator passwordValidator;
    protected final SupportedCountriesUseCase supportedCountriesUseCase;

    public final UserUseCase userUseCase;
    protected final UserRepository userRepository;
    public UserEntity user;
    /**
     * Last code chosen in the country dialog or reported by the phone field. Subclasses parse the
     * phone text with it.
     */
    public int countryCode;

    public String password;

    /**
     * Starting values captured in init so later edits can be found by comparing against them.
     * Subclasses may overwrite them after calling init.
     */
    public String initialPassword;
    protected String initialEmail;
    protected String initialName;
    protected String initialPhoneNumber;

    public String email;
    public String phoneNumber;
    protected String name;
    /**
     * Only onPhoneNumberUpdated sets this. It stays false until the phone field first reports, so
     * an untouched phone counts as invalid whenever the phone is validated.
     */
    private boolean isPhoneNumberValid;

    protected InputUserDataPresenter(final SupportedCountriesUseCase supportedCountriesUseCase,
                                     final EmailValidator emailValidator, final ClientApi clientApi,
                                     final UserUseCase userUseCase,
                                     final UserRepository userRepository) {
        this.supportedCountriesUseCase = supportedCountriesUseCase;
        this.emailValidator = emailValidator;
        this.userUseCase = userUseCase;
        this.userRepository = userRepository;

        passwordValidator = new PasswordValidator(false);
        this.clientApi = clientApi;
    }

    protected void init(InputUserDataView view) {
        this.userDataView = view;
        user = userUseCase.getUser();
        // The default code is applied before the null-user return, so the phone field gets a
        // country even without a user. This call needs userDataView, which is why the view is
        // stored first.
        onCountryCodeSelected(supportedCountriesUseCase.getDefaultCountryCode());

        if (user == null) {
            return;
        }

        name = LandavikApiClientHelper.getVerifiedName(user.getFirstName(), user.getLastName());
        final Phonenumber.PhoneNumber availablePhoneNumber = user.getAvailablePhoneNumber();
        final String phoneString = PhoneNumbersHelper.formatPhoneNumberAsString(
                availablePhoneNumber);
        // A null formatted string becomes "", so later comparisons and the emptiness check see an
        // empty number rather than null.
        phoneNumber = phoneString != null ? phoneString : "";
        initialEmail = email;
        initialPassword = password;
        initialName = name;
        initialPhoneNumber = phoneNumber;

        view.setName(initialName);
        view.setPhoneNumber(initialPhoneNumber);

        // `availablePhoneNumber` may be null when the user has no phone number
        if (availablePhoneNumber != null) {
            // Runs after the view received the number and replaces the default code with the
            // stored number's own code.
            onCountryCodeSelected(availablePhoneNumber.getCountryCode());
        }
    }

    protected void stop() {
        userDataView = null;
    }

    protected abstract void onButtonChangeEmailClicked();

    void onButtonChangePasswordClicked() {
        userDataView.setPasswordFieldEnabled(true);
        userDataView.clearPasswordInput();
    }

    void onCountryLayoutClicked() {
        userDataView.showSelectCountryCodeDialog();
    }

    protected boolean userInfoIsValid() {
        return userInfoIsValid(true);
    }

    /**
     * Checks every field without stopping at the first failure, so all errors are shown or hidden
     * together. An email that fails validation shows the required error when blank and the format
     * error otherwise. With validatePhoneNumber false the phone error is only hidden. Otherwise
     * the result rests on the field's validity flag, and null or empty text gets the required
     * error. Example: a blank name with a valid email returns false, and only the name error is
     * shown.
     */
    protected boolean userInfoIsValid(boolean validatePhoneNumber) {
        boolean isValid = true;

        if (emailValidator.textIsValid(email)) {
            userDataView.hideEmailError();
        } else {
            isValid = false;
            if (StringUtils.isBlank(email)) {
                userDataView.showEmailRequiredError();
            } else {
                userDataView.showEmailValidationError();
            }
        }

        if (StringUtils.isNotBlank(name)) {
            userDataView.hideNameError();
        } else {
            isValid = false;
            userDataView.showNameValidationError();
        }

        if (!validatePhoneNumber || isPhoneNumberValid) {
            userDataView.hidePhoneNumberError();
        } else {
            isValid = false;
            if (TextUtils.isEmpty(phoneNumber)) {
                userDataView.showPhoneNumberRequiredError();
            } else {
                userDataView.showPhoneNumberValidationError();
            }
        }

        return isValid;
    }

    @Override
    public void onCountryCodeSelected(final int countryCode) {
        this.countryCode = countryCode;
        userDataView.updatePhoneNumberInputCountryCode(countryCode);
    }

    /**
     * Each setter stores the text and hides that field's error, so an error shown on save clears
     * as soon as the user edits the field.
     */
    public void setEmail(String s) {
        onEmailChanged(s);
        userDataView.hideEmailError();
    }

    public void setPassword(String s) {
        onPasswordChanged(s);
        userDataView.hidePasswordError();
    }

    public void setName(String s) {
        onNameChanged(s);
        userDataView.hideNameError();
    }

    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean isValid,
                                                   @Nonnull Phonenumber.PhoneNumber phoneNumber) {
        // Only a successful verification finishes the screen. Cancelling, below, finishes it
        // either way.
        if (isValid) {
            userDataView.finishWithOk();
        }
    }

    @Override
    public void onVerifyPhoneNumberDialogCancelled() {
        userDataView.finishWithOk();
    }

    /**
     * Null-safe comparison: two nulls count as equal, but null and "" differ.
     */
    protected boolean differs(final String s1, final String s2) {
        return !StringUtils.equals(s1, s2);
    }

    /**
     * Keeps null as null, so differs still tells a missing value apart from an empty one.
     */
    protected String trim(final String s) {
        return s == null ? null : s.trim();
    }


    /**
     * Splits name at its last space. "Mary Ann Smith" gives first name "Mary Ann" and last name
     * "Smith". "Mary" gives "Mary" and "". "Mary " gives "Mary" and "", because the text after the
     * last space is empty. A blank name leaves both empty. The id and login token are copied from
     * user, so user must be non-null. Email and password are trimmed.
     */
    public UserEntity createUpdatedUserEntity() {
        String firstName = "";
        String lastName = "";

        if (!StringUtils.isBlank(name)) {
            if (StringUtils.contains(name, " ")) {
                firstName = StringUtils.substringBeforeLast(name, " ").trim();
                lastName = StringUtils.substringAfterLast(name, " ").trim();
            } else {
                firstName = name;
            }
        }

        UserEntity newUser = new UserEntity();

        newUser.setId(user.getId());
        newUser.setEmailAddress(trim(email));
        newUser.setPassword(trim(password));
        newUser.setLoginToken(user.getLoginToken());
        newUser.setFirstName(firstName);
        newUser.setLastName(lastName);

        return newUser;
    }


    private void onEmailChanged(final String text) {
        email = text;
    }

    private void onPasswordChanged(final String password) {
        this.password = password;

        // The text must be non-null because isEmpty is called on it. Empty text shows no password
        // button, and any text offers the show-password button.
        if (this.password.isEmpty()) {
            userDataView.setPasswordButtonType(InputUserDataView.PasswordButtonType.NONE);
        } else {
            userDataView.setPasswordButtonType(InputUserDataView.PasswordButtonType.SHOW_PASSWORD);
        }
    }

    private void onNameChanged(final String name) {
        this.name = name;
    }

    private void onPhoneNumberChanged(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    //
    // PhoneNumberInputField.Delegate
    //

    @Override
    public void onPhoneNumberUpdated(@Nonnull final String phoneNumberString,
                                     final boolean isValid) {
        // The input field judges validity itself. The flag is kept for the next userInfoIsValid
        // call.
        isPhoneNumberValid = isValid;
        onPhoneNumberChanged(phoneNumberString);
        userDataView.hidePhoneNumberError();
    }

    @Override
    public void onCountryCodeUpdated(final int countryCode) {
        onCountryCodeSelected(countryCode);
    }

    @Override
    public void onClickCountry() {
        onCountryLayoutClicked();
    }
}

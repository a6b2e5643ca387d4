/*
 * Shows the profile edit form as a dialog with one save button and runs its logic in a nested
 * presenter. onViewCreated hands the dialog to the presenter's init, which fills the fields from
 * the current user and subscribes to the credential stream. Each credential update decides whether
 * the password field opens for an initial password or whether the password button leads to a
 * separate change-password dialog. Save validates the form, sends a password change and then a
 * name and email update if those changed, and ends by finishing or by opening phone verification
 * when the number changed.
 */
package com.landavik.user.profile;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.application.UserCredentials;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.network.ClientApi;
import com.landavik.network.UserCredentialProvider;
import com.landavik.resource.StringKey;
import com.landavik.user.FullName;
import com.landavik.user.RegisterDuplicateEmailException;
import com.landavik.user.UserEntity;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.util.JwtTokenDecoder;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class UpdateUserInfoDialog extends InputUserDataDialog implements UpdateUserView {

    public static final String DIALOG_TAG = "com.landavik.user.profile.UpdateUserInfoDialog";

    @Inject
    UpdateUserPresenter presenter;

    /**
     * The arguments declare a single primary save button. onButtonClicked ignores the button id,
     * so any button press saves.
     */
    public static UpdateUserInfoDialog newInstance() {

        Bundle dialogArguments = new StandardDialogFragment.BundleBuilder()
                .addPrimaryButton(StringKey.fromId(R.string.save))
                .build();

        UpdateUserInfoDialog dialog = new UpdateUserInfoDialog();
        dialog.setArguments(dialogArguments);
        return dialog;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter.init immediately calls view methods such as updatePhoneNumberInputCountryCode,
        // which reads binding, so it has to run after the base setup. The call resolves to the
        // presenter's private init(UpdateUserView), which this outer class can reach.
        presenter.init(this);

        binding.dialogEditUserinfoEmailText.requestFocus();
    }

    @Override
    protected boolean attachCallback(final Object id) {
        return false;
    }

    @Override
    protected InputUserDataPresenter getViewPresenter() {
        return presenter;
    }

    @Override
    protected void onInject(final FragmentInjector injector) {
        super.onInject(injector);
        injector.inject(this);
    }


    @Override
    protected void onButtonClicked(@Nonnull final View view, final int buttonId) {
        presenter.onSaveUserInfoClicked();
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public boolean onBackPressed() {
        // The dialog is dismissed before the base handling runs, and the base result is returned.
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void updatePhoneNumberInputCountryCode(int countryCode) {
        binding.dialogEditUserinfoPhone.setCountryCode(countryCode);
    }

    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        setPrimaryButtonEnabled(enabled);
    }

    @Override
    public void showChangePasswordView() {
        ChangePasswordDialog.newInstance().show(getChildFragmentManager(), ChangePasswordDialog.DIALOG_TAG);
    }

    public static class UpdateUserPresenter extends InputUserDataPresenter {

        /**
         * Placeholder put in both password and initialPassword. An untouched password field
         * therefore compares equal to the snapshot and never counts as a change.
         */
        public final String EMPTY_PASSWORD = "EMPTY_PASSWORD";
        /**
         * Starts out disposed, so the in-progress check in sendUpdateUserRequest lets the first
         * save through.
         */
        private Disposable updateUserDisposable = Disposables.disposed();
        private Disposable getUserCredentialDisposable = Disposables.disposed();
        /**
         * Replaced by each emission of the credential stream. Until then the password button
         * decision uses this starting value.
         */
        private UserCredentials userCredentials = UserCredentials.EMPTY;
        private final UserCredentialProvider userCredentialProvider;
        /**
         * Set once in validateSocialLoginFeatures and never reset. When true, the password field
         * is hidden and password checks and changes are skipped.
         */
        private boolean usesSocialLogin;
        /**
         * The same object as userDataView, kept with its narrower type so showChangePasswordView
         * can be called.
         */
        private UpdateUserView view;

        @Inject
        UpdateUserPresenter(final SupportedCountriesUseCase supportedCountriesUseCase,
                            final EmailValidator emailValidator, final ClientApi clientApi,
                            final UserUseCase userUseCase, final UserRepository userRepository,
                            final UserCredentialProvider provider) {
            super(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository);
            this.userCredentialProvider = provider;
        }

        /**
         * super.init sets userDataView and user first, and user must be non-null because its email
         * is read without a check. The email and password snapshots taken by the base are
         * overwritten here. The password field starts locked with the change-password button until
         * the credential stream says otherwise.
         */
        private void init(UpdateUserView userDataView) {
            super.init(userDataView);
            view = userDataView;

            email = user.getEmailAddress();
            password = EMPTY_PASSWORD;

            initialEmail = email;
            initialPassword = EMPTY_PASSWORD;

            userDataView.setEmail(email);
            userDataView.setEmailFieldEnabled(user.getCanEditEmail());
            userDataView.setPassword(password);
            view.setPasswordFieldEnabled(false);
            view.setPasswordButtonType(InputUserDataView.PasswordButtonType.CHANGE_PASSWORD);

            // Runs after view is set because it may hide the password field. A credential emission
            // can then unlock the field.
            validateSocialLoginFeatures();
            getUserCredentialDisposable = userCredentialProvider.getUserCredentialsStream()
                    .subscribe(this::onUserCredentialUpdated, this::onUserCredentialFailed);
        }

        @Override
        protected void stop() {
            updateUserDisposable.dispose();
            getUserCredentialDisposable.dispose();
        }

        @Override
        protected void onButtonChangeEmailClicked() {
            view.setChangeEmailButtonVisible(false);
            view.setEmailFieldEnabled(true);
        }

        /**
         * Keeps the credentials for later change-password clicks. A token granting the
         * initial-password permission opens the field for direct entry. Otherwise the field is
         * locked behind the change-password button.
         */
        private void onUserCredentialUpdated(final UserCredentials userCredentials) {
            this.userCredentials = userCredentials;

            if (hasPermissionToAddInitialPassword(userCredentials)) {
                view.setPasswordFieldEnabled(true);
                view.setPasswordButtonType(InputUserDataView.PasswordButtonType.NONE);
            } else {
                view.setPasswordFieldEnabled(false);
                view.setPasswordButtonType(InputUserDataView.PasswordButtonType.CHANGE_PASSWORD);
            }
        }

        @Override
        void onButtonChangePasswordClicked() {
            if (hasPermissionToAddInitialPassword(userCredentials)) {
                super.onButtonChangePasswordClicked();
            } else {
                view.showChangePasswordView();
            }
        }

        /**
         * Decodes the stored auth token and looks for the "traveler:init-password" permission. A
         * missing token or a token that fails to decode returns false.
         */
        private boolean hasPermissionToAddInitialPassword(UserCredentials userCredentials) {
            if (userCredentials.hasAuthToken()) {
                try {
                    JwtTokenDecoder decoder = new JwtTokenDecoder(userCredentials.getAuthToken());
                    return decoder.hasPermission("traveler:init-password");
                } catch (JwtTokenDecoder.InvalidTokenException ignored) {
                    return false;
                }
            }

            return false;
        }

        private void onUserCredentialFailed(Throwable t) {
            // Only logs the error. The password field keeps the locked state set in init.
            Timber.e(t);
        }

        /**
         * The phone is validated only when its text differs from the snapshot. Example: with the
         * number unchanged, the phone error stays hidden even if the field has never reported it
         * as valid.
         */
        private void onSaveUserInfoClicked() {
            if (userInfoIsValid(differs(initialPhoneNumber, phoneNumber))) {
                validateSendUserRequest();
            }
        }

        private void validateSendUserRequest() {
            if (initialValuesHasChanged()) {
                sendUpdateUserRequest();
            } else {
                validateShowVerifyNumber();
            }
        }

        /**
         * Adds a password check on top of the base checks unless social login is in use. A failed
         * password shows its error and makes the result false while the other errors stay as the
         * base set them.
         */
        @Override
        protected boolean userInfoIsValid() {
            boolean isValid = super.userInfoIsValid();
            boolean passwordIsValid = passwordValidator.textIsValid(password);

            if (!usesSocialLogin && !passwordIsValid) {
                userDataView.showPasswordValidationError();
                isValid = false;
            }

            return isValid;
        }

        private void validateShowVerifyNumber() {
            // Uses a loose phone comparison, so formatting differences count as unchanged; an equal
            // number counts as unchanged too, as compare never matches an empty one.
            if (!differs(initialPhoneNumber, phoneNumber) || PhoneNumberUtils.compare(phoneNumber, initialPhoneNumber)) {
                userDataView.finishWithOk();
            } else {
                AnalyticsManager.track(AnalyticsKey.EDIT_PHONE_NUMBER);
                // The current text is parsed with the last selected country code. The base dismiss
                // and cancel callbacks of the verify dialog then finish the screen.
                final Phonenumber.PhoneNumber phoneNumber = PhoneNumbersHelper.parsePhoneNumber(this.phoneNumber, countryCode);
                userDataView.showVerifyPhoneNumberDialog(phoneNumber);
            }
        }

        private boolean initialValuesHasChanged() {
            boolean changed = false;

            if (differs(trim(initialEmail), trim(email))) {
                AnalyticsManager.track(AnalyticsKey.EDIT_EMAIL);
                changed = true;
            }

            if (differs(trim(initialName), trim(name))) {
                AnalyticsManager.track(AnalyticsKey.EDIT_NAME);
                changed = true;
            }

            if (!usesSocialLogin && differs(initialPassword, password)) {
                AnalyticsManager.track(AnalyticsKey.CHANGE_PASSWORD);
                changed = true;
            }

            return changed;
        }

        private void validateSocialLoginFeatures() {
            // A non-empty login token in the stored credentials marks the account as using social
            // login.
            if (!StringUtils.isEmpty(userCredentialProvider.getUserCredentials().getLoginToken())) {
                usesSocialLogin = true;
            }

            if (usesSocialLogin) {
                view.setPasswordFieldVisible(false);
            }
        }

        private void sendUpdateUserRequest() {
            // Update user request is already in progress
            if (!updateUserDisposable.isDisposed()) {
                return;
            }

            userDataView.showLoader();

            // An entered initial password is set first, then name and email are applied. Phone
            // changes go through the verify dialog after success.
            Completable setPassword = !usesSocialLogin && differs(initialPassword, password)
                    ? userUseCase.changePassword("", password) : Completable.complete();
            // observeOn delivers the result on the main thread so the callbacks can touch the
            // view. doFinally hides the loader after success, failure or disposal. If the password
            // change fails, andThen skips the user update and the error goes to
            // onUpdateUserFailure. Once the request ends the subscription reports disposed, so a
            // later save can send a new request.
            updateUserDisposable = setPassword.andThen(this.userUseCase.updateUser(userEntity -> {
                        FullName name = new FullName(this.name);
                        userEntity.setFirstName(name.getFirst());
                        userEntity.setLastName(name.getLast());
                        userEntity.setEmailAddress(trim(email));
                    }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(userDataView::hideLoader)
                    .subscribe(this::onUpdateUserSuccess, this::onUpdateUserFailure);
        }

        /**
         * The returned entity is not used. Success only moves on to the phone check, which either
         * finishes or opens verification.
         */
        private void onUpdateUserSuccess(final UserEntity userEntity) {
            validateShowVerifyNumber();
        }

        private void onUpdateUserFailure(final Throwable throwable) {
            // A duplicate email gets its own message. Any other failure, including a failed
            // password change, shows the generic network error.
            if (throwable instanceof RegisterDuplicateEmailException) {
                userDataView.showDuplicateEmailRegistrationError();
            } else {
                userDataView.showGenericNetworkError();
            }
        }
    }
}

/*
 * Drives a two-step sign-in screen: an email step, then a password step, with every UI change
 * pushed through the nested View interface. The typed email and password, and the flag for which
 * step is active, live in SavedStateHandle, so attachView can rebuild the same step after a
 * restore. The primary button first asks LoginUseCase whether the email belongs to a user, which
 * opens the password step or the registration flow. On the password step it asks again and then
 * logs in. Rx results are observed on the main thread and kept in disposables whose disposed state
 * also blocks overlapping requests. Login failures split into wrong password, a terms-acceptance
 * dialog answered through the Delegate callbacks, or a generic network error.
 */
package com.landavik.start

import androidx.lifecycle.SavedStateHandle

import com.landavik.AcceptTermsAndConditionsDialog
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.application.UserCredentials
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TextInputState
import com.landavik.arch.TopBarNavigationType
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.arch.getLiveDataDelegate
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.legacy.validators.EmailValidator
import com.landavik.login.InvalidCredentialsException
import com.landavik.login.LoginUseCase
import com.landavik.login.UserIDType
import com.landavik.network.UserCredentialProvider
import com.landavik.user.NotAcceptedUserTermsException

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import org.apache.commons.lang.StringUtils

/**
 * isEmailValidated alone decides which step is active, and the same flag routes the primary
 * button, input enabling, back presses and the end of a transition.
 */
class StartEmailLoginPresenter @AssistedInject constructor(
    private val loginUseCase: LoginUseCase,
    private val userCredentialProvider: UserCredentialProvider,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<StartEmailLoginPresenter.View>(View::class.java), AcceptTermsAndConditionsDialog.Delegate {

    // stored email
    private var email by savedStateHandle.getLiveDataDelegate("email", "")

    // stored password
    private var password by savedStateHandle.getLiveDataDelegate("password", "")

    // stored email validated state
    private var isEmailValidated by savedStateHandle.getLiveDataDelegate("emailValidated", false)

    // stored flag telling whether the init argument has already been applied
    private var isInitialEmailApplied by savedStateHandle.getLiveDataDelegate("initialEmailApplied", false)

    // email validator
    private val emailValidator = EmailValidator()

    // email validation disposable
    private var validationDisposable: Disposable = Disposables.disposed()

    // login disposable
    private var loginDisposable: Disposable = Disposables.disposed()

    // accept terms and conditions disposable
    private var updateTermsAndConditionDisposable: Disposable = Disposables.disposed()

    /**
     * Lets the DI graph build the presenter with a SavedStateHandle supplied at creation, the only
     * assisted constructor parameter.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<StartEmailLoginPresenter>

    /**
     * A null or empty argument, or one already applied before, leaves the saved state untouched,
     * so a restored step is not overwritten.
     */
    fun init(validatedEmail: String?) {
        if (validatedEmail.isNullOrEmpty()) return
        if (isInitialEmailApplied) return
        // The flag is written before the email, so any later call returns early and never replaces
        // an email the user has since edited.
        isInitialEmailApplied = true
        email = validatedEmail
        isEmailValidated = true
    }

    override fun attachView(view: View) {
        super.attachView(view)

        // Rebuilds the view from saved state; only the email is sent back to the view, and a saved
        // password is kept for login but not redisplayed.
        if (isEmailValidated) {
            setValidatedEmail(email)
        } else {
            setEmailState(email)
        }
    }

    override fun detachView() {
        super.detachView()
        // Each one is replaced with an already-disposed instance so the isDisposed guards let a
        // new request start after the view is attached again.
        validationDisposable.dispose()
        validationDisposable = Disposables.disposed()
        loginDisposable.dispose()
        loginDisposable = Disposables.disposed()
        updateTermsAndConditionDisposable.dispose()
    }

    /**
     * Persists the email and the flag before drawing, so a restore lands on the password step.
     */
    private fun setValidatedEmail(email: String) {
        this.email = email
        isEmailValidated = true
        setPasswordState(email)
    }

    /**
     * Shows the email step: an errorRes replaces the email text with that error, and showKeyboard
     * is true for the email field.
     */
    private fun setEmailState(email: String, errorRes: Int? = null) {
        view.setEnteredEmailState(ViewState.Gone)
        view.setEmailState(
            errorRes?.let {
                TextInputState.Error(errorRes)
            } ?: TextInputState.Default.Text(email),
            true
        )
        view.setPasswordState(TextInputState.Gone, false)
        view.setButtonState(ViewState.Default.Res(R.string.fullscreen_button_next))
        view.setForgotPasswordState(ViewState.Gone)
        view.setTopBarState(TopBarViewState.Builder().build())
    }

    /**
     * Shows the password step: the email becomes read-only entered text, the top bar gets a back
     * arrow, and the password field takes the keyboard with an optional error.
     */
    private fun setPasswordState(email: String, errorRes: Int? = null) {
        view.setEnteredEmailState(ViewState.Default.Text(email))
        view.setEmailState(TextInputState.Gone, false)
        view.setPasswordState(
            errorRes?.let {
                TextInputState.Error(errorRes)
            } ?: TextInputState.Default.Static,
            true
        )
        view.setButtonState(ViewState.Default.Res(R.string.fullscreen_sign_in_button))
        view.setForgotPasswordState(ViewState.Default.Static)
        view.setTopBarState(TopBarViewState.Builder().setNavigationType(TopBarNavigationType.BACK).build())
    }

    /**
     * Called as the user types; resetting the field to Default.Static clears an earlier error
     * without moving the keyboard.
     */
    fun setEmailText(email: String) {
        this.email = email
        view.setEmailState(TextInputState.Default.Static, false)
    }

    fun setPasswordText(password: String) {
        this.password = password
        view.setPasswordState(TextInputState.Default.Static, false)
    }

    fun onPrimaryButtonClicked() {
        if (isEmailValidated) {
            onLoginClicked()
        } else {
            onNextClicked()
        }
    }

    /**
     * The tap is tracked before validation, so invalid emails are counted too; the dialog opens
     * only for an address the validator accepts.
     */
    fun onButtonForgotPasswordClicked() {
        AnalyticsManager.track(AnalyticsKey.LOGIN_FORGOT_TAP)
        if (!validateEmail()) return
        view.showForgotPasswordDialog(email)
    }

    private fun setInputEnabled() {
        setInputState(true, false)
    }

    private fun setInputDisabled() {
        setInputState(false, false)
    }

    private fun setInputProgress() {
        setInputState(false, true)
    }

    /**
     * The flags map to three looks: (true, false) is editable, (false, false) is disabled, and
     * (false, true) puts a spinner on the button, because progress is checked first in the when.
     * On the password step the forgot-password link is set disabled in every case.
     */
    private fun setInputState(enabled: Boolean, progress: Boolean) {
        if (isEmailValidated) {
            view.setEmailState(TextInputState.Gone, false)
            view.setPasswordState(
                if (enabled) TextInputState.Default.Static else TextInputState.Disabled,
                false
            )
            view.setButtonState(
                when {
                    progress -> ViewState.Progress
                    enabled -> ViewState.Default.Res(R.string.fullscreen_sign_in_button)
                    else -> ViewState.Disabled.Res(R.string.fullscreen_sign_in_button)
                }
            )
            view.setForgotPasswordState(ViewState.Disabled.Static)
        } else {
            view.setEmailState(
                if (enabled) TextInputState.Default.Static else TextInputState.Disabled,
                false
            )
            view.setPasswordState(TextInputState.Gone, false)
            view.setButtonState(
                when {
                    progress -> ViewState.Progress
                    enabled -> ViewState.Default.Res(R.string.fullscreen_button_next)
                    else -> ViewState.Disabled.Res(R.string.fullscreen_button_next)
                }
            )
        }
    }

    private fun onNextClicked() {
        // Validation runs before the in-flight check, so an invalid email is flagged even while a
        // request is pending.
        if (!validateEmail()) return
        if (!validationDisposable.isDisposed) return
        setInputProgress()
        validationDisposable = loginUseCase.userExists(email, UserIDType.EMAIL)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userExists: Boolean -> onValidateUserExistsResponse(userExists) },
                { throwable: Throwable -> onUserExistsError(throwable) }
            )
    }

    private fun onLoginClicked() {
        // This step asks about the email again before signing in and reuses validationDisposable,
        // so a pending next-step check and a sign-in check cannot both run.
        if (!validationDisposable.isDisposed) return
        setInputProgress()
        validationDisposable = loginUseCase.userExists(email, UserIDType.EMAIL)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { userExists: Boolean -> onRevalidateUserExistsResponse(userExists) },
                { throwable: Throwable -> onUserExistsError(throwable) }
            )
    }

    private fun onValidateUserExistsResponse(userExists: Boolean) {
        if (userExists) {
            AnalyticsManager.track(AnalyticsKey.LOGIN_EMAIL_FOUND)
            setValidatedEmail(email)
        } else {
            // An unknown email leaves this screen for registration and carries the typed address
            // along.
            view.navigateToRegisterFlow(email)
        }
    }

    private fun onRevalidateUserExistsResponse(userExists: Boolean) {
        if (userExists) {
            sendRequestUserLogin()
        } else {
            // Input stays disabled while leaving for the no-account screen, so nothing can be
            // tapped during the transition.
            setInputDisabled()
            view.navigateToNoAccount()
        }
    }

    /**
     * Shared by both existence checks; the controls become usable again so the user can retry.
     */
    private fun onUserExistsError(throwable: Throwable) {
        view.showGenericNetworkError()
        setInputEnabled()
    }

    private fun sendRequestUserLogin() {
        // Input is re-enabled first, so if validation below fails the controls are not left on the
        // spinner set by onLoginClicked.
        setInputEnabled()
        if (!validateEmail()) return
        if (!validatePassword()) return
        if (!loginDisposable.isDisposed) return
        setInputProgress()
        // ignoreElement drops the login result, so only completion or an error reaches the
        // callbacks.
        loginDisposable = loginUseCase.loginUser(email, password)
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
            .subscribe(
                { onLoginSuccess() },
                { throwable: Throwable -> onLoginError(throwable) }
            )
    }

    private fun onLoginSuccess() {
        AnalyticsManager.track(AnalyticsKey.LOGIN_PASSWORD_CONFIRM)
        AnalyticsManager.track(AnalyticsKey.LOGIN_SUCCESS, "email")
        setInputDisabled()
        view.navigateToTutorial()
    }

    private fun onLoginError(throwable: Throwable) {
        // A wrong password shows the password step again with a mismatch error. Missing terms
        // acceptance opens the dialog with the current credentials and the URL carried by the
        // exception. Any other error re-enables input and shows a generic error.
        if (throwable is InvalidCredentialsException) {
            AnalyticsManager.track(AnalyticsKey.LOGIN_WRONG_PASSWORD)
            setPasswordState(email, R.string.error_password_mismatch)
        } else if (throwable is NotAcceptedUserTermsException) {
            setInputDisabled()
            view.showAcceptTermsAndConditionsDialog(
                userCredentialProvider.userCredentials,
                throwable.termsUrl
            )
        } else {
            setInputEnabled()
            AnalyticsManager.track(AnalyticsKey.LOGIN_FAIL, "email")
            view.showGenericNetworkError()
        }
    }

    private fun validateEmail(): Boolean {
        // On failure only the email field is marked, with showKeyboard false, so the current step
        // and focus stay as they are.
        if (!emailValidator.textIsValid(email)) {
            view.setEmailState(TextInputState.Error(R.string.error_email_invalid), false)
            return false
        }

        return true
    }

    private fun validatePassword(): Boolean {
        // An empty or null password is tracked as a wrong password and shown as the same mismatch
        // error a server rejection gives.
        if (StringUtils.isEmpty(password)) {
            AnalyticsManager.track(AnalyticsKey.LOGIN_WRONG_PASSWORD)
            view.setPasswordState(TextInputState.Error(R.string.error_password_mismatch), true)
            return false
        }

        return true
    }

    override fun onUserTermsAndConditionsAccepted(userCredentials: UserCredentials) {
        // Once the terms are accepted, the same login is sent again with the stored email and
        // password.
        sendRequestUserLogin()
    }

    override fun onAcceptTermsDialogCancelled() {
        // Cancelling the dialog undoes the setInputDisabled applied when it was shown.
        setInputEnabled()
    }

    fun onTransitionStarted() {
        // Input is locked during a screen transition, and onTransitionEnded redraws the current
        // step unless the view was destroyed.
        setInputDisabled()
    }

    fun onTransitionEnded(viewDestroyed: Boolean) {
        if (viewDestroyed) return
        if (isEmailValidated) {
            setPasswordState(email)
        } else {
            setEmailState(email)
        }
    }

    fun handleBackPressed(): Boolean {
        // On the password step, back returns to the email step, clears the password and consumes
        // the press by returning true. On the email step it returns false so the caller handles
        // back itself.
        if (isEmailValidated) {
            AnalyticsManager.track(AnalyticsKey.LOGIN_PASSWORD_CANCEL)
            isEmailValidated = false
            setPasswordText("")
            setEmailState(email)
            return true
        }
        AnalyticsManager.track(AnalyticsKey.LOGIN_EMAIL_CANCEL)
        return false
    }

    /**
     * Every UI effect of the presenter goes through these calls. showKeyboard is passed as true
     * only when a step is first drawn or an empty password is rejected.
     */
    interface View : MVPView {

        fun navigateToRegisterFlow(email: String)

        fun navigateToTutorial()

        fun navigateToNoAccount()

        fun setTopBarState(topBarViewState: TopBarViewState)

        fun setEmailState(textInputState: TextInputState, showKeyboard: Boolean = false)

        fun setPasswordState(textInputState: TextInputState, showKeyboard: Boolean = false)

        fun setButtonState(viewState: ViewState)

        fun setForgotPasswordState(viewState: ViewState)

        fun setEnteredEmailState(viewState: ViewState)

        fun showForgotPasswordDialog(email: String)

        fun showAcceptTermsAndConditionsDialog(userCredentials: UserCredentials, url: String)

        fun showGenericNetworkError()
    }
}

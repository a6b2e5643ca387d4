/*
 * Drives a sign-up screen: on create it checks the password and user fields, then asks the server
 * whether the email already exists, and picks one of three paths. An existing account gets its
 * password changed if edited and its profile updated; an empty local user gets a password,
 * accepted terms and a profile; anyone else is registered anew. Success records the user and opens
 * phone verification, while failure shows a duplicate-email or generic error.
 * registerUserDisposable doubles as the in-flight flag that blocks repeat submits and back
 * navigation, and init supplies the view and starting email.
 */
package com.landavik.start

import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.content.booking.dialog.SupportedCountriesUseCase
import com.landavik.legacy.validators.EmailValidator
import com.landavik.login.LoginUseCase
import com.landavik.login.UserIDType
import com.landavik.network.ClientApi
import com.landavik.user.FullName
import com.landavik.user.RegisterDuplicateEmailException
import com.landavik.user.UserEntity
import com.landavik.user.UserRepository
import com.landavik.user.UserUseCase
import com.landavik.user.profile.InputUserDataPresenter
import com.landavik.user.profile.RegisterUserView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import org.apache.commons.lang.StringUtils

class StartRegisterUserPresenter @Inject constructor(
        supportedCountriesUseCase: SupportedCountriesUseCase,
        emailValidator: EmailValidator,
        clientApi: ClientApi,
        userUseCase: UserUseCase,
        userRepository: UserRepository,
        private val loginUseCase: LoginUseCase
) : InputUserDataPresenter(
        supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository
), StartTermsDialog.Delegate {

    /**
     * Every view call goes through ?., so calls made before init do nothing.
     */
    private var view: RegisterUserView? = null
    /**
     * Starts disposed so the first submit passes the guard; it stays undisposed only while a
     * request is running.
     */
    private var registerUserDisposable: Disposable = Disposables.disposed()
    /**
     * When true, isBackAllowed always returns false.
     */
    private var shouldVerifyOnlyPhoneNumber: Boolean = false

    fun init(view: RegisterUserView, shouldVerifyOnlyPhoneNumber: Boolean) {
        this.view = view
        this.shouldVerifyOnlyPhoneNumber = shouldVerifyOnlyPhoneNumber
        // The email is read from the view before super.init runs with the same view.
        this.email = view.getEmail()
        super.init(view)
    }

    private fun sendRegisterUserRequest() {
        // Ignores taps while a request is still pending, so at most one request runs at a time.
        if (!registerUserDisposable.isDisposed) {
            return
        }
        // The name is split once, and every branch below uses the same first and last parts.
        val fullName = FullName(name)

        view?.showLoader()
        // The button stays disabled until doFinally turns it back on.
        view?.setSaveButtonEnabled(false)

        val single = clientApi.userExists(email, UserIDType.EMAIL)
                .flatMap { userExists ->
                    // Existing account: update password if changed, then profile.
                    // Empty local user: set password, accept terms, then profile.
                    // Otherwise register a new account.
                    if (userExists) {
                        // StringUtils.equals is null-safe, so an unchanged password (null matching
                        // null included) skips the password call and goes straight to the profile
                        // update.
                        val completable = if (StringUtils.equals(initialPassword, password)) Completable.complete() else userUseCase.changePassword(user, initialPassword, password)
                        completable.andThen(userUseCase.updateUser { userEntity ->
                            userEntity.emailAddress = email
                            userEntity.firstName = fullName.first
                            userEntity.lastName = fullName.last
                            userEntity.mobilePhoneNumber = PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode)
                        })
                    } else if (userUseCase.isEmptyUser()) {
                        userUseCase.changePassword(user, "", password)
                                .andThen(Completable.defer {
                                    if (user.hasAcceptedTerms) {
                                        Completable.complete()
                                    } else userUseCase.acceptTermsAndConditions()
                                })
                                .andThen(userUseCase.updateUser({ userEntity ->
                                    userEntity.emailAddress = email
                                    userEntity.firstName = fullName.first
                                    userEntity.lastName = fullName.last
                                    userEntity.mobilePhoneNumber = PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode)
                                }))

                    } else
                        loginUseCase.registerUser(email, password, fullName.first, fullName.last)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    view?.hideLoader()
                    view?.setSaveButtonEnabled(true)
                }

        registerUserDisposable = single.subscribe(
                { this.onUserRegisteredSuccess(it) },
                { this.onUpdateUserFailure(it) }
        )
    }

    fun shouldWaitForApiResponse(): Boolean {
        return !registerUserDisposable.isDisposed
    }

    private fun onUserRegisteredSuccess(userEntity: UserEntity) {
        AnalyticsManager.track(AnalyticsKey.SIGNUP_SUCCESS, "email")
        // The returned entity replaces the stored user for later updates.
        user = userEntity
        view?.showVerifyPhoneNumberDialog(PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode))
    }

    private fun onUpdateUserFailure(throwable: Throwable) {
        AnalyticsManager.track(AnalyticsKey.SIGNUP_FAIL, "email")
        // Only the duplicate-email exception gets its own message; every other error is treated as
        // a network failure.
        if (throwable is RegisterDuplicateEmailException) {
            view?.showDuplicateEmailRegistrationError()
        } else {
            view?.showGenericNetworkError()
        }
    }

    /**
     * Valid number opens the dialog; an empty one reports a required field, any other invalid one
     * a format error.
     */
    fun verifyPhoneNumber() {
        val number = PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode)
        if (PhoneNumbersHelper.isPhoneNumberValid(number)) {
            view?.showVerifyPhoneNumberDialog(PhoneNumbersHelper.parsePhoneNumber(phoneNumber, countryCode))
        } else {
            if (PhoneNumbersHelper.isEmpty(number)) {
                view?.showPhoneNumberRequiredError()
            } else {
                view?.showPhoneNumberValidationError()
            }
        }
    }

    fun onCreateButtonClicked() {
        validateSendUserRequest()
    }

    private fun validateSendUserRequest() {
        val passwordValid
                = passwordValidator
                .textIsValid(password)

        // The password error is updated on every tap, even when other fields are invalid.
        if (passwordValid) {
            view?.hidePasswordError()
        } else {
            view?.showPasswordValidationError()
        }
        // Both checks must pass before analytics fire and the request is sent.
        if (userInfoIsValid() && passwordValid) {
            AnalyticsManager.track(AnalyticsKey.SIGNUP_PROFILE_CONFIRM)
            sendRegisterUserRequest()
        }
    }

    /**
     * Keeps id and login token from the current user, and takes the trimmed email and split name
     * from the form; the phone number is not set here.
     */
    override fun createUpdatedUserEntity(): UserEntity {
        val userEntity = UserEntity()
        userEntity.id = user.id
        userEntity.emailAddress = trim(email)
        userEntity.loginToken = user.loginToken

        val fullName = FullName(name)

        userEntity.firstName = fullName.first
        userEntity.lastName = fullName.last
        return userEntity

    }

    public override fun stop() {
        // Disposing also runs doFinally, restoring the loader and button state.
        registerUserDisposable.dispose()
    }

    override fun didAcceptTermsAndConditions() {
        // Marks terms as accepted and reruns the full validation and submit flow.
        view?.setTermsAccepted(true)
        onCreateButtonClicked()
    }

    val isBackAllowed: Boolean
        get() {
            // Back is blocked while a request runs or in phone-only mode; otherwise it is allowed
            // only with no user or an empty user.
            if (shouldWaitForApiResponse() || shouldVerifyOnlyPhoneNumber) {
                return false
            }
            val userUse = userUseCase.getUser()
            return userUse == null || userUse.isEmptyUser()
        }

    override fun onDialogDismissed() {
        // ignore
    }

    override fun onButtonChangeEmailClicked() {
        // ignore
    }

    fun onTransitionStarted() {
        // Email and password fields are locked for the duration of a screen transition.
        view?.setEmailFieldEnabled(false)
        view?.setPasswordFieldEnabled(false)
    }

    fun onTransitionEnded(viewDestroyed: Boolean) {
        // After a transition that destroyed the view, the fields are left untouched.
        if (viewDestroyed) {
            return
        }
        view?.setEmailFieldEnabled(true)
        view?.setPasswordFieldEnabled(true)
    }
}

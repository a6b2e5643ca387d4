/*
 * Runs the booking step that collects the traveller's name and phone number, keeping the typed
 * values in a SavedStateHandle so they survive the presenter being recreated. attachView must run
 * first: it fills the fields from saved state or from the current user and sets the initial view
 * states, after which the view's setters keep the stored values current. saveButtonClicked
 * validates those values, updates the user's name through UserUseCase only when it changed, and
 * then routes to phone verification or the next booking step. While that save runs the inputs are
 * locked and backAllowed is false, which handleBackPress reads.
 */
package com.landavik.booking.onboarding

import androidx.lifecycle.SavedStateHandle

import com.landavik.LandavikNewApplication
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TextInputState
import com.landavik.arch.TextInputState.Default
import com.landavik.arch.TextInputState.Disabled
import com.landavik.arch.TextInputState.Error
import com.landavik.arch.TextInputState.ErrorRequired
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.booking.TripContactInfo
import com.landavik.booking.form.FORM
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.content.booking.dialog.SupportedCountries
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.user.FullName
import com.landavik.user.UserUseCase
import com.landavik.util.CrashUtil
import com.google.i18n.phonenumbers.Phonenumber

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import timber.log.Timber

/**
 * Dagger supplies userUseCase and application; savedStateHandle is passed in at creation through
 * Factory.
 */
class CreateBookingUserDetailsPresenter @AssistedInject constructor(
    private val userUseCase: UserUseCase,
    private val application: LandavikNewApplication,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<CreateBookingUserDetailsPresenter.View>(View::class.java) {

    /**
     * Each LiveData is keyed in the saved state, so values set here come back after recreation
     * instead of the defaults given.
     */
    private val name = savedStateHandle.getLiveData("name", "")
    private val phone = savedStateHandle.getLiveData("phone", "")
    /**
     * Starts true, but attachView sets it to false when neither saved state nor the user has a
     * number.
     */
    private val phoneValid = savedStateHandle.getLiveData("phoneValid", true)
    private val phoneCountryCode = savedStateHandle.getLiveData("phoneCountryCode", 0)
    /**
     * Starts already disposed, so the dispose calls in detachView and saveButtonClicked are
     * harmless before any save has been made.
     */
    private var saveDisposable: Disposable = Disposables.disposed()
    /**
     * False only between the start of a name update and its doFinally.
     */
    private var backAllowed = true
    private val supportedCountriesUseCase = SupportedCountries(application)

    override fun attachView(view: View) {
        super.attachView(view)
        AnalyticsManager.track(AnalyticsKey.ADD_USER_DETAILS_OPEN)
        // A saved non-empty name wins over the account name, so edits survive recreation; an empty
        // saved name falls back to the contact info.
        val initialName = name.value.takeUnless { it.isNullOrEmpty() }
            ?: userUseCase.requireUser().getContactInfo().fullName
        name.value = initialName
        view.setName(initialName)

        val initialPhoneNumber = userUseCase.requireUser().getContactInfo().phoneNumber
        // Only [phone] is checked, not [phoneValid], so an entered but invalid number is kept as it is
        if (phone.value.isNullOrEmpty()) {
            if (initialPhoneNumber != null) {
                // The country code and the national-format number are stored and shown separately;
                // formatting that yields null leaves an empty string.
                setPhoneCountryCode(initialPhoneNumber.countryCode)
                phone.value =
                    PhoneNumbersHelper.formatPhoneNumberAsNational(initialPhoneNumber) ?: ""
                view.setPhoneNumber(phone.value!!)
            } else {
                setPhoneCountryCode(supportedCountriesUseCase.defaultCountryCode)
                // no number known yet, so the field starts out invalid
                phoneValid.value = false
            }
        } else {
            // Saved state already holds a typed number, so only the country code is pushed back to
            // the view.
            setPhoneCountryCode(phoneCountryCode.value ?: supportedCountriesUseCase.defaultCountryCode)
        }
        view.setNameState(Default.Static)
        view.setPhoneState(Default.Static)
        // Sign-in is offered only when the current user is an empty user.
        view.setSignInState(if (shouldShowSignIn()) ViewState.Default.Static else ViewState.Gone)
        view.setSaveButtonState(ViewState.Default.Save)
    }

    override fun detachView() {
        super.detachView()
        // Disposing here stops a running save from calling back into a view that is gone.
        saveDisposable.dispose()
    }

    /** Stores the edited name and resets the name field state */
    fun setName(name: String) {
        this.name.value = name
        view.setNameState(Default.Static)
    }

    /** Stores the picked country code and passes it on to the view */
    fun setPhoneCountryCode(code: Int) {
        phoneCountryCode.value = code
        view.setPhoneCountryCode(code)
    }

    /** Stores the edited phone number with its validity and resets the phone field state */
    fun setPhoneNumber(phoneNumber: String, isValid: Boolean) {
        phone.value = phoneNumber
        phoneValid.value = isValid
        view.setPhoneState(Default.Static)
    }

    fun signInClicked() {
        AnalyticsManager.track(AnalyticsKey.ADD_USER_DETAILS_TAP_SIGNIN)
        view.navigateToRegisterFlow()
    }

    private fun shouldShowSignIn() = userUseCase.requireUser().isEmptyUser()

    /**
     * The infix and evaluates both when blocks, so a blank name and a bad phone both get their
     * error state in one tap before false is returned.
     */
    private fun validate() = when {
        name.value.isNullOrBlank().not() -> {
            view.setNameState(Default.Static)
            true
        }
        else -> {
            view.setNameState(ErrorRequired)
            false
        }
    } and when {
        phoneValid.value == true -> {
            view.setPhoneState(Default.Static)
            true
        }
        else -> {
            // A non-empty but invalid number gets the invalid-phone message; an empty one gets the
            // required-field state.
            view.setPhoneState(if (phone.value.isNullOrEmpty().not()) Error(R.string.error_phone_invalid) else ErrorRequired)
            false
        }
    }

    /**
     * Called from the save subscription; doFinally has already restored the inputs.
     */
    private fun onSaveError(throwable: Throwable) {
        Timber.e(throwable, "Failed to update user with name: $name")
        view.showSaveError()
    }

    fun saveButtonClicked() {
        if (!validate()) return
        AnalyticsManager.track(AnalyticsKey.ADD_USER_DETAILS_SAVE)
        // Drops any earlier save still running before a new one can start.
        saveDisposable.dispose()

        val fullName = FullName(name.value.orEmpty())
        val currentUser = userUseCase.requireUser()
        // The typed name is only compared to the stored first and last names; neither dirty flag
        // is set when both parts match.
        val isNameDirty = currentUser.firstName != fullName.first
        val isSurnameDirty = currentUser.lastName != fullName.last
        val currentPhone = phone.value.orEmpty()
        // A country code of 0 is used when none is stored; the helper may return null for an
        // unparseable number.
        val parsedPhone = PhoneNumbersHelper.parsePhoneNumber(currentPhone, phoneCountryCode.value ?: 0)
        // a number that can't be parsed only needs verifying if the user still needs phone verification
        val isPhoneDirty = (parsedPhone != null && currentUser.availablePhoneNumber != parsedPhone) ||
                currentUser.needsPhoneVerification
        val shouldVerifyPhoneNumber = isPhoneDirty

        // With the name unchanged no user update is sent; the typed phone number only travels on
        // to the verification screen.
        if (!isNameDirty && !isSurnameDirty) {
            // Name unchanged, so the user doesn't need to be updated
            if (shouldVerifyPhoneNumber) {
                if (parsedPhone != null) {
                    view.navigateToVerifyPhoneNumber(parsedPhone)
                } else {
                    // Verification is required but there is no parsed number to verify, so the
                    // state is reported and the screen is left.
                    CrashUtil.reportBadStateOrCrash("Unexpected state, should verify phone number but phone number is null")
                    view.navigateBack()
                }
            } else {
                view.navigateToNextBookingStep()
            }
            return
        }

        // Locks every input, the top-bar navigation and back presses while the update is in
        // flight.
        view.setNameState(Disabled)
        view.setPhoneState(Disabled)
        if (shouldShowSignIn()) view.setSignInState(ViewState.Disabled.Static)
        view.setSaveButtonState(ViewState.Progress)
        view.setTopBarState(TopBarViewState(navigationState = ViewState.Disabled.Static))
        backAllowed = false

        // The lambda edits the user's name fields; results are moved to the main thread because
        // every callback touches the view.
        saveDisposable = userUseCase.updateUser {
            it.firstName = fullName.first
            it.lastName = fullName.last
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            view.setNameState(Default.Static)
            view.setPhoneState(Default.Static)
            if (shouldShowSignIn()) view.setSignInState(ViewState.Default.Static)
            view.setSaveButtonState(ViewState.Default.Save)
            view.setTopBarState(TopBarViewState(navigationState = ViewState.Default.Static))
            backAllowed = true
        }
        .subscribe({ user ->
            FORM.builder.setContactInfo(TripContactInfo.create(user.firstName, user.lastName, user.availablePhoneNumber))
            // Same routing as the unchanged-name path, but only after the update succeeded.
            if (shouldVerifyPhoneNumber) {
                if (parsedPhone != null) {
                    view.navigateToVerifyPhoneNumber(parsedPhone)
                } else {
                    CrashUtil.reportBadStateOrCrash("Unexpected state, should verify phone number but phone number is null")
                    view.navigateBack()
                }
            } else {
                view.navigateToNextBookingStep()
            }
        }) { throwable: Throwable -> onSaveError(throwable) }
    }

    /**
     * Returns true while a save is running; otherwise tracks the cancel and returns false.
     */
    fun handleBackPress(): Boolean {
        if (!backAllowed) return true
        AnalyticsManager.track(AnalyticsKey.ADD_USER_DETAILS_CANCEL)
        return false
    }

    /**
     * Everything the presenter drives on screen: field values, input and button states, the error
     * message and the navigation targets.
     */
    interface View : MVPView {
        fun setName(name: String)
        fun setPhoneCountryCode(code: Int)
        fun setPhoneNumber(phoneNumber: String)
        fun setNameState(nameState: TextInputState)
        fun setPhoneState(phoneState: TextInputState)
        fun setSaveButtonState(viewState: ViewState)
        fun setSignInState(signInState: ViewState)
        fun setTopBarState(topBarViewState: TopBarViewState)
        fun showSaveError()
        fun navigateToRegisterFlow()
        fun navigateToNextBookingStep()
        fun navigateToVerifyPhoneNumber(phoneNumber: Phonenumber.PhoneNumber)
        fun navigateBack()
    }

    /**
     * Builds the presenter with the SavedStateHandle supplied at creation.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<CreateBookingUserDetailsPresenter>

    /**
     * Changes only the name, phone and save button; the sign-in state and the top bar are left as
     * they are.
     */
    private fun setInputEnabled(enabled: Boolean) {
        view.setNameState(if (enabled) Default.Static else Disabled)
        view.setPhoneState(if (enabled) Default.Static else Disabled)
        view.setSaveButtonState(if (enabled) ViewState.Default.Save else ViewState.Disabled.Save)
    }

    fun onTransitionStarted() {
        setInputEnabled(false)
    }

    /**
     * The view is only called again when it still exists after the transition.
     */
    fun onTransitionEnded(viewDestroyed: Boolean) {
        if (viewDestroyed) {
            return
        }
        setInputEnabled(true)
    }
}

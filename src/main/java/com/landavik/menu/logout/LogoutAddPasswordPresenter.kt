/*
 * Keeps the typed password and runs the save. The text lives in a SavedStateHandle entry and is
 * pushed into the view on attach. saveClicked validates the text, locks the input, button and back
 * press, and calls changePassword. On success it moves to the next step; on failure it unlocks
 * everything and shows a toast. Top-bar transitions disable input while running and re-enable it
 * afterwards unless the view was destroyed.
 */
package com.landavik.menu.logout

import androidx.lifecycle.SavedStateHandle
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.TextInputState
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.legacy.validators.PasswordValidator
import com.landavik.user.UserUseCase
import com.landavik.user.WrongCurrentPasswordException
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers

class LogoutAddPasswordPresenter @AssistedInject constructor(
    private val userUseCase: UserUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<LogoutAddPasswordView>(
    LogoutAddPasswordView::class.java
),
                                              TopBarTransitionListener {

    /**
     * Backed by the saved-state key, so the text survives recreation; it starts empty.
     */
    private val passwordData = savedStateHandle.getLiveData(SAVED_STATE_PASSWORD, "")
    private val password: String
        get() = passwordData.value ?: ""
    /**
     * False only while a changePassword request is pending; handleBackPress reads it.
     */
    private var backAllowed = true

    private val passwordValidator = PasswordValidator(false)

    override fun attachView(view: LogoutAddPasswordView) {
        super.attachView(view)
        view.setPassword(passwordData.value ?: "")
        AnalyticsManager.track(AnalyticsKey.LOGOUT_ADD_PASSWORD_OPEN)
    }

    fun setPassword(password: String) {
        passwordData.value = password
        // Any edit clears an error left by a failed validation.
        view.setPasswordState(TextInputState.Default.Static)
    }

    fun saveClicked() {
        // Invalid text shows the same hint as the helper text, as an error, and sends no request.
        if (!passwordValidator.textIsValid(password)) {
            view.setPasswordState(TextInputState.Error(R.string.password_character_validation_hint))
            return
        }

        AnalyticsManager.track(AnalyticsKey.LOGOUT_ADD_PASSWORD_SAVE)
        view.setButtonState(ViewState.Progress)
        view.setPasswordState(TextInputState.Disabled)
        // Back presses are blocked until the request either succeeds or fails.
        backAllowed = false

        // Results are observed on the main thread because both callbacks update the view.
        userUseCase.changePassword("", password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view.navigateToNextStep()
                },
                { throwable ->
                    view.setButtonState(ViewState.Default.Save)
                    view.setPasswordState(TextInputState.Default.Static)
                    backAllowed = true
                    // This exception shows the "already set" toast and any other error shows the
                    // generic one; the inputs and back press are restored first in both cases.
                    if (throwable is WrongCurrentPasswordException) {
                        view.showToast(R.string.logout_add_password_already_set_error_toast)
                        return@subscribe
                    }
                    view.showToast(R.string.logout_add_password_unkown_error_toast)
                }
            )
    }

    fun handleBackPress(): Boolean {
        // A pending save returns true here without tracking; otherwise the cancel is tracked and
        // false is returned.
        if (!backAllowed) return true

        AnalyticsManager.track(AnalyticsKey.LOGOUT_ADD_PASSWORD_CANCEL)
        return false
    }

    private fun setInputEnabled(enabled: Boolean) {
        view.setButtonState(if (enabled) ViewState.Default.Save else ViewState.Disabled.Save)
        view.setPasswordState(if (enabled) TextInputState.Default.Static else TextInputState.Disabled)
    }

    override fun onTransitionStarted() = setInputEnabled(false)

    override fun onTransitionEnded(viewDestroyed: Boolean) {
        // A destroyed view has nothing to re-enable.
        if (viewDestroyed) return
        setInputEnabled(true)
    }

    private companion object {
        private const val SAVED_STATE_PASSWORD = "password"
    }

    /**
     * Dagger creates the presenter with the SavedStateHandle passed to create, and userUseCase
     * comes from the graph.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<LogoutAddPasswordPresenter> {
        override fun create(savedStateHandle: SavedStateHandle):
            LogoutAddPasswordPresenter
    }
}

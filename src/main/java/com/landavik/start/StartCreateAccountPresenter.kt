/*
 * Checks the entered email, asks LoginUseCase whether a user with it exists, and sends the view to
 * login or registration. The email is trimmed on each change and kept in the SavedStateHandle
 * under "email". validateUserExists checks the format first. It then disables the field, shows
 * progress on the button and subscribes to the lookup with results on the main thread. A new
 * lookup starts only while the stored subscription reports itself disposed. detachView disposes
 * it, and the transition callbacks lock or unlock the field and button.
 */
package com.landavik.start

import androidx.lifecycle.SavedStateHandle
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TextInputState
import com.landavik.arch.ViewState
import com.landavik.arch.getLiveDataDelegate
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.legacy.validators.EmailValidator
import com.landavik.login.LoginUseCase
import com.landavik.login.UserIDType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables

class StartCreateAccountPresenter @AssistedInject constructor(
  private val loginUseCase: LoginUseCase,
  @Assisted private val savedStateHandle: SavedStateHandle
) : MVPPresenter<StartCreateAccountPresenter.View>(StartCreateAccountPresenter.View::class.java) {

  private val emailValidator = EmailValidator()
  /**
   * Starts as an empty string, so pressing Next before typing validates "" against the email
   * format.
   */
  private var email by savedStateHandle.getLiveDataDelegate("email", "")
  /**
   * Begins disposed so the first call to validateUserExists can start a lookup.
   */
  private var userValidationDisposable = Disposables.disposed()

  override fun attachView(view: View) {
    super.attachView(view)

    AnalyticsManager.track(
      key = AnalyticsKey.SIGNUP_EMAIL_OPEN
    )
  }

  override fun detachView() {
    super.detachView()
    // Disposing cancels a pending lookup so its result does not reach a detached view.
    userValidationDisposable.dispose()
  }

  // After validate: email, set error state and prevent button to perform action
  private fun validateEmail(): Boolean {
    // An invalid email puts the field into an error state with the invalid-email text, and false
    // stops validateUserExists before any lookup.
    if (emailValidator.textIsValid(email).not()) {
      view.setEmailState(TextInputState.Error(R.string.error_email_invalid))
      return false
    }
    return true
  }

  fun validateUserExists() {
    val emailIsValid = validateEmail()

    if (!emailIsValid) {
      return
    }

    // Prevent from multiple calls
    if (!userValidationDisposable.isDisposed) return

    // Field and button stay locked while the lookup runs.
    view.setEmailState(TextInputState.Disabled)
    view.setButtonState(ViewState.Progress)

    userValidationDisposable = loginUseCase.userExists(email, UserIDType.EMAIL)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnError {
        // doOnError runs before the subscriber's error handler, so the Next label and the field
        // are restored first, then onUserExistsError shows the toast.
        view.setButtonState(ViewState.Default.Res(R.string.bt_next))
        view.setEmailState(TextInputState.Default.Static)
      }
      .subscribe(::onValidateUserExistsResponse, ::onUserExistsError)
  }

  private fun onValidateUserExistsResponse(userExists: Boolean) {
    // On success the field and button stay in their locked and progress states; only the chosen
    // flow differs.
    if (userExists) {
      view.sendUserToLoginFlow()
    } else {
      AnalyticsManager.track(
        key = AnalyticsKey.SIGNUP_EMAIL_CONFIRM
      )
      view.sendToRegisterFlow(email)
    }
  }

  private fun onUserExistsError(throwable: Throwable) {
    view.showGenericNetworkError()
  }

  fun onEmailChanged(email: String) {
    this.email = email.trim { it <= ' ' }
    view.setEmailState(TextInputState.Default.Static)
  }

  fun onTransitionStarted() {
    view.setEmailState(TextInputState.Disabled)
    view.setButtonState(ViewState.Disabled.Static)
  }

  fun onTransitionEnded(viewDestroyed: Boolean) {
    // A destroyed view must not receive state updates.
    if (viewDestroyed) {
      return
    }
    view.setEmailState(TextInputState.Default.Static)
    view.setButtonState(ViewState.Default.Static)
  }

  interface View : MVPView {
    fun showEmailValidationError()
    fun showGenericNetworkError()
    fun sendToRegisterFlow(email: String)
    fun sendUserToLoginFlow()
    fun setEmailState(textInputState: TextInputState)
    fun setButtonState(viewState: ViewState)
  }

  @AssistedFactory
  interface Factory : AssistedSavedStateViewModelFactory<StartCreateAccountPresenter>
}

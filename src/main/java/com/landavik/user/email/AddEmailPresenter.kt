/*
 * Runs an add-email screen: it trims the typed address into saved state, validates it on save,
 * writes it to the user through UserUseCase and reports the outcome. The view gets input and
 * button states, and the delegate, set through init, handles success and the duplicate-email and
 * edit-disabled errors. Back presses are blocked while a save runs, and top-bar transitions lock
 * the input until they end.
 */
package com.landavik.user.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.landavik.R
import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.arch.TextInputState
import com.landavik.arch.TopBarTransitionListener
import com.landavik.arch.ViewState
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.landavik.legacy.validators.EmailValidator
import com.landavik.user.EditEmailDisabledException
import com.landavik.user.RegisterDuplicateEmailException
import com.landavik.user.UserUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class AddEmailPresenter @AssistedInject constructor(
  private val userUseCase: UserUseCase,
  @Assisted private val savedStateHandle: SavedStateHandle,
) : MVPPresenter<AddEmailPresenter.View>(View::class.java), TopBarTransitionListener {
  private lateinit var delegate: Delegate
  private val emailValidator: EmailValidator = EmailValidator()
  /**
   * Kept in SavedStateHandle under "email" with "" as the default, so the typed address survives
   * process recreation.
   */
  private var email: MutableLiveData<String> = savedStateHandle.getLiveData("email", "")
  private var backAllowed = true
  private var saveDisposable: Disposable = Disposables.disposed()

  @AssistedFactory
  interface Factory : AssistedSavedStateViewModelFactory<AddEmailPresenter> {
    override fun create(savedStateHandle: SavedStateHandle): AddEmailPresenter
  }

  /**
   * Must run before saveButtonClicked, because delegate is lateinit and reading it earlier throws.
   */
  fun init(delegate: Delegate) {
    this.delegate = delegate
  }

  override fun attachView(view: View) {
    super.attachView(view)

    view.setEmailInputState(TextInputState.Default.Static)
    view.setSaveButtonState(ViewState.Default.Save)
  }

  fun setEmail(email: String) {
    this.email.value = email.trim()
  }

  private fun validate(): Boolean {
    return if (!emailValidator.textIsValid(email.value)) {
      view.setEmailInputState(TextInputState.Error(R.string.error_email_invalid))
      false
    } else {
      true
    }
  }

  fun saveButtonClicked() {
    if (!validate()) return

    delegate.beforeSave()

    view.setEmailInputState(TextInputState.Disabled)
    view.setSaveButtonState(ViewState.Progress)
    backAllowed = false

    // Captures the LiveData itself, so the address is read only when the update block and the
    // error handler run.
    val email = this.email
    // Cancels any earlier save, so only the latest request reaches the view and the delegate.
    saveDisposable.dispose()
    // The block edits the user object in place and writes "" if the value is null. The emitted
    // user is dropped, and results arrive on the main thread.
    saveDisposable = userUseCase.updateUser { it.emailAddress = email.value ?: "" }
      .ignoreElement()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          delegate.onSaveSuccessful()
        },
        { e ->
          backAllowed = true

          // These two errors leave the input disabled with progress shown for the delegate to act
          // on. Any other error restores the editable state and shows a message.
          if (e is RegisterDuplicateEmailException) {
            delegate.onSaveErrorDuplicateEmail(email.value ?: "")
          } else if (e is EditEmailDisabledException) {
            delegate.onSaveErrorEditEmailNotAllowed()
          } else {
            view.setEmailInputState(TextInputState.Default.Static)
            view.setSaveButtonState(ViewState.Default.Save)
            view.showSaveFailedError()
          }
        }
      )
  }

  /**
   * Returns true, which consumes the press, while a save is running.
   */
  fun handleBackPressed(): Boolean = !backAllowed

  private fun setInputEnabled(enabled: Boolean) {
    view.setEmailInputState(if (enabled) TextInputState.Default.Static else TextInputState.Disabled)
    view.setSaveButtonState(if (enabled) ViewState.Default.Save else ViewState.Disabled.Save)
  }

  override fun onTransitionStarted() {
    setInputEnabled(false)
  }

  override fun onTransitionEnded(viewDestroyed: Boolean) {
    if (viewDestroyed) return

    setInputEnabled(true)
  }

  interface View : MVPView {
    fun setEmailInputState(emailInputState: TextInputState)
    fun setSaveButtonState(saveButtonState: ViewState)
    fun showSaveFailedError()
  }

  interface Delegate {
    fun beforeSave() {}
    fun onSaveSuccessful()
    fun onSaveErrorDuplicateEmail(email: String)
    fun onSaveErrorEditEmailNotAllowed()
  }
}

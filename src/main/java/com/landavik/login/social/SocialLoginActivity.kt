/*
 * Runs a single Google or Facebook sign-in, chosen by the launch intent, and hands the
 * provider-specific work to a SocialLoginManager. The public methods showLoading, hideLoading,
 * onLoginSuccess and onLoginError are how progress and the outcome get reported back. If the error
 * is a NotAcceptedUserTermsException, the activity either opens the terms dialog or, when the
 * caller already passed acceptance, accepts the terms through the API and logs in again. Results
 * go back through ResultContract as RESULT_OK with a user-exists flag, or as RESULT_CANCELED. Both
 * Rx subscriptions live in fields and are disposed in onDestroy.
 */
package com.landavik.login.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.landavik.AcceptTermsAndConditionsDialog
import com.landavik.R
import com.landavik.application.UserCredentials
import com.landavik.arch.BaseActivity
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.di.components.ActivityInjector
import com.landavik.error.Inform
import com.landavik.loader.LoaderViewManager
import com.landavik.login.LoginUseCase
import com.landavik.network.ClientApi
import com.landavik.network.UserCredentialProvider
import com.landavik.user.NotAcceptedUserTermsException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

class SocialLoginActivity : BaseActivity(), AcceptTermsAndConditionsDialog.Delegate {

  @Inject lateinit var loginUseCase: LoginUseCase
  @Inject lateinit var clientApi: ClientApi
  @Inject lateinit var userCredentialProvider: UserCredentialProvider

  private lateinit var manager: SocialLoginManager

  /**
   * Starts as an already-disposed Disposable, so the isDisposed check in loginUser lets the first
   * login through and onDestroy can dispose without a null check.
   */
  private var loginUserCredentialsDisposable: Disposable = Disposables.disposed()
  /**
   * Copied from the launch intent in onCreate; it decides whether a terms error shows the dialog
   * or accepts the terms on the server directly.
   */
  private var termsAccepted: Boolean = false
  private var updateTermsDisposable: Disposable = Disposables.disposed()

  /**
   * Read again from the intent on every access; a missing extra throws here, and an unknown name
   * makes valueOf throw.
   */
  private val extraType: SocialLoginType get() = intent.getStringExtra(SocialLoginType.intentKey)?.let { SocialLoginType.valueOf(it) }
      ?: throw IllegalArgumentException("Missing 'type' parameter in intent (should be GOOGLE or FACEBOOK)")

  override fun onInject(activityInjector: ActivityInjector) {
    super.onInject(activityInjector)
    activityInjector.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.add_braintree_payment_activity)
    // Avoid animation
    overridePendingTransition(0, 0)

    termsAccepted = intent.getBooleanExtra(ARGUMENT_TERMS_ACCEPTED, false)

    // The when is exhaustive over the enum, so adding a SocialLoginType will not compile until a
    // manager is picked for it.
    manager = extraType.let { type: SocialLoginType ->
      when (type) {
        SocialLoginType.GOOGLE -> GoogleLoginManager(this,loginUseCase)
        SocialLoginType.FACEBOOK -> FacebookLoginManager(this,loginUseCase)
      }
    }

    manager.startSocialConnect()
  }

  /**
   * Only the Facebook manager is forwarded activity results; the Google manager gets none from
   * here.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    (manager as? FacebookLoginManager)?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onFragmentAttachedToFragmentManager(fragment: Fragment) {
    BaseDialogFragment.attachCallbacks(fragment, this)
  }

  override fun finish() {
    super.finish()
    manager.invalidate()
    // Fade out instead of the default activity transition
    overridePendingTransition(0, R.anim.fragment_fade_out)
  }

  override fun onDestroy() {
    // Disposing both subscriptions keeps their callbacks from running against a destroyed
    // activity.
    manager.onActivityDestroyed()
    LoaderViewManager.hideNow()
    updateTermsDisposable.dispose()
    loginUserCredentialsDisposable.dispose()
    super.onDestroy()
  }

  fun showLoading() {
    // Anchors the loader to the window's root content view.
    LoaderViewManager.show(findViewById(android.R.id.content))
  }

  fun hideLoading() {
    LoaderViewManager.hide()
  }

  fun onLoginSuccess(userExists: Boolean) {
    finishWithUserAccountStatus(userExists)
  }

  fun onLoginError(throwable: Throwable) {
    when (throwable) {
      is NotAcceptedUserTermsException -> {
        // Read before branching, so the dialog path and the API path log in with the same
        // credentials.
        val userCredentials = userCredentialProvider.userCredentials

        if (!termsAccepted) {
          AcceptTermsAndConditionsDialog.newInstance(userCredentials, throwable.termsUrl, true)
              .show(supportFragmentManager, AcceptTermsAndConditionsDialog.DIALOG_TAG)
        } else {
          // When the accept call completes, toSingle emits the stored credentials, and the success
          // handler retries the login with them; a failure shows a toast, logs, and cancels.
          updateTermsDisposable =
              clientApi.acceptTermsAndConditions()
                  .toSingle { userCredentials }
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(this::onUserTermsAcceptedForExistingUser) { error ->
                    val errorMessage = getString(R.string.error_api_other)
                    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
                    Timber.w(error, "%s", errorMessage)
                    cancelLogin()
                  }
        }
      }
      else -> {
        // Any other error shows a generic message and cancels the whole flow.
        val errorMessage = getString(R.string.error_api_other)
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        Timber.w(throwable, "%s", errorMessage)

        cancelLogin()
      }
    }
  }

  private fun onUserTermsAcceptedForExistingUser(userCredentials: UserCredentials) {
    loginUser(userCredentials)
  }

  private fun finishWithUserAccountStatus(userExists: Boolean) {
    Intent().let {
      // The caller reads these two extras back in ResultContract.parseResult.
      it.putExtra(USER_ACCOUNT_STATUS, userExists)
      it.putExtra(SocialLoginType.intentKey, extraType.toString())
      setResult(Activity.RESULT_OK, it)
    }
    finish()
  }

  fun cancelLogin() {
    // No data intent is set, so parseResult returns Output(false, null, false).
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  override fun onUserTermsAndConditionsAccepted(userCredentials: UserCredentials) {
    loginUser(userCredentials)
  }

  fun loginUser(userCredentials: UserCredentials?) {
    // A login subscription that is still in flight blocks a second one, for example when the terms
    // dialog and the API path both fire.
    if (!loginUserCredentialsDisposable.isDisposed) {
      return
    }
    // map { true } reports every successful emission as userExists = true, whatever the use case
    // actually emitted.
    loginUserCredentialsDisposable = loginUseCase
        .loginUser(userCredentials!!)
        .map { true }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onLoginSuccess, this::onLoginError)
  }

  override fun onAcceptTermsDialogCancelled() {
    cancelLogin()
  }

  /**
   * Pairs the launch extras (type and terms flag) with how the returned intent is read back.
   */
  class ResultContract : ActivityResultContract<ResultContract.Input, ResultContract.Output>() {
    class Input(val socialLoginType: SocialLoginType, val termsAccepted: Boolean)
    class Output(val success: Boolean, val socialLoginType: SocialLoginType?, val userExists: Boolean)

    override fun createIntent(context: Context, input: Input): Intent {
      return Intent(context, SocialLoginActivity::class.java).apply {
        putExtra(SocialLoginType.intentKey, input.socialLoginType.toString())
        putExtra(ARGUMENT_TERMS_ACCEPTED, input.termsAccepted)
      }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Output {
      // A cancelled result, or a missing intent, becomes Output(false, null, false).
      return if (resultCode == Activity.RESULT_OK && intent != null) {
        // When the type extra is absent, GOOGLE is assumed.
        val socialLoginType = intent
            .getStringExtra(SocialLoginType.intentKey)
            ?.let { SocialLoginType.valueOf(it) } ?: SocialLoginType.GOOGLE

        // A missing account-status extra reads as false.
        Output(true, socialLoginType, intent.getBooleanExtra(USER_ACCOUNT_STATUS, false))
      } else {
        Output(false, null, false)
      }
    }
  }

  companion object {
    const val USER_ACCOUNT_STATUS = "USER_ACCOUNT_STATUS"
    const val ARGUMENT_TERMS_ACCEPTED = "ARGUMENT_TERMS_ACCEPTED"
  }
}

/*
 * Runs a Google sign-in that requests a server auth code, then exchanges that code and the Google
 * user id for a server login through LoginUseCase. startSocialConnect signs out any previous
 * account and then launches the sign-in intent through an activity-result launcher whose callback
 * is onSignInResult. That callback separates a user cancel from other results, extracts the
 * account and hands off to loginUserOnServer, whose subscription invalidate can cancel. The
 * activity is held as nullable and cleared by onActivityDestroyed, so each step checks it before
 * touching the UI.
 */
package com.landavik.login.social

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.landavik.R
import com.landavik.login.LoginUseCase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

class GoogleLoginManager(
    activity: SocialLoginActivity,
    private val loginUseCase: LoginUseCase
) : SocialLoginManager {

    /**
     * The launcher is registered in the constructor because AndroidX requires result launchers to
     * be registered before the activity is started.
     */
    private val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onSignInResult(it) }
    private var disposableLogin: Disposable = Disposables.disposed()
    private var activity: SocialLoginActivity? = activity

    override fun onActivityDestroyed() {
        activity = null
    }

    override fun startSocialConnect() {
        activity?.let {
            val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(it.getString(R.string.google_login_server_client_id))
                .build()

            it.showLoading()

            val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(it, gso)

            // The sign-in intent is launched only after sign-out completes, so a previously
            // signed-in account is not silently reused.
            googleSignInClient.signOut()
                .addOnCompleteListener { launcher.launch(googleSignInClient.signInIntent) }
        }
    }

    private fun onSignInResult(result: ActivityResult) {
        // If the activity was destroyed in the meantime, the result is dropped.
        activity?.let {
            if (userCancelled(
                    result.resultCode,
                    result.data
                )
            ) {
                Timber.d("Google login cancelled!")
                it.apply {
                    hideLoading()
                    cancelLogin()
                }
                return
            }

            try {
                // getResult throws ApiException for any failed sign-in that was not caught as a
                // cancel above, and that failure lands in the catch block.
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(result.data)
                val account: GoogleSignInAccount =
                    task.getResult(ApiException::class.java)

                // A missing code or id is passed on as an empty string rather than stopping the
                // login.
                val accessCode: String = account.serverAuthCode ?: ""
                val googleUserId: String = account.id ?: ""

                loginUserOnServer(accessCode, googleUserId)
            } catch (exception: ApiException) {
                it.apply {
                    hideLoading()
                    onLoginError(
                        IllegalStateException(
                            "Missing valid data for login from Google response. signInResult:failed code=${exception.statusCode}",
                            exception
                        )
                    )
                }
            }
        }
    }

    override fun invalidate() {
        disposableLogin.dispose()
    }

    /**
     * A cancel requires both a RESULT_CANCELED result and a status extra carrying the cancel code.
     * Other cancelled results go on to getSignedInAccountFromIntent.
     */
    private fun userCancelled(resultCode: Int, data: Intent?): Boolean {
        val statusCode: Status? =
            data?.getParcelableExtra("googleSignInStatus")
        // 12501: sign-in cancelled by the user
        return resultCode == Activity.RESULT_CANCELED && statusCode?.statusCode == 12501
    }

    /**
     * The activity is read again in each callback, so a response that arrives after
     * onActivityDestroyed is ignored.
     */
    private fun loginUserOnServer(accessCode: String, googleUserId: String) {
        disposableLogin = loginUseCase.loginGoogle(accessCode, googleUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { activity?.hideLoading() }
            .subscribe({ response -> activity?.onLoginSuccess(response) },
                { error -> activity?.onLoginError(error) })
    }
}

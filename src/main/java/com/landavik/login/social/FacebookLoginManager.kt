/*
 * Runs a Facebook sign-in and then exchanges the resulting access token for a server login through
 * LoginUseCase. startSocialConnect registers callbacks and starts the SDK login. The host must
 * forward its activity results through onActivityResult so those callbacks fire. Success leads to
 * loginUserOnServer, whose subscription is kept in disposableLogin so invalidate can cancel it,
 * while cancel and error go straight back to the activity. The loading indicator shown at the
 * start is hidden on each outcome.
 */
package com.landavik.login.social

import android.content.Intent
import com.landavik.login.LoginUseCase
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class FacebookLoginManager(activity: SocialLoginActivity, private val loginUseCase: LoginUseCase) : SocialLoginManager {

    companion object {
        private const val FACEBOOK_READ_PERMISSION_EMAIL = "email"
        private const val FACEBOOK_READ_PERMISSION_PROFILE = "public_profile"
    }

    var activity: SocialLoginActivity? = activity
    private var callbackManager: CallbackManager? = null
    /**
     * Starts out already disposed, so calling invalidate before any login has started does
     * nothing.
     */
    private var disposableLogin: Disposable = Disposables.disposed()

    override fun startSocialConnect() {
        val loginActivity = activity ?: return

        val loginManager = LoginManager.getInstance()
        // A new callback manager is created for each attempt. onActivityResult forwards results to
        // the latest one and does nothing while it is still null.
        callbackManager = CallbackManager.Factory.create()

        loginManager.loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                loginActivity.let {
                    val accessToken = loginResult.accessToken.token
                    loginUserOnServer(it, accessToken)
                }
            }

            override fun onCancel() {
                loginActivity.apply {
                    hideLoading()
                    cancelLogin()
                }
            }

            override fun onError(exception: FacebookException) {
                loginActivity.apply {
                    hideLoading()
                    onLoginError(exception)
                }
            }
        })

        // Clearing the current session first makes the SDK run a fresh login instead of reusing a
        // cached access token.
        loginManager.logOut()
        loginActivity.showLoading()
        loginManager.logInWithReadPermissions(
            loginActivity, listOf(FACEBOOK_READ_PERMISSION_EMAIL, FACEBOOK_READ_PERMISSION_PROFILE)
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun invalidate() {
        disposableLogin.dispose()
    }

    override fun onActivityDestroyed() {
        // After this, startSocialConnect returns early without doing anything.
        activity = null
    }

    private fun loginUserOnServer(activity: SocialLoginActivity, token: String) {
        // The server result is observed on the main thread, and doFinally hides loading after both
        // success and error, just as onCancel and onError do.
        disposableLogin = loginUseCase.loginFacebook(token)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { activity.hideLoading() }
            .subscribe({ response -> activity.onLoginSuccess(response) },
                { error -> activity.onLoginError(error) })
    }
}

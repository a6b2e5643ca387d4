/*
 * Runs the logout flow: before signing out, it asks the user to add a missing email address and
 * then an initial password if their auth token allows it, and otherwise logs out and restarts at
 * the login screen. navigateToNextStep picks the step. Its step fragments call navigateToNextStep
 * again after a save, or logoutAndNavigateToUserRegistration when the user skips. The companion's
 * shouldShow uses the same two checks, so callers can decide whether to open this activity at all
 * or log out directly.
 */
package com.landavik.menu.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.landavik.application.UserCredentials
import com.landavik.arch.BaseActivity
import com.landavik.arch.TopBarHelper
import com.landavik.arch.attachTopBarHelper
import com.landavik.databinding.ActivityTopBarBinding
import com.landavik.di.components.ActivityInjector
import com.landavik.error.Inform
import com.landavik.login.LoginUseCase
import com.landavik.network.UserCredentialProvider
import com.landavik.pushnotifications.PushUtil
import com.landavik.start.StartActivity
import com.landavik.user.UserEntity
import com.landavik.user.UserUseCase
import com.landavik.util.JwtTokenDecoder
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class LogoutActivity : BaseActivity() {

    private val topBarHelper: TopBarHelper = attachTopBarHelper()

    private lateinit var binding: ActivityTopBarBinding

    @Inject
    lateinit var loginUseCase: LoginUseCase
    @Inject
    lateinit var userUseCase: UserUseCase
    @Inject
    lateinit var userCredentialProvider: UserCredentialProvider

    override fun onInject(activityInjector: ActivityInjector) {
        super.onInject(activityInjector)
        activityInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs only on first creation. After recreation the fragment manager restores whichever
        // step was showing, so repeating it would stack a second transition or start a second
        // logout.
        if (savedInstanceState == null) {
            navigateToNextStep()
        }
    }

    private fun navigateToUserRegistration() {
        val intent = StartActivity.intentBuilder()
            .setStartScreen(StartActivity.StartScreen.LOGIN)
            .build(this)
            .apply {
                // Clearing the task makes the login screen the only activity in a new task, so
                // Back cannot return to screens that belonged to the logged-out user.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        startActivity(intent)
        finish()
    }

    /**
     * Navigation happens only in doOnComplete, on the main thread. If logout fails, the error goes
     * to Inform.ignoreError and the user stays on the current step.
     */
    fun logoutAndNavigateToUserRegistration() {
        loginUseCase.logoutUser()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                PushUtil.cancelNotifications(this)
                navigateToUserRegistration()
            }
            .subscribe({ Inform.noOp() }, { Inform.ignoreError(it) })
    }

    /**
     * The email check comes first. Once an email is saved, calling this again falls through to the
     * password check and then to logout, so each step fragment can simply call back here when it
     * is done.
     */
    fun navigateToNextStep() {
        val nextStepFragment = if (isMissingEmail(userUseCase.requireUser())) {
            LogoutAddEmailFragment.newInstance()
        } else if (hasPermissionToAddInitialPassword(userCredentialProvider.userCredentials)) {
            LogoutAddPasswordFragment.newInstance()
        } else {
            logoutAndNavigateToUserRegistration()
            return
        }
        topBarHelper.transitionToFragment(nextStepFragment)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, LogoutActivity::class.java)

        /**
         * Tests whether the logout flow should be shown before logging the user out.
         *
         * @param userEntity - The entity for currently logged in user.
         * @param userCredentials - The current credentials for the server.
         * @return true when the user is missing an email or may add an initial password.
         */
        fun shouldShow(userEntity: UserEntity, userCredentials: UserCredentials): Boolean =
            isMissingEmail(userEntity) || hasPermissionToAddInitialPassword(userCredentials)

        private fun isMissingEmail(userEntity: UserEntity) =
            userEntity.emailAddress.isNullOrEmpty()

        /**
         * A null token gives false, and so does a token that fails to parse, which is also logged.
         * The bare returns inside let return from the whole function, so the trailing ?: false
         * applies only when the token is null.
         */
        private fun hasPermissionToAddInitialPassword(userCredentials: UserCredentials): Boolean =
            userCredentials.authToken?.let { authToken ->
                try {
                    return JwtTokenDecoder(authToken).hasPermission("traveler:init-password")
                } catch (e: JwtTokenDecoder.InvalidTokenException) {
                    Timber.e(e, "Failed to parse auth token")
                }
                return false
            } ?: false
    }
}

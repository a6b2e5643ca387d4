/*
 * Shows the logout step that asks for an email address, built on the shared add-email screen, and
 * records analytics for each user choice. The presenter reports save outcomes through delegate.
 * Success or a refused edit hands control back to LogoutActivity.navigateToNextStep, and a
 * duplicate email pushes a separate screen. The top bar's skip action opens
 * LogoutWithoutEmailDialog, whose callbacks arrive through onAttachFragment and either log out
 * directly or leave the user here.
 */
package com.landavik.menu.logout

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.landavik.R
import com.landavik.analytics.AnalyticsKey.LOGOUT_ADD_EMAIL_CANCEL
import com.landavik.analytics.AnalyticsKey.LOGOUT_ADD_EMAIL_FAIL
import com.landavik.analytics.AnalyticsKey.LOGOUT_ADD_EMAIL_OPEN
import com.landavik.analytics.AnalyticsKey.LOGOUT_ADD_EMAIL_SAVE
import com.landavik.analytics.AnalyticsKey.LOGOUT_ADD_EMAIL_SKIP
import com.landavik.analytics.AnalyticsKey.LOGOUT_ADD_EMAIL_SKIP_CANCEL
import com.landavik.analytics.AnalyticsKey.LOGOUT_ADD_EMAIL_SKIP_CONFIRM
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.arch.TopBarViewState
import com.landavik.arch.ViewState
import com.landavik.content.dialog.BaseDialogFragment
import com.landavik.user.UserUseCase
import com.landavik.user.email.AddEmailPresenter
import com.landavik.user.email.BaseAddEmailFragment
import javax.inject.Inject

class LogoutAddEmailFragment : BaseAddEmailFragment(), BackPressedHandler,
    LogoutWithoutEmailDialog.Delegate,
    TopBarDelegate by TopBarDelegateImpl() {

    /**
     * The cast throws if the fragment is hosted by any other activity or read while detached.
     */
    private val logoutActivity: LogoutActivity
        get() = activity as LogoutActivity

    @Inject
    lateinit var userUseCase: UserUseCase

    override val delegate = object : AddEmailPresenter.Delegate {

        override fun beforeSave() {
            AnalyticsManager.track(LOGOUT_ADD_EMAIL_SAVE)
        }

        // The user now has an email, so the activity's next check moves on to the password step or
        // to logout.
        override fun onSaveSuccessful() {
            logoutActivity.navigateToNextStep()
        }

        // Added to the back stack so Back returns to this form. The four animations cover enter,
        // exit, pop-enter and pop-exit.
        override fun onSaveErrorDuplicateEmail(email: String) {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
                .addToBackStack(null)
                .setReorderingAllowed(true)
                .replace(
                    R.id.top_bar_fragment_container,
                    LogoutDuplicateEmailFragment.newInstance()
                )
                .commit()
        }

        // The server refused the edit, so the flow continues past the email step after the toast
        // instead of blocking logout.
        override fun onSaveErrorEditEmailNotAllowed() {
            Toast.makeText(
                requireContext(),
                R.string.logout_add_email_not_allowed_toast,
                Toast.LENGTH_SHORT
            ).show()
            logoutActivity.navigateToNextStep()
        }
    }

    override val headerRes: Int = R.string.sign_out

    override fun setDescription() {
        setDescriptionFromResource(R.string.add_email_description)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The skip action is set here so the top bar offers it before any save state arrives.
        topBarViewState =
            TopBarViewState.Builder()
                .skipAction { onSkipClicked() }
                .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(LOGOUT_ADD_EMAIL_OPEN)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Connects dialog children such as LogoutWithoutEmailDialog to this fragment, so their
        // button and dismiss events reach the Delegate methods below.
        BaseDialogFragment.attachCallbacks(childFragment, this)
    }

    private fun onSkipClicked() {
        AnalyticsManager.track(LOGOUT_ADD_EMAIL_SKIP)
        LogoutWithoutEmailDialog.newInstance()
            .show(childFragmentManager, "LogoutWithoutEmailDialog")
    }

    override fun setSaveButtonState(saveButtonState: ViewState) {
        super.setSaveButtonState(saveButtonState)
        // For example, Progress gives Disabled.Static for both navigation and the skip action,
        // which blocks leaving mid-save. Any other state restores Default.Static.
        val viewState =
            if (saveButtonState == ViewState.Progress) ViewState.Disabled.Static else ViewState.Default.Static
        // The builder starts empty, so skipAction must be set again or the rebuilt top bar would
        // lose it.
        topBarViewState =
            TopBarViewState.Builder()
                .skipAction { onSkipClicked() }
                .setNavigationState(viewState)
                .setActionState(viewState)
                .build()
    }

    override fun handleBackPressed(): Boolean {
        val result = presenter.handleBackPressed()

        // False means the presenter did not consume the press, so the screen is about to close,
        // and that is counted as a cancel.
        if (result == false) {
            AnalyticsManager.track(LOGOUT_ADD_EMAIL_CANCEL)
        }

        return result
    }

    override fun onDialogLogoutClicked() {
        AnalyticsManager.track(LOGOUT_ADD_EMAIL_SKIP_CONFIRM)
        // The confirmed skip logs out directly, bypassing the password step in navigateToNextStep.
        logoutActivity.logoutAndNavigateToUserRegistration()
    }

    override fun onDialogAddEmailClicked() {
        AnalyticsManager.track(LOGOUT_ADD_EMAIL_SKIP_CANCEL)
    }

    override fun onDialogDismiss() {
        // Dismissing the dialog is tracked the same as choosing to add an email, since both leave
        // the user on this form.
        AnalyticsManager.track(LOGOUT_ADD_EMAIL_SKIP_CANCEL)
    }

    override fun showSaveFailedError() {
        super.showSaveFailedError()
        AnalyticsManager.track(LOGOUT_ADD_EMAIL_FAIL)
    }

    companion object {
        fun newInstance(): LogoutAddEmailFragment = LogoutAddEmailFragment()
    }
}

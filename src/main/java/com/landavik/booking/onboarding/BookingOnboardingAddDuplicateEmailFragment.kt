/*
 * Shows the duplicate-email step of booking onboarding on top of the shared duplicate-email
 * fragment, with the email supplied through the base class arguments. Analytics events are tracked
 * when the view opens and on each user action. Changing the email goes back through the activity's
 * back handling, signing in hands the email to the activity's login launcher, and a back press is
 * only tracked.
 */
package com.landavik.booking.onboarding

import android.os.Bundle
import android.view.View

import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.user.email.BaseAddDuplicateEmailFragment

class BookingOnboardingAddDuplicateEmailFragment :
    BaseAddDuplicateEmailFragment(),
    BackPressedHandler,
    TopBarDelegate by TopBarDelegateImpl() {
    private val onboardingActivity: BookingOnboardingActivity
        get() = activity as BookingOnboardingActivity

    companion object {
        fun newInstance(email: String) = BookingOnboardingAddDuplicateEmailFragment().apply {
            arguments = BaseAddDuplicateEmailFragment.args(email)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_DUPLICATE_OPEN)
    }

    override fun onAddEmailClicked() {
        AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_DUPLICATE_CHANGE)
        // Uses the activity's back handling rather than a presenter call, so the flow returns to
        // whatever step preceded this screen.
        onboardingActivity.onBackPressed()
    }

    override fun onLoginClicked(email: String) {
        AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_DUPLICATE_SIGNIN)
        onboardingActivity.navigateToUserLogin(email)
    }

    override fun handleBackPressed(): Boolean {
        AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_DUPLICATE_CANCEL)
        // Returning false leaves the back press unconsumed here, so handling continues past this
        // fragment after the cancel event is tracked.
        return false
    }
}

/*
 * Adapts the shared add-email screen to booking onboarding. The presenter's save outcomes become
 * navigation calls on the hosting BookingOnboardingActivity, and opening, saving and cancelling
 * are tracked in analytics. Every navigation goes through a cast to that activity, so it must host
 * this fragment.
 */
package com.landavik.booking.onboarding

import android.os.Bundle
import android.view.View

import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.arch.BackPressedHandler
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.user.UserUseCase
import com.landavik.user.email.AddEmailPresenter
import com.landavik.user.email.BaseAddEmailFragment
import com.landavik.util.CrashUtil

import javax.inject.Inject

class BookingOnboardingAddEmailFragment: BaseAddEmailFragment(), BackPressedHandler, TopBarDelegate by TopBarDelegateImpl() {

    companion object {
        fun newInstance() = BookingOnboardingAddEmailFragment()
    }

    @Inject
    lateinit var userUseCase: UserUseCase

    /**
     * A successful save lets the activity work out the next step. A duplicate address opens the
     * duplicate-email step with the entered email. Edit-not-allowed is reported as a bad state and
     * then shown as an ordinary save failure.
     */
    override val delegate: AddEmailPresenter.Delegate = object : AddEmailPresenter.Delegate {
        override fun beforeSave() {
            AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_SAVE)
        }

        override fun onSaveSuccessful() {
            onboardingActivity.navigateToNextBookingStep()
        }

        override fun onSaveErrorDuplicateEmail(email: String) {
            onboardingActivity.navigateToDuplicateEmail(email)
        }

        override fun onSaveErrorEditEmailNotAllowed() {
            CrashUtil.reportBadStateOrCrash("Got EditEmailNotAllowed in BookingOnboardingAddEmailFragment")
            showSaveFailedError()
        }
    }

    override val headerRes: Int = R.string.add_email_header

    private val onboardingActivity get() = activity as BookingOnboardingActivity

    override fun setDescription() {
        setDescriptionFromResource(R.string.add_email_description)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_OPEN)
    }

    /**
     * The presenter gets the back press first. Only when it does not consume it is a cancel
     * tracked and false returned, which leaves the press to the default handling.
     */
    override fun handleBackPressed(): Boolean {
        if (presenter.handleBackPressed())
            return true

        AnalyticsManager.track(AnalyticsKey.ADD_EMAIL_CANCEL)
        return false
    }
}

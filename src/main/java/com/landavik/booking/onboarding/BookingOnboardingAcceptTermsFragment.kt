/*
 * Supplies the terms-and-conditions step of booking onboarding on top of the shared terms
 * fragment. Acceptance is reported through the delegate, which asks the hosting onboarding
 * activity to advance to the next step. Back presses are handed to the presenter.
 */
package com.landavik.booking.onboarding

import com.landavik.arch.BackPressedHandler
import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.user.terms.BaseTermsConditionFragment
import com.landavik.user.terms.BaseTermsConditionPresenter

class BookingOnboardingAcceptTermsFragment :
    BaseTermsConditionFragment(),
    BackPressedHandler,
    TopBarDelegate by TopBarDelegateImpl() {
    companion object {
        fun newInstance() = BookingOnboardingAcceptTermsFragment()
    }

    override val delegate: BaseTermsConditionPresenter.Delegate = object : BaseTermsConditionPresenter.Delegate {
        override fun termsAndConditionAccepted() {
            createBookingActivity.navigateToNextBookingStep()
        }
    }

    /**
     * The cast throws if the fragment is detached or hosted by any other activity, so the delegate
     * and accessor are only usable while attached to BookingOnboardingActivity.
     */
    private val createBookingActivity: BookingOnboardingActivity get() = activity as BookingOnboardingActivity

    override fun handleBackPressed(): Boolean = presenter.handleBackPress()
}

/*
 * Plugs the shared phone-verification screen into booking onboarding and routes its outcomes to
 * the hosting BookingOnboardingActivity: success moves on to the next computed step, and changing
 * the phone returns to the user-details step.
 */
package com.landavik.booking.onboarding

import com.landavik.arch.TopBarDelegate
import com.landavik.arch.TopBarDelegateImpl
import com.landavik.booking.TripContactInfo
import com.landavik.booking.form.FORM
import com.landavik.user.UserEntity
import com.landavik.user.verification.BasePhoneVerificationFragment
import com.landavik.user.verification.BasePhoneVerificationPresenter
import com.google.i18n.phonenumbers.Phonenumber

class BookingOnboardingPhoneVerificationFragment: BasePhoneVerificationFragment(), TopBarDelegate by TopBarDelegateImpl() {

    companion object {
        fun newInstance(phone: Phonenumber.PhoneNumber): BookingOnboardingPhoneVerificationFragment {
            return BookingOnboardingPhoneVerificationFragment().apply {
                // The phone number to verify travels in the fragment arguments built by the base
                // class.
                arguments = BasePhoneVerificationFragment.args(phone)
            }
        }
    }

    private val createBookingActivity get() = activity as BookingOnboardingActivity

    override fun onVerificationSuccess() {
        createBookingActivity.navigateToNextBookingStep()
    }

    override fun navigateToChangePhone() {
        createBookingActivity.navigateToAddUserDetailPhone()
    }

    /**
     * The getter builds a new delegate object on every access. After a user update, it copies the
     * first name, last name and available phone into the booking form's contact info.
     */
    override val delegate: BasePhoneVerificationPresenter.Delegate
        get() = object : BasePhoneVerificationPresenter.Delegate() {
            override fun onUserUpdated(user: UserEntity) {
                val info = TripContactInfo.create(user.firstName, user.lastName, user.availablePhoneNumber)
                FORM.builder.setContactInfo(info)
            }
        }
}

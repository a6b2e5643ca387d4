/*
 * Declares the onboarding queries and the steps a booking passes through. Each step carries an
 * order number, which the presenter compares when choosing between forced and computed steps.
 */
package com.landavik.booking.onboarding

import com.google.i18n.phonenumbers.Phonenumber

interface BookingOnboardingUseCase {

    fun shouldShowOnboarding(): Boolean
    fun getNextBookingStep(): BookingStep
    fun getVerifyPhoneNumberBookingStep(): BookingStep.VerifyPhoneNumber?

    sealed class BookingStep(val order: Int) {
        object AcceptTermsAndCondition : BookingStep(1)
        object AddUserDetails : BookingStep(2)
        // These are plain classes, so two instances are equal only when they are the same object.
        class VerifyPhoneNumber(val phoneNumber: Phonenumber.PhoneNumber) : BookingStep(3)
        object AddEmail : BookingStep(4)
        class DuplicateEmail(val email: String) : BookingStep(5)
        object SelectPayment : BookingStep(6)
        object PerformBooking : BookingStep(7)
        object SaveCard : BookingStep(8)
    }
}

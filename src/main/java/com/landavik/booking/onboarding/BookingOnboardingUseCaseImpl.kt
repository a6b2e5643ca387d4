/*
 * Derives the next onboarding step from the current user by checking terms, then name and phone,
 * then phone verification. Onboarding is needed whenever that step is not PerformBooking. It never
 * yields AddEmail, DuplicateEmail, SelectPayment or SaveCard, so those are reached only by forcing
 * or by direct navigation.
 */
package com.landavik.booking.onboarding

import com.landavik.application.AppRepository
import com.landavik.booking.onboarding.BookingOnboardingUseCase.BookingStep
import com.landavik.user.UserUseCase
import com.google.i18n.phonenumbers.Phonenumber

import javax.inject.Inject

class BookingOnboardingUseCaseImpl @Inject constructor(
    private val appRepository: AppRepository,
    private val userUseCase: UserUseCase,
): BookingOnboardingUseCase {

    override fun shouldShowOnboarding(): Boolean {
        return getNextBookingStep() != BookingStep.PerformBooking
    }

    private fun getVerifyPhoneNumberBookingStep(phoneNumber: Phonenumber.PhoneNumber) =
        BookingStep.VerifyPhoneNumber(phoneNumber)

    override fun getVerifyPhoneNumberBookingStep() =
        userUseCase.requireUser().unverifiedPhoneNumber
            ?.let { getVerifyPhoneNumberBookingStep(it) }

    override fun getNextBookingStep(): BookingStep {
        val user = userUseCase.requireUser()

        return when {
            !user.hasAcceptedTerms ->
                BookingStep.AcceptTermsAndCondition

            // A blank full name or a missing available phone number both send the user to the
            // details step.
            user.fullName.isBlank() ||
                    user.availablePhoneNumber == null ->
                BookingStep.AddUserDetails

            else -> {
                val unverifiedPhoneNumber = user.unverifiedPhoneNumber

                when {
                    !user.needsPhoneVerification ->
                        BookingStep.PerformBooking

                    // If verification is needed but there is no unverified number, the else branch
                    // below still allows the booking.
                    unverifiedPhoneNumber != null ->
                        getVerifyPhoneNumberBookingStep(unverifiedPhoneNumber)

                    else ->
                        BookingStep.PerformBooking
                }
            }
        }
    }
}

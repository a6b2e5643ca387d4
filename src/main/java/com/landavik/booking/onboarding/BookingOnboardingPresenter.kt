/*
 * Decides which onboarding step the booking screen shows. The use case supplies the step that the
 * user's current state calls for, and init can force other steps. Each evaluation shows the
 * lowest-order forced step if it comes no later than the use-case step, then drops the shown step
 * from the forced set. init must run before attachView so the initial evaluation sees the flag and
 * the forced steps.
 */
package com.landavik.booking.onboarding

import androidx.lifecycle.SavedStateHandle

import com.landavik.arch.MVPPresenter
import com.landavik.arch.MVPView
import com.landavik.di.AssistedSavedStateViewModelFactory
import com.google.i18n.phonenumbers.Phonenumber

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class BookingOnboardingPresenter @AssistedInject internal constructor(
    private val onboardingUseCase: BookingOnboardingUseCase,
    @Assisted private val savedStateHandle: SavedStateHandle,
) : MVPPresenter<BookingOnboardingPresenter.View>(View::class.java) {

    private var setInitialBookingStep = false
    /**
     * Forced steps still waiting to be shown. Object steps are singletons and so match on removal.
     * A VerifyPhoneNumber is removed only when the very instance added here is the one shown.
     */
    private val requiredSteps = mutableSetOf<BookingOnboardingUseCase.BookingStep>()

    fun init(setInitialBookingStep: Boolean,
             forceTerms: Boolean,
             forceAddUserDetails: Boolean,
             forceVerifyPhone: Boolean,
             forceAddEmail: Boolean) {

        this.setInitialBookingStep = setInitialBookingStep

        if (forceTerms) {
            requiredSteps.add(BookingOnboardingUseCase.BookingStep.AcceptTermsAndCondition)
        }
        if (forceAddUserDetails) {
            requiredSteps.add(BookingOnboardingUseCase.BookingStep.AddUserDetails)
        }
        if (forceVerifyPhone) {
            // A forced phone verification is added only when the user has an unverified number;
            // otherwise the flag has no effect.
            onboardingUseCase.getVerifyPhoneNumberBookingStep()?.let { step ->
                requiredSteps.add(step)
            }
        }
        if (forceAddEmail) {
            requiredSteps.add(BookingOnboardingUseCase.BookingStep.AddEmail)
        }
    }

    override fun attachView(view: View) {
        super.attachView(view)

        if (setInitialBookingStep) {
            evaluateBookingStep()
        }
    }

    private fun setBookingStep(bookingStep: BookingOnboardingUseCase.BookingStep) {
        view.setBookingStep(bookingStep)
    }

    /**
     * Direct navigation like this skips evaluation and leaves the forced steps untouched.
     */
    fun navigateToVerifyPhoneNumber(phoneNumber: Phonenumber.PhoneNumber) {
        setBookingStep(BookingOnboardingUseCase.BookingStep.VerifyPhoneNumber(phoneNumber))
    }

    fun navigateToDuplicateEmail(email: String) {
        setBookingStep(BookingOnboardingUseCase.BookingStep.DuplicateEmail(email))
    }

    fun navigateToNextBookingStep() {
        evaluateBookingStep()
    }

    private fun evaluateBookingStep() {
        var nextBookingStep: BookingOnboardingUseCase.BookingStep = onboardingUseCase.getNextBookingStep()

        val firstRequiredStep = requiredSteps
            .sortedBy { it.order }
            .firstOrNull()

        // A forced step wins when it comes no later than the step the user state calls for
        if (firstRequiredStep != null) {
            // Example: with AddEmail (4) forced and terms not yet accepted, the use case gives
            // AcceptTermsAndCondition (1), so AddEmail waits. Once it returns PerformBooking (7),
            // AddEmail (4) wins and is removed.
            if (firstRequiredStep.order <= nextBookingStep.order) {
                nextBookingStep = firstRequiredStep
            }
        }

        requiredSteps.remove(nextBookingStep)
        setBookingStep(nextBookingStep)
    }

    fun navigateToAddUserDetailPhone() {
        setBookingStep(BookingOnboardingUseCase.BookingStep.AddUserDetails)
    }

    interface View: MVPView {
        fun setBookingStep(bookingStep: BookingOnboardingUseCase.BookingStep)
    }

    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<BookingOnboardingPresenter>
}

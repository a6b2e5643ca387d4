/*
 * Runs the start screens' account flows end to end against the test server. The tests cover
 * skipping to an anonymous user, e-mail sign-up with SMS phone verification, and rejecting invalid
 * or taken e-mails. They also validate the register form, upgrade an anonymous user to a full
 * account, and require the terms before an account exists. E-mails come from nanoTime and phones
 * from freshMobile so that no test collides with earlier runs. Results are read back from the
 * server rather than from the screens.
 */
package com.landavik.start

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.BookingFlowActivity
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.customviews.PincodeView
import com.landavik.login.UserIDType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : AppTest() {
    @Test
    fun skipOnTheStartScreenGivesAnAnonymousUserOnTheMap() {
        val start = follow(launch(), StartActivity::class.java)
        val skip = shown<TextView>(start, R.id.top_bar_right)
        assertEquals("Skip", skip.text)
        skip.performClick()
        tap(start, R.id.start_pickup_tutorial_button)
        follow(start, BookingFlowActivity::class.java)
        // Skipping leaves a stored user that is the empty user, not an absent one.
        assertTrue(useCases().userUseCase.requireUser().isEmptyUser())
    }

    @Test
    fun signUpWithEmailVerifiesThePhoneAndOpensTheMap() {
        val email = "new${System.nanoTime()}@example.com"
        val start = follow(launch(), StartActivity::class.java)
        enterSignUpEmail(start, email)
        val phone = freshMobile()
        fillRegisterForm(start, "Anna Berg", phone)
        tap(start, R.id.start_register_user_terms_checkbox)
        tap(start, R.id.start_register_user_next_button)
        val pincode = shown<PincodeView>(start, R.id.fragment_verify_phone_pincode)
        // The code is read from the test server once it holds one for this number, then typed into
        // the pincode view.
        waitUntil("the SMS code") { server.smsCode(phone) != null }
        pincode.setNumber(server.smsCode(phone))
        // The add-payment choice appearing shows the code was accepted; the top bar's right button
        // then skips adding a payment.
        shown<TextView>(start, R.id.select_add_payment_button)
        tap(start, R.id.top_bar_right)
        tap(start, R.id.start_pickup_tutorial_button)
        follow(start, BookingFlowActivity::class.java)
        val user = await(useCases().userUseCase.refreshUserSingle())
        // The stored number is formatted as E.164 so that it compares with the one typed.
        assertEquals(listOf(email, "Anna", "Berg", phone),
            listOf(user.emailAddress, user.firstName, user.lastName, PhoneNumbersHelper.formatPhoneNumberAsE164(user.mobilePhoneNumber)))
        assertTrue(user.hasAcceptedTerms)
    }

    @Test
    fun signUpWithAnInvalidOrTakenEmailIsStoppedAndTheTakenOneOffersLogin() {
        val email = signedUpUser()
        // Logging out keeps the account on the server, so its e-mail counts as taken.
        await(useCases().loginUseCase.logoutUser().toSingleDefault(Unit))
        val start = follow(launch(), StartActivity::class.java)
        // An address with nothing after the @ is refused with a field error.
        enterSignUpEmail(start, "anna@")
        val field = shown<TextInputLayout>(start, R.id.start_create_account_email_label)
        waitUntil("the e-mail error") { field.error == "Enter a valid email." }
        type(start, R.id.start_create_account_email_text, email)
        tap(start, R.id.start_create_account_next_button)
        // The taken e-mail leads to the account-exists step, whose login button must carry the
        // address into the e-mail login.
        tap(start, R.id.start_account_exist_login_button)
        assertEquals(email, shown<TextView>(start, R.id.start_email_login_entered_email).text.toString())
    }

    @Test
    fun theRegisterFormNeedsAPasswordANameAndAValidPhone() {
        val email = "form${System.nanoTime()}@example.com"
        val start = follow(launch(), StartActivity::class.java)
        enterSignUpEmail(start, email)
        // Five characters is one short of the minimum, while the name and phone stay empty.
        type(start, R.id.start_register_user_password_text, "12345")
        tap(start, R.id.start_register_user_terms_checkbox)
        tap(start, R.id.start_register_user_next_button)
        val errors = listOf(R.id.start_register_user_password_layout, R.id.start_register_user_name_layout, R.id.phone_number_layout)
            .map { shown<TextInputLayout>(start, it) }
        assertEquals(listOf("At least 6 characters", "Required", "Required"), errors.map { it.error?.toString() })
        // A number too short to be valid replaces the empty one, turning its Required error into
        // the invalid-number error.
        type(start, R.id.phone_number_text, "+46 12")
        tap(start, R.id.start_register_user_next_button)
        assertEquals("Enter a valid phone number.", errors[2].error?.toString())
        // No account may exist after the rejected form.
        assertFalse(await(useCases().loginUseCase.userExists(email, UserIDType.EMAIL)))
    }

    @Test
    fun anAnonymousUserBecomesAFullAccountKeepingItsId() {
        anonymousUser()
        val id = useCases().userUseCase.requireUser().id
        val email = "anon${System.nanoTime()}@example.com"
        // as the menu's "Log in" opens the start screens
        val start = start(StartActivity.intentBuilder().setStartScreen(StartActivity.StartScreen.REGISTER).build(app))
        enterSignUpEmail(start, email)
        val phone = freshMobile()
        fillRegisterForm(start, "Nils Holm", phone)
        tap(start, R.id.start_register_user_terms_checkbox)
        tap(start, R.id.start_register_user_next_button)
        shown<PincodeView>(start, R.id.fragment_verify_phone_pincode)
        // The account is already upgraded once the pincode step appears, before any code is
        // entered, and it keeps the anonymous user's id.
        val user = await(useCases().userUseCase.refreshUserSingle())
        assertEquals(listOf(id, email, "Nils", "Holm"), listOf(user.id, user.emailAddress, user.firstName, user.lastName))
        assertTrue(user.hasAcceptedTerms)
        // Getting credentials with the form's password proves the upgraded account can log in.
        await(useCases().loginUseCase.getAuthCredentials(email, "secret123"))
    }

    @Test
    fun signUpWithTheTermsUntickedAsksForThemBeforeTheAccountIsMade() {
        val email = "terms${System.nanoTime()}@example.com"
        val start = follow(launch(), StartActivity::class.java)
        enterSignUpEmail(start, email)
        fillRegisterForm(start, "Eva Lund", freshMobile())
        // The terms checkbox is left unticked, so Next opens the terms dialog instead.
        tap(start, R.id.start_register_user_next_button)
        val terms = dialog<androidx.fragment.app.DialogFragment>(start, "StartRegisterUserFragment")
        // No account exists while the dialog is open; accepting it creates one with the terms
        // accepted.
        assertFalse(await(useCases().loginUseCase.userExists(email, UserIDType.EMAIL)))
        terms.requireView().findViewById<View>(R.id.start_terms_dialog_accept_button).performClick()
        shown<PincodeView>(start, R.id.fragment_verify_phone_pincode)
        assertTrue(await(useCases().userUseCase.refreshUserSingle()).hasAcceptedTerms)
    }
}

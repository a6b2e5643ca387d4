/*
 * Drives e-mail login on the start screen from end to end. Each test first creates a user and logs
 * it out through the use cases, then launches the app, follows it into StartActivity and taps and
 * types by view id. A success is judged by reaching BookingFlowActivity and by the user the use
 * cases hold afterwards. A refusal is judged by the error text on a TextInputLayout, which is
 * polled with waitUntil because the answer does not arrive within the tap itself.
 */
package com.landavik.start

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.landavik.AcceptTermsAndConditionsDialog
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.BookingFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    /** A user signed up and then logged out again on this device; returns its e-mail. */
    private fun loggedOutUser(): String {
        val email = signedUpUser()
        // toSingleDefault(Unit) turns the logout Completable into a Single, so the shared await
        // helper can block until the logout has finished.
        await(useCases().loginUseCase.logoutUser().toSingleDefault(Unit))
        return email
    }

    @Test
    fun logInWithEmailAndPasswordOpensTheMap() {
        val email = loggedOutUser()
        val start = follow(launch(), StartActivity::class.java)
        signInWithEmail(start, email, "secret123")
        // The pickup tutorial button is tapped after login and before the booking flow is
        // expected.
        tap(start, R.id.start_pickup_tutorial_button)
        follow(start, BookingFlowActivity::class.java)
        assertEquals(email, useCases().userUseCase.requireUser().emailAddress)
    }

    @Test
    fun logInRejectsAnInvalidEmailAndAWrongOrEmptyPassword() {
        val email = loggedOutUser()
        val start = follow(launch(), StartActivity::class.java)
        openEmailLogin(start)
        type(start, R.id.start_email_login_email_text, "not-an-email")
        // An address without a valid form is refused on the e-mail field, before any password is
        // asked for.
        tap(start, R.id.start_email_login_action_button)
        val emailField = shown<TextInputLayout>(start, R.id.start_email_login_email_layout)
        waitUntil("the e-mail error") { emailField.error == "Enter a valid email." }
        type(start, R.id.start_email_login_email_text, email)
        // The action button is tapped once for the e-mail and again for the password, so it drives
        // both steps.
        tap(start, R.id.start_email_login_action_button)
        type(start, R.id.start_email_login_password_text, "wrong-password")
        tap(start, R.id.start_email_login_action_button)
        val passwordField = shown<TextInputLayout>(start, R.id.start_email_login_password_layout)
        waitUntil("the wrong-password error") { passwordField.error == "Wrong password." }
        // Clearing the text removes the error at once, which is checked without waiting; an empty
        // password is then refused with the same text as a wrong one.
        type(start, R.id.start_email_login_password_text, "")
        assertNull(passwordField.error)
        tap(start, R.id.start_email_login_action_button)
        waitUntil("the empty-password error") { passwordField.error == "Wrong password." }
        // No attempt succeeded, so the user use case still holds no user after the logout in
        // loggedOutUser.
        assertNull(useCases().userUseCase.getUser())
    }

    @Test
    fun forgottenPasswordSendsAResetMail() {
        val email = loggedOutUser()
        val start = follow(launch(), StartActivity::class.java)
        // With a null password, the forgot-password link is reached before any password is sent.
        signInWithEmail(start, email, null)
        tap(start, R.id.start_email_login_forgot_password)
        val dialog = dialog<androidx.fragment.app.DialogFragment>(start, StartSendForgotPasswordDialog.DIALOG_TAG)
        tap(dialog.requireView(), "Send")
        // The note comes as a toast, and Robolectric's ShadowToast keeps the latest toast's text,
        // so the loop waits until that text names the user's address.
        waitUntil("the mail-sent note") { ShadowToast.getTextOfLatestToast() == "We sent an email to $email." }
    }

    @Test
    fun termsNotYetAcceptedAreAcceptedOnLogin() {
        // The user is created straight through the client API with a unique nanoTime address,
        // bypassing the sign-up screens, so its terms start out unaccepted.
        val email = "terms${System.nanoTime()}@example.com"
        await(useCases().clientApi.createUser(email, "secret123", "Tess", "Terms").toSingleDefault(Unit))
        val start = follow(launch(), StartActivity::class.java)
        signInWithEmail(start, email, "secret123")
        val terms = dialog<androidx.fragment.app.DialogFragment>(start, AcceptTermsAndConditionsDialog.DIALOG_TAG)
        tap(terms.requireView(), "I agree")
        tap(start, R.id.start_pickup_tutorial_button)
        follow(start, BookingFlowActivity::class.java)
        assertTrue(await(useCases().userUseCase.refreshUserSingle()).hasAcceptedTerms)
    }
}

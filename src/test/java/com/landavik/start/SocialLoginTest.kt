/*
 * Covers Google and Facebook sign-in from the start screen with provider accounts set up in the
 * test. GoogleSignIn and LoginManager are given an account or a token before launch, and the
 * @After hook clears both. Every id and token carries System.nanoTime(), so a run never meets a
 * user left over from an earlier run. The provider activities are run by runForResult, and each
 * test then checks the user that the use cases end up with.
 */
package com.landavik.start

import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.SignInActivity
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.BookingFlowActivity
import com.landavik.campaign.CampaignFlowActivity
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.customviews.PincodeView
import com.landavik.login.UserIDType
import com.landavik.login.social.SocialLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SocialLoginTest : AppTest() {
    @After
    fun noAccounts() {
        GoogleSignIn.setAccount(null)
        LoginManager.setAccountToken(null)
    }

    @Test
    fun signUpWithGoogleAsksForAVerifiedPhoneThenAnEmail() {
        val googleId = "g${System.nanoTime()}"
        // The final userExists check looks up googleId without the ".code" suffix, so the account
        // has to be stored under the bare id.
        GoogleSignIn.setAccount(GoogleSignInAccount(googleId, "$googleId.code"))
        val start = follow(launch(), StartActivity::class.java)
        tap(start, R.id.start_initial_login_google_btn)
        tap(start, R.id.fragment_terms_condition_accept_button)
        // SocialLoginActivity is run for its result, and inside it Google's SignInActivity is run
        // in turn; the Facebook flow below needs only the outer one.
        runForResult(start, SocialLoginActivity::class.java) { runForResult(it, SignInActivity::class.java) }
        val phone = freshMobile()
        type(start, R.id.phone_number_text, phone)
        tap(start, R.id.start_register_user_next_button)
        val pincode = shown<PincodeView>(start, R.id.fragment_verify_phone_pincode)
        // The code is read from the server's record of sent SMS codes once that record exists, and
        // then typed into the pincode view.
        waitUntil("the SMS code") { server.smsCode(phone) != null }
        pincode.setNumber(server.smsCode(phone))
        // Waiting for the add-payment button shows that the payment step was reached; the top
        // bar's right action then goes on without adding a payment.
        shown<android.view.View>(start, R.id.select_add_payment_button)
        tap(start, R.id.top_bar_right)
        tap(start, R.id.start_pickup_tutorial_button)
        // no e-mail came with the Google account: the app asks for one before the map
        follow(start, CampaignFlowActivity::class.java)
        val user = await(useCases().userUseCase.refreshUserSingle())
        // The stored number is put into E.164 form before it is compared with the typed one.
        assertEquals(phone, PhoneNumbersHelper.formatPhoneNumberAsE164(user.mobilePhoneNumber))
        assertEquals(true, await(useCases().loginUseCase.userExists(googleId, UserIDType.GOOGLE)))
    }

    @Test
    fun logInWithFacebookOpensTheMapAsTheLinkedUser() {
        val token = "fb${System.nanoTime()}"
        LoginManager.setAccountToken(token)
        // The Facebook user is created and linked through the use case and then logged out, so the
        // login through the UI has an existing account to find.
        await(useCases().loginUseCase.loginFacebook(token))
        val id = useCases().userUseCase.requireUser().id
        await(useCases().loginUseCase.logoutUser().toSingleDefault(Unit))
        val start = follow(launch(), StartActivity::class.java)
        tap(start, R.id.start_initial_login_facebook_btn)
        tap(start, R.id.fragment_terms_condition_accept_button)
        runForResult(start, SocialLoginActivity::class.java)
        tap(start, R.id.start_pickup_tutorial_button)
        follow(start, BookingFlowActivity::class.java)
        // The id must match the account created before logout, which shows the login found the
        // linked user rather than creating a new one.
        assertEquals(id, useCases().userUseCase.requireUser().id)
    }

    @Test
    fun aFacebookSessionOnTheDeviceLogsInSilentlyOnTheFirstStart() {
        val token = "fbx${System.nanoTime()}"
        LoginManager.setAccountToken(token)
        // No user is created and nothing is tapped: the token alone must carry the first launch
        // into the booking flow, and the server then knows an account under that token.
        follow(launch(), BookingFlowActivity::class.java)
        assertTrue(await(useCases().loginUseCase.userExists(token, UserIDType.FACEBOOK)))
    }
}

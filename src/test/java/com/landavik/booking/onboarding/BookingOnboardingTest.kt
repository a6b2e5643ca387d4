/*
 * Runs the booking onboarding screen on its own, started from its result contract's intent with
 * all four input flags false, and checks what it leaves on the server. One test takes a fresh
 * anonymous user through terms, name and phone; the other starts from a signed-up user and shows
 * that the pincode sends only the whole, correct code. Both read the SMS code from the test server
 * and end on RESULT_OK once the activity is finishing.
 */
package com.landavik.booking.onboarding

import android.app.Activity
import android.widget.TextView
import com.landavik.AppTest
import com.landavik.R
import com.landavik.content.booking.dialog.PhoneNumbersHelper
import com.landavik.customviews.PincodeView
import com.landavik.start.anonymousUser
import com.landavik.start.freshMobile
import com.landavik.start.shown
import com.landavik.start.tap
import com.landavik.start.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BookingOnboardingTest : AppTest() {
    /** The onboarding as the booking screen opens it before a first booking, for a new anonymous user. */
    private fun onboardingOfAnAnonymousUser(): Activity {
        anonymousUser()
        return start(BookingOnboardingActivity.ResultContract()
            .createIntent(app, BookingOnboardingActivity.ResultContract.Input(false, false, false, false)))
    }

    @Test
    fun termsNameAndVerifiedPhoneCompleteTheProfileBeforeBooking() {
        val onboarding = onboardingOfAnAnonymousUser()
        tap(onboarding, R.id.fragment_terms_condition_accept_button)
        type(onboarding, R.id.create_booking_user_details_name_text, "Olle Ek")
        val phone = freshMobile()
        type(onboarding, R.id.phone_number_text, phone)
        tap(onboarding, R.id.create_booking_user_details_save_button)
        val pincode = shown<PincodeView>(onboarding, R.id.fragment_verify_phone_pincode)
        waitUntil("the SMS code") { server.smsCode(phone) != null }
        pincode.setNumber(server.smsCode(phone))
        waitUntil("the onboarding to end") { onboarding.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        val user = await(useCases().userUseCase.refreshUserSingle())
        // The typed full name must come back split into first and last name, and the stored
        // number, put in E.164 form, must equal the one typed.
        assertEquals(listOf("Olle", "Ek", phone), listOf(user.firstName, user.lastName, PhoneNumbersHelper.formatPhoneNumberAsE164(user.mobilePhoneNumber)))
        assertTrue(user.hasAcceptedTerms)
    }

    @Test
    fun thePhoneIsVerifiedOnlyByTheWholeSentCode() {
        signedUpUser()
        val onboarding = start(BookingOnboardingActivity.ResultContract()
            .createIntent(app, BookingOnboardingActivity.ResultContract.Input(false, false, false, false)))
        val phone = freshMobile()
        type(onboarding, R.id.phone_number_text, phone)
        tap(onboarding, R.id.create_booking_user_details_save_button)
        val pincode = shown<PincodeView>(onboarding, R.id.fragment_verify_phone_pincode)
        waitUntil("the SMS code") { server.smsCode(phone) != null }
        val code = server.smsCode(phone)!!
        "123".forEach(pincode::numberEntered)
        pincode.setNumber("12")
        repeat(10) { frame(onboarding) }
        assertEquals("a short code is kept, not sent", "3", pincode.findViewById<TextView>(R.id.textViewDigitThree).text)
        repeat(3) { pincode.backspacePressed() }
        // A wrong code one above the sent one, wrapped at 10000 and padded to four digits: a sent
        // 0420 gives 0421, a sent 9999 gives 0000.
        pincode.setNumber("%04d".format((code.toInt() + 1) % 10000))
        // A refused code shows as the first digit field emptying; a frame is drawn on each poll so
        // the view can update.
        waitUntil("the wrong code to be refused") { frame(onboarding); pincode.findViewById<TextView>(R.id.textViewDigitOne).text.isEmpty() }
        assertFalse(await(useCases().userUseCase.refreshUserSingle()).phoneNumberVerified)
        pincode.setNumber(code)
        waitUntil("the onboarding to end") { frame(onboarding); onboarding.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        assertEquals(phone, PhoneNumbersHelper.formatPhoneNumberAsE164(await(useCases().userUseCase.refreshUserSingle()).mobilePhoneNumber))
    }
}

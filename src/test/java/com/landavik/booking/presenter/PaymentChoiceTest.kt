/*
 * Covers paying a trip with a stored card whose issuer asks for a 3-D Secure check. cardChosen
 * builds the shared starting point: a traveller with a card added through the client API, the
 * confirm card open, and the card picked in the payment dialog in place of "Pay in car". Each test
 * then sets what the 3-D Secure client will hand back, either a verified nonce or null, taps Book,
 * and returns the BraintreeActivity result to the booking screen. The server's bookings then show
 * whether the trip was booked.
 */
package com.landavik.booking.presenter

import android.view.View
import androidx.fragment.app.DialogFragment
import com.braintreepayments.api.ThreeDSecureClient
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.flowstate.BookingFlow
import com.landavik.content.booking.dialog.SelectPaymentDialog
import com.landavik.payment.braintree.BraintreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentChoiceTest : BookingAppTest() {

    /** A traveller with a card on the confirm card, the card chosen to pay: the booking screen and its Book button. */
    private fun cardChosen(): Pair<BookingFlowActivity, View> {
        travellerWithPhone()
        // The card is added before the booking screen opens, so the payment dialog already lists
        // it.
        await(useCases().clientApi.addPayment("nonce-card", "braintree", "CreditCard", false, "device", null))
        val booking = bookingScreen(signUp = false)
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Pay in car")
        val payments = dialog<DialogFragment>(booking, SelectPaymentDialog.DIALOG_TAG).requireView()
        tap(payments, "Visa")
        // Book is only returned once the card's brand shows on the screen and the button is
        // enabled, so the click in each test uses the chosen card.
        waitUntil("the card chosen") { texts(booking).any { it.startsWith("Visa") } && book.isEnabled }
        return booking to book
    }

    @Test
    fun iChooseACardToPayTheTripAndPassItsIssuersCheck() {
        val (booking, book) = cardChosen()
        // Set before the click so the check started by Book yields this verified nonce.
        ThreeDSecureClient.setVerifiedNonce("nonce-card-verified")
        book.performClick()
        // the card's issuer asks for 3-D Secure; the app books again with the verified card
        returnResult(booking, follow(booking, BraintreeActivity::class.java))
        // The booking goes to the server after the check, so the wait is stretched to 20 seconds.
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertEquals("Visa", serverBookings().single().paymentData().brand)
    }

    @Test
    fun aCancelledCardCheckLeavesTheTripUnbookedOnTheConfirmCard() {
        val (booking, book) = cardChosen()
        // With no verified nonce the check ends without a card to book with.
        ThreeDSecureClient.setVerifiedNonce(null)
        book.performClick()
        returnResult(booking, follow(booking, BraintreeActivity::class.java))
        // The flow must come back to CONFIRM_BOOKING with Book visible again, and the server must
        // hold no booking.
        waitUntil("the confirm card back") { BookingFlow.getInstance().state == BookingFlow.State.CONFIRM_BOOKING && book.isShown }
        assertTrue(serverBookings().isEmpty())
    }
}

package com.landavik.booking.presenter

import android.view.View
import androidx.fragment.app.DialogFragment
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.content.booking.dialog.SelectPaymentDialog
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentChoiceTest : BookingAppTest() {

    @Test
    fun iChooseACardToPayTheTrip() {
        travellerWithPhone()
        await(useCases().clientApi.addPayment("nonce-card", "braintree", "CreditCard", false, "device", null))
        val booking = bookingScreen(signUp = false)
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Pay in car")
        val payments = dialog<DialogFragment>(booking, SelectPaymentDialog.DIALOG_TAG).requireView()
        tap(payments, "Visa")
        waitUntil("the card chosen") { texts(booking).any { it.startsWith("Visa") } && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertEquals("Visa", serverBookings().single().paymentData().brand)
    }
}

package com.landavik.booking.presenter

import androidx.fragment.app.DialogFragment
import com.landavik.booking.BookingAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VoucherBookingTest : BookingAppTest() {

    @Test
    fun iUseAVoucherOnABooking() {
        travellerWithPhone()
        val api = useCases().clientApi
        await(api.addPayment("nonce-card", "braintree", "CreditCard", true, "device", null))
        await(api.addVoucherCode("TACK100"))
        val booking = bookingScreen(signUp = false)
        val book = confirmCard(booking, "Klostergatan 45")
        // the card offers the voucher by itself
        tap(dialog<DialogFragment>(booking, "VoucherAvailableDialog").requireView(), "Use voucher")
        waitUntil("the trip paid by the voucher") { "0 kr" in texts(booking) && "100 kr" in texts(booking) && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertTrue(serverBookings().single().hasVoucher())
        assertEquals(0, await(api.getVouchers()).vouchers.size)
    }
}

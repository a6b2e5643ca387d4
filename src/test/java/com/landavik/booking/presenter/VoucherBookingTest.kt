/*
 * Checks how vouchers reach a booking from the confirm card: taken from the card's own offer,
 * picked from its Vouchers row, or added as a new code there. offeredVoucher sets up a traveller
 * with a stored card and the code TACK100 through the client API before opening the card. That
 * makes the card offer the voucher by itself. A voucher worth more than the trip brings up a
 * warning that must be accepted before the card shows the trip paid.
 */
package com.landavik.booking.presenter

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.booking.BookingFlowActivity
import com.landavik.vouchers.dialogs.AddVoucherDialog
import com.landavik.vouchers.dialogs.SelectVoucherDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VoucherBookingTest : BookingAppTest() {

    /** A traveller with a card and the voucher TACK100 on the confirm card to Klostergatan 45, which offers the voucher; answers the booking screen and the card's Book button. */
    private fun offeredVoucher(): Pair<BookingFlowActivity, View> {
        // The payment and voucher are added through the client API before the screen opens, so the
        // card sees both when it loads.
        travellerWithPhone()
        val api = useCases().clientApi
        // await blocks until the call completes, so the card is stored before the voucher code is
        // added.
        await(api.addPayment("nonce-card", "braintree", "CreditCard", true, "device", null))
        await(api.addVoucherCode("TACK100"))
        val booking = bookingScreen(signUp = false)
        // The card's Book button comes back paired with the booking screen, so callers can
        // destructure both.
        return booking to confirmCard(booking, "Klostergatan 45")
    }

    @Test
    fun iUseAVoucherOnABooking() {
        val (booking, book) = offeredVoucher()
        // the card offers the voucher by itself
        tap(dialog<DialogFragment>(booking, "VoucherAvailableDialog").requireView(), "Use voucher")
        // Both amounts must be on the card and Book enabled again before the click, so the voucher
        // is part of the booking.
        waitUntil("the trip paid by the voucher") { "0 kr" in texts(booking) && "100 kr" in texts(booking) && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertTrue(serverBookings().single().hasVoucher())
        // The voucher is used up by the booking, so the client API lists none afterwards.
        assertEquals(0, await(useCases().clientApi.getVouchers()).vouchers.size)
    }

    @Test
    fun iChooseAVoucherFromTheCardsVouchersRow() {
        val (booking, _) = offeredVoucher()
        // Declining the offer leaves the voucher unused, so it can then be picked by hand from the
        // row.
        tap(dialog<DialogFragment>(booking, "VoucherAvailableDialog").requireView(), "Not now")
        tap(booking, "Vouchers")
        tap(dialog(booking, SelectVoucherDialog::class.java).requireView(), "100 SEK")
        // worth more than the trip: the app asks first
        tap(dialog<DialogFragment>(booking, SelectVoucherDialog.DIALOG_VOUCHER_WARNING_TAG).requireView(), "Continue")
        // After Continue the card shows the same amounts as when the offer is taken directly.
        waitUntil("the trip paid by the voucher") { "0 kr" in texts(booking) && "100 kr" in texts(booking) }
    }

    @Test
    fun aFirstVoucherCodeAddedFromTheCardIsOffered() {
        // No voucher code is added up front here, so no offer dialog appears and the Vouchers row
        // is tapped directly.
        travellerWithPhone()
        await(useCases().clientApi.addPayment("nonce-card", "braintree", "CreditCard", true, "device", null))
        val booking = bookingScreen(signUp = false)
        confirmCard(booking, "Klostergatan 45")
        tap(booking, "Vouchers")
        dialog(booking, SelectVoucherDialog::class.java).requireView().findViewById<View>(R.id.add_voucher_code).performClick()
        val add = dialog(booking, AddVoucherDialog::class.java).requireView()
        add.findViewById<EditText>(R.id.dialog_add_voucher_code_text).setText("TACK100")
        tap(add, "Add")
        // The new code's voucher is applied straight away, and the warning about its value comes
        // up as in the test above.
        tap(dialog<DialogFragment>(booking, SelectVoucherDialog.DIALOG_VOUCHER_WARNING_TAG).requireView(), "Continue")
        waitUntil("the trip paid by the voucher") { "0 kr" in texts(booking) && "100 kr" in texts(booking) }
    }
}

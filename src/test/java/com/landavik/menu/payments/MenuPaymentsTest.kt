/*
 * Exercises the payments page reached from the menu, from adding and editing cards to voucher
 * codes and the e-mail step. Cards come through a Braintree activity that opens the drop-in
 * activity. Each result is handed back in turn, inner activity first, while a static picked nonce
 * stands in for the card entry. Edits made in EditPaymentDialog are checked on the server after
 * the dialog is cancelled, and vouchers through the voucher use case. A user without an e-mail
 * must give one before the card flow starts.
 */
package com.landavik.menu.payments

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.DropInActivity
import com.braintreepayments.api.DropInClient
import com.landavik.R
import com.landavik.menu.MenuAppTest
import com.landavik.payment.EditPaymentDialog
import com.landavik.payment.braintree.BraintreeActivity
import com.landavik.vouchers.dialogs.AddVoucherDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MenuPaymentsTest : MenuAppTest() {
    @Test
    fun aUserAddsACardNamesItMakesItDefaultAndDeletesIt() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_payment).performClick()
        waitUntil("payments") { texts(menu).contains("Add payment") }
        // The nanoTime suffix keeps the nonce unique per run, and the finally block clears it so
        // later tests get no picked card.
        DropInClient.setPickedNonce(CardNonce("card-${System.nanoTime()}"))
        try {
            tap(menu.window.decorView, "Add payment")
            val braintree = follow(menu, BraintreeActivity::class.java)
            // The drop-in result returns to the Braintree activity first, and only then does that
            // activity's result reach the menu.
            returnResult(braintree, follow(braintree, DropInActivity::class.java))
            returnResult(menu, braintree)
        } finally {
            DropInClient.setPickedNonce(null)
        }
        waitUntil("the card listed") { texts(menu).contains("Visa") }
        // single fails unless exactly one stored payment has the brand Visa.
        val card = await(useCases().clientApi.getPayments()).payments.single { it.brand == "Visa" }

        tap(menu.window.decorView, "Visa")
        val edit = dialog(menu, EditPaymentDialog::class.java)
        edit.requireView().findViewById<EditText>(R.id.edit_payment_name_text).setText("Work card")
        edit.requireView().findViewById<CompoundButton>(R.id.edit_payment_default_switch).isChecked = true
        // Cancelling the dialog is what stores the new name and the default flag, as the checks
        // against the server below require.
        edit.dialog!!.cancel()
        waitUntil("the new name") { texts(menu).contains("Work card") }
        val stored = await(useCases().clientApi.getPayments())
        assertEquals(card.id, stored.defaultPaymentId)
        assertEquals("Work card", stored.payments.single { it.id == card.id }.label)

        tap(menu.window.decorView, "Work card")
        tap(dialog(menu, EditPaymentDialog::class.java).requireView(), "Delete")
        waitUntil("the card gone") { !texts(menu).contains("Work card") }
        // After the delete only one payment without a brand is left on the server.
        assertEquals(listOf(null), await(useCases().clientApi.getPayments()).payments.map { it.brand })
    }

    @Test
    fun anotherDefaultPaymentKeepsTheOldDefaultsName() {
        // A user on the business domain starts with an invoice payment labelled Bolaget AB,
        // besides pay in car.
        val menu = openMenu { signedUpUser(domain = "bolaget.example") }
        menu.findViewById<View>(R.id.menu_initial_item_payment).performClick()
        waitUntil("payments") { texts(menu).contains("Bolaget AB") }
        // The pay-in-car payment is the single one whose type is null.
        val inCar = await(useCases().clientApi.getPayments()).payments.single { it.type == null }
        tap(menu.window.decorView, "Pay in car")
        val edit = dialog(menu, EditPaymentDialog::class.java)
        edit.requireView().findViewById<CompoundButton>(R.id.edit_payment_default_switch).isChecked = true
        edit.dialog!!.cancel()
        waitUntil("the new default") { await(useCases().clientApi.getPayments()).defaultPaymentId == inCar.id }
        // The invoice payment, read through the payments use case, must keep its label after
        // losing the default.
        assertEquals("Bolaget AB", await(useCases().paymentsUseCase.getPaymentsSingle()).single { it.type == "invoice" }.label)
    }

    @Test
    fun aUserAddsAVoucherCodeAndSeesTheVoucher() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_payment).performClick()
        waitUntil("payments") { texts(menu).contains("Add new code") }
        tap(menu.window.decorView, "Add new code")
        val add = dialog(menu, AddVoucherDialog::class.java).requireView()
        // The code is typed in lower case and still accepted, so code matching ignores case for
        // this code.
        add.findViewById<EditText>(R.id.dialog_add_voucher_code_text).setText("tack100")
        tap(add, "Add")
        waitUntil("the voucher listed") { texts(menu).any { it.startsWith("100") } }
        // The voucher store (Realm) holds what the server gave.
        val voucher = await(useCases().voucherUseCase.getVouchers()).single()
        // The delta of 0.0 asks for an exact amount of 100.
        assertEquals(100.0, voucher.amount, 0.0)
        assertEquals("SEK", voucher.currency)
    }

    @Test
    fun aVoucherCodeIsRequiredAndMustBeKnown() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_payment).performClick()
        waitUntil("payments") { texts(menu).contains("Add new code") }
        tap(menu.window.decorView, "Add new code")
        val add = dialog(menu, AddVoucherDialog::class.java).requireView()
        tap(add, "Add")
        // Tapping Add with an empty field sets the required error without any server call.
        assertEquals("Required", error(add.findViewById(R.id.dialog_add_voucher_code_layout)))
        add.findViewById<EditText>(R.id.dialog_add_voucher_code_text).setText("NOSUCHCODE")
        tap(add, "Add")
        // An unknown code is refused asynchronously, so the test waits for the error text, and
        // nothing is then stored.
        waitUntil("the code refused") { error(add.findViewById(R.id.dialog_add_voucher_code_layout)) == "The code is not valid." }
        assertTrue(await(useCases().voucherUseCase.getVouchers()).isEmpty())
    }

    @Test
    fun aUserWithoutEmailGivesOneBeforeAddingACard() {
        val menu = openMenuWithoutEmail()
        menu.findViewById<View>(R.id.menu_initial_item_payment).performClick()
        waitUntil("payments") { texts(menu).contains("Add payment") }
        tap(menu.window.decorView, "Add payment")
        // The safe call allows for the e-mail field not being in the layout yet while the wait
        // polls.
        waitUntil("the e-mail step") { menu.findViewById<View>(R.id.add_email_input_text)?.isShown == true }
        val email = "anna${System.nanoTime()}@example.com"
        menu.findViewById<EditText>(R.id.add_email_input_text).setText(email)
        menu.findViewById<View>(R.id.add_email_save_button).performClick()
        // Saving the e-mail must lead on to the Braintree activity, and the server must already
        // hold the new address.
        follow(menu, BraintreeActivity::class.java)
        assertEquals(email, await(useCases().userUseCase.fetchUser()).email)
    }
}

package com.landavik.menu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.DropInActivity
import com.braintreepayments.api.DropInClient
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.BookingFlowActivity
import com.landavik.content.booking.dialog.EditFavoriteDialog
import com.landavik.discount.ActiveDiscountDialog
import com.landavik.discount.AddCampaignCodeDialog
import com.landavik.menu.about.MenuAboutFragment
import com.landavik.menu.logout.LogoutActivity
import com.landavik.menu.favorites.MenuFavoritesAddFragment
import com.landavik.menu.favorites.MenuFavoritesFragment
import com.landavik.network.FavoriteAddress
import com.landavik.payment.EditPaymentDialog
import com.landavik.payment.braintree.BraintreeActivity
import com.landavik.start.StartActivity
import com.landavik.user.profile.ChangePasswordDialog
import com.landavik.user.profile.UpdateUserInfoDialog
import com.landavik.user.profile.UserActionsDialog
import com.landavik.vouchers.dialogs.AddVoucherDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MenuTest : AppTest() {
    /**
     * A logged-in user ([signUp], a fresh one by default) on the booking screen opens the menu with
     * the intent the app builds for it, and sees [name] on the profile row.
     */
    private fun openMenu(name: String = "Test Traveller", signUp: () -> Unit = { signedUpUser() }): Activity {
        signUp()
        return showMenu(follow(launch(), BookingFlowActivity::class.java), name)
    }

    private fun showMenu(from: Activity, name: String): Activity {
        val menu = start(MenuActivity.ResultContract().createIntent(from, Unit))
        waitUntil("the menu") { texts(menu).contains(name) }
        return menu
    }

    private fun profileAction(menu: Activity, action: String) {
        menu.findViewById<View>(R.id.menu_initial_profile).performClick()
        tap(dialog(menu, UserActionsDialog::class.java).requireView(), action)
    }

    private fun error(layout: View) = (layout as TextInputLayout).error?.toString()

    @Test
    fun aUserAddsAHomeAddressAndDeletesIt() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_favorite).performClick()
        waitUntil("favourites") { fragment(menu, MenuFavoritesFragment::class.java)?.view?.isShown == true }
        menu.findViewById<View>(R.id.menu_favorites_add_button).performClick()
        waitUntil("the search") { fragment(menu, MenuFavoritesAddFragment::class.java)?.view?.isShown == true }
        menu.findViewById<EditText>(R.id.menu_favorites_add_search).setText("Kungsgatan 15")
        val results = menu.findViewById<View>(R.id.menu_favorites_add_rv)
        waitUntil("a result") { texts(results).contains("Kungsgatan 15") }
        tap(results, "Kungsgatan 15")
        dialog(menu, EditFavoriteDialog::class.java).requireView().findViewById<View>(R.id.home_button).performClick()

        waitUntilTimed("the home address listed") { fragment(menu, MenuFavoritesFragment::class.java)?.view?.let { texts(it).contains("Home") } == true }
        val saved = await(useCases().clientApi.getFavorites()).single()
        assertEquals(FavoriteAddress.Scope.HOME, saved.scope())
        assertEquals("Kungsgatan", saved.toAddress().streetName)

        tap(menu.window.decorView, "Home")
        tap(dialog(menu, EditFavoriteDialog::class.java).requireView(), "Delete")
        waitUntil("the address gone") { await(useCases().clientApi.getFavorites()).isEmpty() }
        waitUntil("the empty list") { !texts(menu).contains("Home") }
    }

    @Test
    fun aUserAddsACardNamesItMakesItDefaultAndDeletesIt() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_payment).performClick()
        waitUntil("payments") { texts(menu).contains("Add payment") }
        DropInClient.setPickedNonce(CardNonce("card-${System.nanoTime()}"))
        try {
            tap(menu.window.decorView, "Add payment")
            val braintree = follow(menu, BraintreeActivity::class.java)
            returnResult(braintree, follow(braintree, DropInActivity::class.java))
            returnResult(menu, braintree)
        } finally {
            DropInClient.setPickedNonce(null)
        }
        waitUntil("the card listed") { texts(menu).contains("Visa") }
        val card = await(useCases().clientApi.getPayments()).payments.single { it.brand == "Visa" }

        tap(menu.window.decorView, "Visa")
        val edit = dialog(menu, EditPaymentDialog::class.java)
        edit.requireView().findViewById<EditText>(R.id.edit_payment_name_text).setText("Work card")
        edit.requireView().findViewById<CompoundButton>(R.id.edit_payment_default_switch).isChecked = true
        edit.dialog!!.cancel()
        waitUntil("the new name") { texts(menu).contains("Work card") }
        val stored = await(useCases().clientApi.getPayments())
        assertEquals(card.id, stored.defaultPaymentId)
        assertEquals("Work card", stored.payments.single { it.id == card.id }.label)

        tap(menu.window.decorView, "Work card")
        tap(dialog(menu, EditPaymentDialog::class.java).requireView(), "Delete")
        waitUntil("the card gone") { !texts(menu).contains("Work card") }
        assertEquals(listOf(null), await(useCases().clientApi.getPayments()).payments.map { it.brand })
    }

    @Test
    fun aUserAddsAVoucherCodeAndSeesTheVoucher() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_payment).performClick()
        waitUntil("payments") { texts(menu).contains("Add new code") }
        tap(menu.window.decorView, "Add new code")
        val add = dialog(menu, AddVoucherDialog::class.java).requireView()
        add.findViewById<EditText>(R.id.dialog_add_voucher_code_text).setText("tack100")
        tap(add, "Add")
        waitUntil("the voucher listed") { texts(menu).any { it.startsWith("100") } }
        // The voucher store (Realm) holds what the server gave.
        val voucher = await(useCases().voucherUseCase.getVouchers()).single()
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
        assertEquals("Required", error(add.findViewById(R.id.dialog_add_voucher_code_layout)))
        add.findViewById<EditText>(R.id.dialog_add_voucher_code_text).setText("NOSUCHCODE")
        tap(add, "Add")
        waitUntil("the code refused") { error(add.findViewById(R.id.dialog_add_voucher_code_layout)) == "The code is not valid." }
        assertTrue(await(useCases().voucherUseCase.getVouchers()).isEmpty())
    }

    @Test
    fun aUserActivatesACampaignCode() {
        val menu = openMenu()
        profileAction(menu, "Taxi card")
        val add = dialog(menu, AddCampaignCodeDialog::class.java).requireView()
        add.findViewById<EditText>(R.id.dialog_add_campaign_code_text).setText("SOMMAR10")
        tap(add, "Add")
        waitUntil("the active discount") { fragment(menu, ActiveDiscountDialog::class.java)?.view?.let { texts(it).contains("Sommarrabatt 10 %") } == true }
        assertEquals("Sommarrabatt 10 %", await(useCases().discountUseCase.activeDiscount).name)
    }

    @Test
    fun aCampaignCodeIsRequiredAndMustBeKnown() {
        val menu = openMenu()
        profileAction(menu, "Taxi card")
        val add = dialog(menu, AddCampaignCodeDialog::class.java).requireView()
        tap(add, "Add")
        assertEquals("Required", error(add.findViewById(R.id.dialog_add_campaign_code_layout)))
        add.findViewById<EditText>(R.id.dialog_add_campaign_code_text).setText("NOSUCHCODE")
        tap(add, "Add")
        waitUntil("the code refused") { error(add.findViewById(R.id.dialog_add_campaign_code_layout)) == "The code is not valid." }
    }

    @Test
    fun aUserEditsNameAndEmailAndTurnsPushNotificationsOff() {
        val menu = openMenu {
            signedUpUser()
            // A user whose phone number is verified, as sign-up asks for
            val phone = "+4670" + (1_000_000 + System.nanoTime() % 9_000_000)
            val number = PhoneNumberUtil.getInstance().parse(phone, "SE")
            await(useCases().clientApi.requestUserVerification(number))
            await(useCases().clientApi.verifyPhoneNumber(number, server.smsCode(phone)))
            await(useCases().userUseCase.refreshUserSingle())
        }
        profileAction(menu, "Edit profile")
        val edit = dialog(menu, UpdateUserInfoDialog::class.java).requireView()
        val email = "anna${System.nanoTime()}@example.com"
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_name_text).setText("Anna Berg")
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_email_text).setText(email)
        tap(edit, "Save")
        waitUntil("the new name") { texts(menu).contains("Anna Berg") }
        val user = await(useCases().userUseCase.fetchUser())
        assertEquals(listOf("Anna", "Berg", email), listOf(user.firstName, user.lastName, user.email))

        menu.findViewById<View>(R.id.menu_initial_item_about).performClick()
        waitUntil("about") { fragment(menu, MenuAboutFragment::class.java)?.view?.isShown == true }
        menu.findViewById<CompoundButton>(R.id.menu_about_item_push).performClick()
        waitUntil("push off on the server") { !await(useCases().userUseCase.fetchUser()).wantPushNotification1 }
    }

    private fun openChangePassword(menu: Activity): View {
        profileAction(menu, "Edit profile")
        dialog(menu, UpdateUserInfoDialog::class.java).requireView()
            .findViewById<TextInputLayout>(R.id.dialog_edit_userinfo_password_layout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        return dialog(menu, ChangePasswordDialog::class.java).requireView()
    }

    @Test
    fun aUserChangesThePassword() {
        lateinit var email: String
        val menu = openMenu { email = signedUpUser("secret123") }
        val change = openChangePassword(menu)
        change.findViewById<EditText>(R.id.dialog_change_password_old_text).setText("secret123")
        change.findViewById<EditText>(R.id.dialog_change_password_new_text).setText("newsecret456")
        tap(change, "Save")
        waitUntil("the check mark") { change.findViewById<View>(R.id.checkmark)?.isShown == true }
        assertEquals("Test", await(useCases().loginUseCase.loginUser(email, "newsecret456")).firstName)
    }

    @Test
    fun aPasswordChangeNeedsBothFieldsALongEnoughNewOneAndTheRightCurrentOne() {
        val menu = openMenu()
        val change = openChangePassword(menu)
        val old = change.findViewById<View>(R.id.dialog_change_password_old_layout)
        val new = change.findViewById<View>(R.id.dialog_change_password_new_layout)
        tap(change, "Save")
        assertEquals(listOf("Required", "Required"), listOf(error(old), error(new)))
        change.findViewById<EditText>(R.id.dialog_change_password_old_text).setText("wrongpass1")
        change.findViewById<EditText>(R.id.dialog_change_password_new_text).setText("short")
        tap(change, "Save")
        assertEquals(listOf(null, "At least 8 characters"), listOf(error(old), error(new)))
        change.findViewById<EditText>(R.id.dialog_change_password_new_text).setText("newsecret456")
        tap(change, "Save")
        waitUntil("the current password refused") { error(old) == "Wrong password." }
    }

    @Test
    fun aUserSignsOutAndIsBackOnTheStartScreen() {
        val menu = openMenu()
        profileAction(menu, "Sign out")
        follow(menu, StartActivity::class.java)
        assertNull(useCases().userUseCase.getUser())
        follow(launch(), StartActivity::class.java)
    }

    @Test
    fun aUserWithoutEmailOrPasswordAddsBothBeforeSigningOut() {
        // A user who skipped sign-up on the start screen and, when booking, accepted the terms and gave a name
        val start = follow(launch(), StartActivity::class.java)
        await(useCases().loginUseCase.loginEmptyUser().toSingleDefault(Unit))
        await(useCases().userUseCase.acceptTermsAndConditions().toSingleDefault(Unit))
        await(useCases().userUseCase.updateUser { it.firstName = "Anna" })
        val menu = showMenu(start, "Anna")
        profileAction(menu, "Sign out")
        val logout = follow(menu, LogoutActivity::class.java)
        val email = "anna${System.nanoTime()}@example.com"
        waitUntil("add e-mail") { logout.findViewById<View>(R.id.add_email_input_text)?.isShown == true }
        logout.findViewById<EditText>(R.id.add_email_input_text).setText(email)
        logout.findViewById<View>(R.id.add_email_save_button).performClick()
        waitUntil("add password") { logout.findViewById<View>(R.id.add_password_input_text)?.isShown == true }
        logout.findViewById<EditText>(R.id.add_password_input_text).setText("secret4567")
        logout.findViewById<View>(R.id.add_password_save_button).performClick()
        follow(logout, StartActivity::class.java)
        assertEquals("Anna", await(useCases().loginUseCase.loginUser(email, "secret4567")).firstName)
    }

    @Test
    fun theAboutScreenCallsMailsAndShowsVersionAndLicences() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_about).performClick()
        waitUntil("about") { fragment(menu, MenuAboutFragment::class.java)?.view?.isShown == true }
        assertTrue(texts(menu).contains("Version 3.15.1"))
        menu.findViewById<View>(R.id.menu_about_item_call).performClick()
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+4636100100", call.action to call.dataString)
        menu.findViewById<View>(R.id.menu_about_item_email).performClick()
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("kundservice@landavik.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        menu.findViewById<View>(R.id.menu_about_item_licenses).performClick()
        waitUntil("the licences") { texts(menu).containsAll(listOf("androidx.appcompat", "Apache License 2.0")) }
    }
}

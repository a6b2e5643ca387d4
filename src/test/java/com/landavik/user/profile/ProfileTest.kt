/*
 * Tests the profile pages of the menu. UpdateUserInfoDialog edits name, e-mail, phone and
 * password, and the about page switches push notifications. Each test opens the dialog through
 * profileAction, fills its fields and taps Save. Field errors are read from the TextInputLayouts,
 * and outcomes are checked against the server through the user and login use cases. A changed
 * phone number goes on to a verification dialog fed with the SMS code the test server records. The
 * password can also be changed through a separate dialog opened from the password field's end
 * icon.
 */
package com.landavik.user.profile

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.landavik.R
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog
import com.landavik.customviews.PincodeView
import com.landavik.menu.MenuAppTest
import com.landavik.menu.about.MenuAboutFragment
import com.landavik.start.freshMobile
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileTest : MenuAppTest() {
    @Test
    fun aUserWithoutAPhoneNumberEditsNameAndEmailAndTurnsPushNotificationsOff() {
        val menu = openMenu()
        profileAction(menu, "Edit profile")
        val edit = dialog(menu, UpdateUserInfoDialog::class.java).requireView()
        val email = "anna${System.nanoTime()}@example.com"
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_name_text).setText("Anna Berg")
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_email_text).setText(email)
        tap(edit, "Save")
        waitUntil("the new name") { texts(menu).contains("Anna Berg") }
        val user = await(useCases().userUseCase.fetchUser())
        // The full name is split at the space into first and last name, stored with the new
        // e-mail.
        assertEquals(listOf("Anna", "Berg", email), listOf(user.firstName, user.lastName, user.email))

        menu.findViewById<View>(R.id.menu_initial_item_about).performClick()
        // The about fragment may not exist yet, hence the safe calls while polling.
        waitUntil("about") { fragment(menu, MenuAboutFragment::class.java)?.view?.isShown == true }
        menu.findViewById<CompoundButton>(R.id.menu_about_item_push).performClick()
        // The switch starts on, so one click must turn push notifications off on the server.
        waitUntil("push off on the server") { !await(useCases().userUseCase.fetchUser()).wantPushNotification1 }
    }

    @Test
    fun aProfileNeedsANameAndAValidEmailNotUsedByAnotherAccount() {
        // signedUpUser answers the new account's e-mail, which is typed below as the address
        // already in use.
        val taken = signedUpUser()
        val menu = openMenu()
        profileAction(menu, "Edit profile")
        val edit = dialog(menu, UpdateUserInfoDialog::class.java).requireView()
        val name = edit.findViewById<View>(R.id.dialog_edit_userinfo_name_layout)
        val email = edit.findViewById<View>(R.id.dialog_edit_userinfo_email_layout)
        // A name of a single space counts as missing.
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_name_text).setText(" ")
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_email_text).setText("anna.example.com")
        tap(edit, "Save")
        // Both local errors appear on one save, before anything is sent.
        assertEquals(listOf("Required", "Enter a valid email."), listOf(error(name), error(email)))
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_name_text).setText("Anna Berg")
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_email_text).setText(taken)
        tap(edit, "Save")
        waitUntil("the e-mail refused") { error(email) == "This email is already in use." }
        // The refused save leaves the stored first name at Test.
        assertEquals("Test", await(useCases().userUseCase.fetchUser()).firstName)
    }

    @Test
    fun aUserChangesThePhoneNumberAndVerifiesItByTheSmsCode() {
        val menu = openMenu()
        profileAction(menu, "Edit profile")
        val edit = dialog(menu, UpdateUserInfoDialog::class.java).requireView()
        val phone = freshMobile()
        edit.findViewById<EditText>(R.id.phone_number_text).setText(phone)
        tap(edit, "Save")
        val verify = dialog(menu, VerifyPhoneNumberDialog::class.java).requireView()
        // The server records the code it sends to the number, so the wait polls until one exists.
        waitUntil("the SMS") { server.smsCode(phone) != null }
        verify.findViewById<PincodeView>(R.id.dialog_verify_user_pincode_view).setNumber(server.smsCode(phone))
        // The number is only stored on the user once the code has been entered.
        waitUntil("the number verified") { await(useCases().userUseCase.fetchUser()).phoneNumber == phone }
    }

    @Test
    fun aUserWithoutAPasswordSetsOneWithTheEmail() {
        // This user has no e-mail, so saving one together with a password sets up login.
        val menu = openMenuWithoutEmail()
        profileAction(menu, "Edit profile")
        val edit = dialog(menu, UpdateUserInfoDialog::class.java).requireView()
        val email = "anna${System.nanoTime()}@example.com"
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_email_text).setText(email)
        edit.findViewById<EditText>(R.id.dialog_edit_userinfo_password_text).setText("secret123")
        tap(edit, "Save")
        // The dialog's fragment being gone shows the save finished.
        waitUntil("the profile saved") { fragment(menu, UpdateUserInfoDialog::class.java) == null }
        // Logging in with the new e-mail and password must succeed and answer the user.
        assertEquals("Anna", await(useCases().loginUseCase.loginUser(email, "secret123")).firstName)
    }

    /**
     * Opens the edit dialog, clicks the end icon inside the password layout and answers the view
     * of the change password dialog this brings up.
     */
    private fun openChangePassword(menu: Activity): View {
        profileAction(menu, "Edit profile")
        dialog(menu, UpdateUserInfoDialog::class.java).requireView()
            .findViewById<TextInputLayout>(R.id.dialog_edit_userinfo_password_layout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        return dialog(menu, ChangePasswordDialog::class.java).requireView()
    }

    @Test
    fun aUserChangesThePassword() {
        // lateinit is needed since the e-mail is only assigned inside the block run by openMenu.
        lateinit var email: String
        val menu = openMenu { email = signedUpUser("secret123") }
        val change = openChangePassword(menu)
        change.findViewById<EditText>(R.id.dialog_change_password_old_text).setText("secret123")
        change.findViewById<EditText>(R.id.dialog_change_password_new_text).setText("newsecret456")
        tap(change, "Save")
        // The check mark is shown once the server has accepted the change, and the new password
        // then logs in.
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
        // Saving with both fields empty marks both as required.
        assertEquals(listOf("Required", "Required"), listOf(error(old), error(new)))
        change.findViewById<EditText>(R.id.dialog_change_password_old_text).setText("wrongpass1")
        change.findViewById<EditText>(R.id.dialog_change_password_new_text).setText("short")
        tap(change, "Save")
        // Once filled, the current field loses its error, while a five-letter new password fails
        // the six-character minimum.
        assertEquals(listOf(null, "At least 6 characters"), listOf(error(old), error(new)))
        change.findViewById<EditText>(R.id.dialog_change_password_new_text).setText("newsecret456")
        tap(change, "Save")
        // A wrong current password is only refused by the server, so the test waits for that
        // error.
        waitUntil("the current password refused") { error(old) == "Wrong password." }
    }
}

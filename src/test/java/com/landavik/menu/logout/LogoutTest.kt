/*
 * Checks signing out from the menu's profile actions. A normal user lands on the start screen with
 * no stored user, and a relaunch also opens the start screen. A user who lacks an e-mail and a
 * password is first sent through the logout screen to add both. The test then logs in with the new
 * credentials to prove they were saved.
 */
package com.landavik.menu.logout

import android.view.View
import android.widget.EditText
import com.landavik.R
import com.landavik.menu.MenuAppTest
import com.landavik.start.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LogoutTest : MenuAppTest() {
    @Test
    fun aUserSignsOutAndIsBackOnTheStartScreen() {
        val menu = openMenu()
        profileAction(menu, "Sign out")
        follow(menu, StartActivity::class.java)
        assertNull(useCases().userUseCase.getUser())
        // A fresh launch after sign-out must also go to the start screen rather than the menu.
        follow(launch(), StartActivity::class.java)
    }

    @Test
    fun aUserWithoutEmailOrPasswordAddsBothBeforeSigningOut() {
        val menu = openMenuWithoutEmail()
        profileAction(menu, "Sign out")
        val logout = follow(menu, LogoutActivity::class.java)
        // nanoTime makes the address unique per run, so the server never already has it.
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
}

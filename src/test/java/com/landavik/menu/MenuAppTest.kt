/*
 * Base class for the menu tests. openMenu signs a user in, places them at the pickup, launches the
 * app to the booking screen and starts MenuActivity from there, then waits for the expected name.
 * openMenuWithoutEmail reaches the menu from the start screen instead, after logging in an empty
 * user, accepting the terms and setting only a first name. profileAction and error are shared
 * helpers for the profile actions dialog and for the error texts of input fields.
 */
package com.landavik.menu

import android.app.Activity
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.landavik.AppTest
import com.landavik.R
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.standAtPickup
import com.landavik.start.StartActivity
import com.landavik.user.profile.UserActionsDialog

/** Opens the menu as a logged-in user would, for the tests of the menu's screens. */
abstract class MenuAppTest : AppTest() {
    /**
     * A logged-in user ([signUp], a fresh one by default) on the booking screen opens the menu (with
     * the intent its menu button sends) and sees [name] on the menu's profile row.
     */
    fun openMenu(name: String = "Test Traveller", signUp: () -> Unit = { signedUpUser() }): Activity {
        signUp()
        standAtPickup()
        return showMenu(follow(launch(), BookingFlowActivity::class.java), name)
    }

    /** The menu started from [from] with the intent that the booking screen's menu button sends. */
    fun showMenu(from: Activity, name: String): Activity {
        val menu = start(MenuActivity.ResultContract().createIntent(from, Unit))
        // A wrong expected name shows up as a timeout here, not as a failed assertion.
        waitUntil("the menu") { texts(menu).contains(name) }
        return menu
    }

    /**
     * The menu of a user who skipped sign-up on the start screen and, when booking, accepted the
     * terms and gave the name Anna: no e-mail, no password.
     */
    fun openMenuWithoutEmail(): Activity {
        val start = follow(launch(), StartActivity::class.java)
        // Each step is awaited so the user exists before the next one changes it; toSingleDefault
        // turns the Completable into a Single that await can wait on.
        await(useCases().loginUseCase.loginEmptyUser().toSingleDefault(Unit))
        await(useCases().userUseCase.acceptTermsAndConditions().toSingleDefault(Unit))
        await(useCases().userUseCase.updateUser { it.firstName = "Anna" })
        return showMenu(start, "Anna")
    }

    /**
     * Opens the actions dialog from the menu's profile row and taps the named action in it.
     */
    fun profileAction(menu: Activity, action: String) {
        menu.findViewById<View>(R.id.menu_initial_profile).performClick()
        tap(dialog(menu, UserActionsDialog::class.java).requireView(), action)
    }

    /**
     * Gives null when no error is set; the cast fails if the view is not a TextInputLayout.
     */
    fun error(layout: View) = (layout as TextInputLayout).error?.toString()
}

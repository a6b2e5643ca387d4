/*
 * Drives the menu's about screen in a Robolectric test. One test opens the about item and checks
 * four things: the version text, the dial and mail intents that the contact rows start, and the
 * licence list. The other test checks that the FAQ and business rows load their web pages. Each
 * step clicks a view by id and then waits on a condition over the shown views, so no click runs
 * before the fragment it needs is on screen.
 */
package com.landavik.menu.about

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.landavik.R
import com.landavik.menu.MenuAppTest
import com.landavik.menu.MenuWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MenuAboutTest : MenuAppTest() {
    @Test
    fun theAboutScreenCallsMailsAndShowsVersionAndLicences() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_about).performClick()
        waitUntil("about") { fragment(menu, MenuAboutFragment::class.java)?.view?.isShown == true }
        assertTrue(texts(menu).contains("Version 3.15.1"))
        menu.findViewById<View>(R.id.menu_about_item_call).performClick()
        // nextStartedActivity takes the oldest intent the app started off Robolectric's queue, so
        // reading it right after each click ties the intent to that click.
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+4636100100", call.action to call.dataString)
        menu.findViewById<View>(R.id.menu_about_item_email).performClick()
        // The mail row's started intent carries the actual send intent in EXTRA_INTENT, as a
        // chooser does, and the recipients are read from that inner intent as a string array.
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("kundservice@landavik.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        menu.findViewById<View>(R.id.menu_about_item_licenses).performClick()
        waitUntil("the licences") { texts(menu).containsAll(listOf("androidx.appcompat", "Apache License 2.0")) }
    }

    @Test
    fun theFaqAndBusinessSignUpOpenTheConfiguredPages() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_faq).performClick()
        waitUntil("the FAQ page") { shownPage(menu)?.endsWith("/pages/faq") == true }
        // Back leaves the web page and returns to the menu's first list, whose about row must be
        // shown again before it can be clicked.
        menu.onBackPressed()
        waitUntilTimed("the menu again") { menu.findViewById<View>(R.id.menu_initial_item_about)?.isShown == true }
        menu.findViewById<View>(R.id.menu_initial_item_about).performClick()
        waitUntil("about") { fragment(menu, MenuAboutFragment::class.java)?.view?.isShown == true }
        menu.findViewById<View>(R.id.menu_about_item_business).performClick()
        waitUntil("the business page") { shownPage(menu)?.endsWith("/pages/business") == true }
    }

    /**
     * Reads the URL last loaded into the web fragment's WebView from its Robolectric shadow; it is
     * null while no web fragment or view exists, so the page conditions above stay false until one
     * appears.
     */
    private fun shownPage(menu: Activity) =
        fragment(menu, MenuWebFragment::class.java)?.view?.findViewById<WebView>(R.id.menu_web_view)?.let { shadowOf(it).lastLoadedUrl }
}

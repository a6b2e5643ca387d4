/*
 * Takes one favourite address through its whole life from the menu: search and pick it, mark it as
 * home in the edit dialog, switch it to work, then delete it. After each dialog action the test
 * checks both the list on screen and the favourites the client API returns. A change that only
 * updates the view, or only the server, therefore fails. The steps depend on one another, and each
 * starts from the state the previous one left.
 */
package com.landavik.menu.favorites

import android.view.View
import android.widget.EditText
import com.landavik.R
import com.landavik.content.booking.dialog.EditFavoriteDialog
import com.landavik.menu.MenuAppTest
import com.landavik.network.FavoriteAddress
import org.junit.Assert.assertEquals
import org.junit.Test

class MenuFavoritesTest : MenuAppTest() {
    @Test
    fun aUserAddsAHomeAddressMakesItWorkAndDeletesIt() {
        val menu = openMenu()
        menu.findViewById<View>(R.id.menu_initial_item_favorite).performClick()
        waitUntil("favourites") { fragment(menu, MenuFavoritesFragment::class.java)?.view?.isShown == true }
        menu.findViewById<View>(R.id.menu_favorites_add_button).performClick()
        waitUntil("the search") { fragment(menu, MenuFavoritesAddFragment::class.java)?.view?.isShown == true }
        menu.findViewById<EditText>(R.id.menu_favorites_add_search).setText("Kungsgatan 15")
        val results = menu.findViewById<View>(R.id.menu_favorites_add_rv)
        waitUntil("a result") { texts(results).contains("Kungsgatan 15") }
        tap(results, "Kungsgatan 15")
        // Choosing home in the dialog saves the picked search result as a favourite with the home
        // scope.
        dialog(menu, EditFavoriteDialog::class.java).requireView().findViewById<View>(R.id.home_button).performClick()

        waitUntilTimed("the home address listed") { fragment(menu, MenuFavoritesFragment::class.java)?.view?.let { texts(it).contains("Home") } == true }
        // single() fails if the server holds zero or several favourites, so this also checks that
        // the pick was saved exactly once.
        val saved = await(useCases().clientApi.getFavorites()).single()
        assertEquals(FavoriteAddress.Scope.HOME, saved.scope())
        assertEquals("Kungsgatan", saved.toAddress().streetName)

        tap(menu.window.decorView, "Home")
        dialog(menu, EditFavoriteDialog::class.java).requireView().findViewById<View>(R.id.work_button).performClick()
        // Both parts are needed: the new label must appear and the old one vanish, which shows
        // that the same favourite changed scope rather than a second one being added.
        waitUntilTimed("the work address listed") { texts(menu).contains("Work") && !texts(menu).contains("Home") }
        assertEquals(FavoriteAddress.Scope.WORK, await(useCases().clientApi.getFavorites()).single().scope())

        tap(menu.window.decorView, "Work")
        tap(dialog(menu, EditFavoriteDialog::class.java).requireView(), "Delete")
        // Deletion is confirmed on the server first, then on the screen with its own condition.
        waitUntil("the address gone") { await(useCases().clientApi.getFavorites()).isEmpty() }
        waitUntil("the empty list") { !texts(menu).contains("Work") }
    }
}

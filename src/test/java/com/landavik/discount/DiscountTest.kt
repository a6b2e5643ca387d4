/*
 * Covers adding a campaign code through the menu, where the profile action "Taxi card" opens
 * AddCampaignCodeDialog. A known code becomes the active discount, both on screen and in
 * discountUseCase. An empty entry is refused with "Required", an unknown code is refused as not
 * valid, and the new-customer code is refused once the user has a completed trip. The third test
 * shortens the server's step to 1 ms so the booked trip completes quickly, and @After puts back
 * 4000 ms.
 */
package com.landavik.discount

import android.widget.EditText
import com.landavik.R
import com.landavik.booking.bookTrip
import com.landavik.menu.MenuAppTest
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test

class DiscountTest : MenuAppTest() {
    @Test
    fun aUserActivatesACampaignCode() {
        val menu = openMenu()
        profileAction(menu, "Taxi card")
        val add = dialog(menu, AddCampaignCodeDialog::class.java).requireView()
        add.findViewById<EditText>(R.id.dialog_add_campaign_code_text).setText("SOMMAR10")
        tap(add, "Add")
        // The active-discount dialog may not exist yet, so the safe calls keep the condition false
        // until it shows the discount's name.
        waitUntil("the active discount") { fragment(menu, ActiveDiscountDialog::class.java)?.view?.let { texts(it).contains("Sommarrabatt 10 %") } == true }
        assertEquals("Sommarrabatt 10 %", await(useCases().discountUseCase.activeDiscount).name)
    }

    @Test
    fun aCampaignCodeIsRequiredAndMustBeKnown() {
        val menu = openMenu()
        profileAction(menu, "Taxi card")
        val add = dialog(menu, AddCampaignCodeDialog::class.java).requireView()
        tap(add, "Add")
        // The error is checked without waiting, so the empty entry is refused before any request.
        assertEquals("Required", error(add.findViewById(R.id.dialog_add_campaign_code_layout)))
        add.findViewById<EditText>(R.id.dialog_add_campaign_code_text).setText("NOSUCHCODE")
        tap(add, "Add")
        waitUntil("the code refused") { error(add.findViewById(R.id.dialog_add_campaign_code_layout)) == "The code is not valid." }
    }

    @Test
    fun aNewCustomersCodeIsRefusedAfterACompletedTrip() {
        val menu = openMenu()
        // 1 ms steps let the booked trip reach its completed state before the code is tried.
        server.setStepMillis(1)
        bookTrip()
        profileAction(menu, "Taxi card")
        val add = dialog(menu, AddCampaignCodeDialog::class.java).requireView()
        add.findViewById<EditText>(R.id.dialog_add_campaign_code_text).setText("NYKUND20")
        tap(add, "Add")
        waitUntil("the code refused") { error(add.findViewById(R.id.dialog_add_campaign_code_layout)) == "You cannot use this code." }
    }

    @After
    fun normalSteps() = server.setStepMillis(4000)
}

/*
 * Drives the booking confirm card through its rows and checks what reaches the test server once
 * the trip is booked. Each UI test opens the booking screen, brings up the confirm card for
 * Klostergatan 45 and keeps the card's Book button that confirmCard answers. It then opens a row,
 * works the dialog found by its tag, and waits for the card to show the choice with Book enabled
 * again. Only then does it press Book, wait for the server's booking list to fill and read the
 * single trip.
 */
package com.landavik.booking.presenter

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.booking.ImmutableBookingOrder
import com.landavik.booking.verifyPhone
import com.landavik.content.booking.SearchActivity
import com.landavik.content.booking.dialog.CustomFieldsDialog
import com.landavik.content.booking.dialog.EditTravellerDialog
import com.landavik.content.booking.dialog.FlightNumberDialog
import com.landavik.content.booking.dialog.MessageToDriverDialog
import com.landavik.content.booking.dialog.SelectOptionDialog
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog
import com.landavik.content.booking.dialog.SelectSubProductDialog
import com.landavik.content.booking.dialog.SelectTravellerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfirmBookingTest : BookingAppTest() {

    @Test
    fun iAddAViaStop() {
        val booking = bookingScreen()
        // The answered Book button is not kept here, so it is looked up again below once the stop
        // has come back from the search screen.
        confirmCard(booking, "Klostergatan 45")
        tap(booking, "Add stop")
        val search = follow(booking, SearchActivity::class.java)
        searchAndPick(search, "Kungsgatan 15", "Kungsgatan")
        // returnResult hands the picked address from the search activity back to the booking
        // screen, which puts the stop on the card.
        returnResult(booking, search)
        val book = booking.findViewById<View>(R.id.bookingConfirmBookTripButton)
        // The wait needs both the stop text and an enabled Book button, so the click cannot land
        // before the card has taken the stop.
        waitUntil("the stop on the card") { "Kungsgatan 15" in texts(booking) && book.isEnabled }
        book.performClick()
        // The longer limit covers the round trip to the test server, and single() below also
        // checks that exactly one trip was booked.
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertEquals("Kungsgatan 15", serverBookings().single().viaAddress().title)
    }

    @Test
    fun iChooseTheVehicleTypeExtrasAndPassengers() {
        val booking = bookingScreen()
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Standard")
        // The sub-product dialog is found by its tag, and tapping "Large" inside its own view
        // keeps the tap off the card's rows behind it.
        tap(dialog<DialogFragment>(booking, SelectSubProductDialog.DIALOG_TAG).requireView(), "Large")
        waitUntil("the large car on the card") { texts(booking).any { it.startsWith("Large") } && book.isEnabled }
        // the passenger row shows the default "1-4" and opens the choice
        (booking.findViewById<View>(R.id.labelBody).parent as View).performClick()
        // The passenger choice dialog must be open by now, since requireView fails when the
        // fragment has no view.
        val passengers = dialog<DialogFragment>(booking, SelectPassengerOptionDialog.DIALOG_TAG).requireView()
        tap(passengers, "5-6")
        waitUntil("the passengers on the card") { "5-6" in texts(booking) }
        tap(booking, "Car options")
        val options = dialog<DialogFragment>(booking, SelectOptionDialog.DIALOG_TAG).requireView()
        tap(options, "Pet friendly")
        tap(options, "Save")
        waitUntil("the choices priced") { texts(booking).any { "Pet friendly" in it } && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        val trip = serverBookings().single()
        // "Large" on the card is sent as the sub-product id LARGE_VEHICLE_E, and product() must be
        // set for a booked trip.
        assertEquals("LARGE_VEHICLE_E", trip.product()!!.subProduct.id)
        // The single "Pet friendly" extra travels as option id ANIMAL.
        assertEquals(listOf("ANIMAL"), trip.product()!!.options.map { it.id })
    }

    @Test
    fun anotherVehicleTypeClearsTheExtrasChosenForTheFirst() {
        val booking = bookingScreen()
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Car options")
        val options = dialog<DialogFragment>(booking, SelectOptionDialog.DIALOG_TAG).requireView()
        tap(options, "Pet friendly")
        tap(options, "Save")
        waitUntil("the extra priced") { texts(booking).any { "Pet friendly" in it } && book.isEnabled }
        // Changing the vehicle type after an extra has been priced is the case under test.
        tap(booking, "Standard")
        tap(dialog<DialogFragment>(booking, SelectSubProductDialog.DIALOG_TAG).requireView(), "Large")
        waitUntil("the large car on the card") { texts(booking).any { it.startsWith("Large") } && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        val trip = serverBookings().single()
        assertEquals("LARGE_VEHICLE_E", trip.product()!!.subProduct.id)
        // An empty list shows the earlier extra was dropped with the new vehicle type, even though
        // it had been saved and priced.
        assertEquals(emptyList<String>(), trip.product()!!.options.map { it.id })
    }

    @Test
    fun iLeaveAMessageToTheDriver() {
        val booking = bookingScreen()
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Message to driver")
        val message = dialog<DialogFragment>(booking, MessageToDriverDialog.DIALOG_TAG).requireView()
        // The message is typed into the dialog's streetnumber_edittext field, which is the only
        // text field this test fills.
        message.findViewById<EditText>(R.id.streetnumber_edittext).setText("Ring the bell twice")
        message.findViewById<View>(R.id.dialog_primary_button).performClick()
        waitUntil("the message on the card") { texts(booking).any { "Ring the bell twice" in it } && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertEquals("Ring the bell twice", serverBookings().single().messageToDriver())
    }

    @Test
    fun iGiveMyFlightNumberAtTheAirport() {
        // The pickup position is passed to bookingScreen so that the card offers a Flight number
        // row.
        val booking = bookingScreen(at = 57.75762 to 14.06871)
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Flight number")
        val flight = dialog<DialogFragment>(booking, FlightNumberDialog.DIALOG_TAG).requireView()
        val save = flight.findViewById<View>(R.id.dialog_primary_button)
        save.performClick()
        // Saving with an empty field must leave the dialog open and set the required error on the
        // field itself.
        assertEquals(booking.getString(R.string.required), flight.findViewById<EditText>(R.id.dialog_flightnumber_text).error)
        flight.findViewById<EditText>(R.id.dialog_flightnumber_text).setText("SK123")
        save.performClick()
        // The card shows the number with a "Flight " prefix, so the wait matches that whole text.
        waitUntil("the flight on the card") { "Flight SK123" in texts(booking) && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        assertEquals("SK123", serverBookings().single().flightNumber())
    }

    @Test
    fun anOrderWithoutAPickupAsksForNoFlightNumber() {
        // An order built with nothing set has no pickup, so requireFlightData must be false
        // without any screen involved.
        assertFalse(ImmutableBookingOrder.builder().build().requireFlightData())
    }

    @Test
    fun iBookForSomeoneElse() {
        val booking = bookingScreen()
        val book = confirmCard(booking, "Klostergatan 45")
        tap(booking, "Test Traveller")
        val travellers = dialog<DialogFragment>(booking, SelectTravellerDialog.DIALOG_TAG)
        travellers.requireView().findViewById<View>(R.id.layout_add_traveller).performClick()
        val edit = dialog<DialogFragment>(booking, EditTravellerDialog.DIALOG_TAG).requireView()
        edit.findViewById<EditText>(R.id.dialog_edit_traveller_name_text).setText("Anna Berg")
        edit.findViewById<EditText>(R.id.phone_number_text).setText("+46701112233")
        edit.findViewById<View>(R.id.dialog_primary_button).performClick()
        waitUntil("the traveller on the card") { texts(booking).any { it.startsWith("Anna Berg") } && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        val contact = serverBookings().single().contactInfo()
        // The full name typed as "Anna Berg" is split at the space into the first and last name
        // sent with the booking.
        assertEquals("Anna", contact.firstName)
        assertEquals("Berg", contact.lastName)
    }

    @Test
    fun iFillInMyBusinessInvoiceFields() {
        signedUpUser(domain = "bolaget.example")
        verifyPhone()
        // The user is already signed up and phone-verified by the two calls above, hence signUp =
        // false.
        val booking = bookingScreen(signUp = false)
        val book = confirmCard(booking, "Klostergatan 45")
        // the payment row reads "Invoice" too; the invoice fields' row comes after it
        val rows = booking.window.decorView.touchables.filter { it.isShown && "Invoice" in texts(it) }
        // touchables comes back in view-tree order, so the last match is the lower of the two
        // "Invoice" rows.
        rows.last().performClick()
        val fields = dialog<DialogFragment>(booking, CustomFieldsDialog.DIALOG_TAG).requireView()
        // Walking up from each touchable finds its TextInputLayout, and distinct keeps one entry
        // when several touchables share a layout.
        val layouts = fields.touchables.mapNotNull { it.parentOfType<TextInputLayout>() }.distinct()
        fields.findViewById<View>(R.id.dialog_primary_button).performClick()
        // An empty save marks only the first field as required, while the second has no error and
        // so is optional.
        assertEquals(listOf("Required", null), layouts.map { it.error?.toString() })
        layouts.first().editText!!.setText("CC-42")
        fields.findViewById<View>(R.id.dialog_primary_button).performClick()
        // The dialog's tag vanishing from the fragment manager shows the fields were accepted and
        // the dialog closed.
        waitUntil("the booking card back") { booking.supportFragmentManager.findFragmentByTag(CustomFieldsDialog.DIALOG_TAG) == null && book.isEnabled }
        book.performClick()
        waitUntil("the booked trip", 20_000) { serverBookings().isNotEmpty() }
        // Field ids 1 and 2 both reach the server, and the optional field left blank is sent as an
        // empty string.
        assertEquals(mapOf(1 to "CC-42", 2 to ""), serverBookings().single().customFields().associate { it.id to it.data })
    }

    /**
     * Starts at the view itself and climbs parents; it answers null once the chain ends or reaches
     * a parent that is not a View.
     */
    private inline fun <reified T : View> View.parentOfType(): T? {
        var v: Any? = this
        while (v is View && v !is T) v = v.parent
        return v as? T
    }
}

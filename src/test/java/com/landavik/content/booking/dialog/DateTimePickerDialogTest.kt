/*
 * Checks that DateTimePickerDialog, opened from the booking screen's secondary button, refuses a
 * pickup time sooner than allowed. The picker starts at the earliest allowed time, more than 30
 * minutes ahead. The test then calls the picker's listener directly with the current time, as the
 * spinners would, and expects a toast hint and the selection set back to the earliest time.
 */
package com.landavik.content.booking.dialog

import android.view.View
import com.landavik.R
import com.landavik.booking.BookingAppTest
import com.landavik.legacy.datetimepicker.DateTimePicker
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class DateTimePickerDialogTest : BookingAppTest() {

    @Test
    fun aPickupTimeSoonerThanAllowedGoesBackToTheEarliestWithAHint() {
        val booking = bookingScreen()
        booking.findViewById<View>(R.id.booking_overlay_secondary_button).performClick()
        val dialog = dialog<DateTimePickerDialog>(booking, DateTimePickerDialog.DIALOG_TAG).requireView()
        val picker = dialog.findViewById<DateTimePicker>(R.id.dialog_datetime_picker)
        val earliest = picker.selectedDateTime
        assertTrue(earliest.isAfter(DateTime.now().plusMinutes(30)))
        // the spinners report the time the user turned them to: now
        val turned = DateTimePicker::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(picker) as DateTimePicker.OnDateTimeSelectedListener
        turned.onDateTimeSelected(DateTime.now())
        waitUntil("the hint") { ShadowToast.getTextOfLatestToast() == "Please choose a later time." }
        // Millis are compared instead of DateTime objects, since Joda's equals also compares the
        // chronology.
        assertEquals(earliest.millis, picker.selectedDateTime.millis)
    }
}

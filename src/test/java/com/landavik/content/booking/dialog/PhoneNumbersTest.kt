/*
 * Pins how PhoneNumbersHelper parses and formats numbers, and the default country of
 * SupportedCountries. A number without its own calling code is read in the country whose code is
 * passed; a number written with "+" keeps its own code, and without a country only such numbers
 * parse. A parsed number formats as E.164, in national form and as the bare national digits. Short
 * numbers parse but are not valid, while unreadable text, a missing or zero country code and null
 * give null or not valid. The empty instance formats to null and "".
 */
package com.landavik.content.booking.dialog

import com.landavik.content.booking.dialog.PhoneNumbersHelper.formatPhoneNumberAsE164
import com.landavik.content.booking.dialog.PhoneNumbersHelper.formatPhoneNumberAsNational
import com.landavik.content.booking.dialog.PhoneNumbersHelper.formatPhoneNumberAsString
import com.landavik.content.booking.dialog.PhoneNumbersHelper.isEmpty
import com.landavik.content.booking.dialog.PhoneNumbersHelper.isPhoneNumberValid
import com.landavik.content.booking.dialog.PhoneNumbersHelper.parsePhoneNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PhoneNumbersTest {
    @Test
    fun aNumberIsReadInTheCountryOfItsCallingCodeUnlessItNamesItsOwn() {
        val swedish = parsePhoneNumber("070-123 45 67", 46)
        assertEquals(listOf("+46701234567", "070-123 45 67", "701234567"),
            listOf(formatPhoneNumberAsE164(swedish), formatPhoneNumberAsNational(swedish), formatPhoneNumberAsString(swedish)))
        assertTrue(isPhoneNumberValid(swedish))
        // The number's own +47 wins over the 46 passed in.
        assertEquals("+4741234567", formatPhoneNumberAsE164(parsePhoneNumber("+47 412 34 567", 46)))
        // Parsing the E.164 text without a country gives a number equal by value to the one parsed
        // in country 46.
        assertEquals(swedish, parsePhoneNumber("+46701234567"))
    }

    @Test
    fun shortUnreadableAndEmptyNumbersAreNotValid() {
        assertFalse(isPhoneNumberValid(parsePhoneNumber("070-12", 46)))
        // A national number with no country has no country to be read in, so parsing gives null.
        assertNull(parsePhoneNumber("0701234567"))
        assertNull(parsePhoneNumber("0701234567", 0))
        assertNull(parsePhoneNumber("taxi", 46))
        assertFalse(isPhoneNumberValid(null))
        val none = PhoneNumbersHelper.emptyInstance()
        assertTrue(isEmpty(none))
        assertEquals(listOf(null, ""), listOf(formatPhoneNumberAsE164(none), formatPhoneNumberAsString(none)))
    }

    @Test
    fun theDefaultCountryIsTheDevicesWhenSupportedElseSweden() {
        // The default locale is shared by the whole JVM, so it is restored in finally to keep it
        // from leaking into other tests.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale("nb", "NO"))
            // The Norwegian locale gives 47; the French one below falls back to 46.
            assertEquals(47, SupportedCountries(RuntimeEnvironment.getApplication()).defaultCountryCode)
            Locale.setDefault(Locale.FRANCE)
            assertEquals(46, SupportedCountries(RuntimeEnvironment.getApplication()).defaultCountryCode)
        } finally {
            Locale.setDefault(saved)
        }
    }
}

/*
 * Checks how StringKey texts are resolved by AndroidTranslate against the app's string resources
 * under Robolectric. A key with arguments is formatted with them, and a key may itself be an
 * argument that is resolved before it goes into the outer text. A wrong argument count, or a value
 * that is no valid format string, gives an empty text instead of throwing, while a key name with
 * no resource throws.
 */
package com.landavik.content.base.translate

import com.landavik.R
import com.landavik.resource.StringKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidTranslateTest {

    /**
     * Built on first use inside a test, once Robolectric's application exists.
     */
    private val translate by lazy { AndroidTranslate(RuntimeEnvironment.getApplication()) }

    @Test
    fun keysAreFormattedWithTheirArgumentsAndNestedKeys() {
        assertEquals("Version 3.15.1", StringKey.fromId(R.string.about_version_format, "3.15.1").toString(translate))
        assertEquals("Feedback on Version 3", StringKey.fromKey("about_email_format",
            StringKey.fromId(R.string.about_version_format, 3)).toString(translate))
    }

    @Test
    fun badArgumentsGiveAnEmptyTextAndAnUnknownKeyFails() {
        // One placeholder with two arguments gives an empty text, not a partly formatted one.
        assertEquals("", StringKey.fromId(R.string.about_version_format, 1, 2).toString(translate))
        // without arguments the text is not formatted at all
        assertEquals("Version %1\$s", StringKey.fromId(R.string.about_version_format).toString(translate))
        // The lone "%" makes this value an invalid format when an argument is given, so it also
        // gives an empty text.
        assertEquals("", StringKey.fromValue("50 % off", 1).toString(translate))
        assertThrows(RuntimeException::class.java) { StringKey.fromKey("no_such_text").toString(translate) }
    }
}

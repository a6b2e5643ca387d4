/*
 * Checks that JwtTokenDecoder reads the permissions list from a token's Base64 body. A body that
 * lists the init-password permission grants it, and a body with no permissions field does not.
 */
package com.landavik.util

import android.util.Base64
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JwtTokenDecoderTest {
    /**
     * The header and signature are the bare letters "h" and "s", so the decoder must read the body
     * alone.
     */
    private fun token(body: String) =
        "h." + Base64.encodeToString(body.toByteArray(), Base64.NO_WRAP) + ".s"

    @Test
    fun readsThePermissionsOfTheTokenBody() {
        val decoder = JwtTokenDecoder(token("""{"permissions":["Traveler:Init-Password"]}"""))
        assertTrue(decoder.hasPermission(JwtTokenDecoder.TRAVELER_INIT_PASSWORD_PERMISSION))
        assertFalse(JwtTokenDecoder(token("""{"sub":"1"}""")).hasPermission(JwtTokenDecoder.TRAVELER_INIT_PASSWORD_PERMISSION))
    }
}

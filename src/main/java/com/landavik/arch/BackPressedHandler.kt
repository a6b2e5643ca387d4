package com.landavik.arch

/**
 * Default returns false, so an implementer that does not override never consumes back presses.
 */
interface BackPressedHandler {

    /**
     * @return True if consumed back pressed event, false otherwise.
     */
    fun handleBackPressed() = false
}

/*
 * Declares a single no-argument onClick callback for listeners to implement.
 */
package com.landavik.content.booking.dialog

interface OnEditClickListener {

    fun onClick()
}

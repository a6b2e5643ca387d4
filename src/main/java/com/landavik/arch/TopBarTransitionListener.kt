/*
 * Optional callbacks around top bar fragment transitions; both default to doing nothing.
 */
package com.landavik.arch

interface TopBarTransitionListener {

    fun onTransitionStarted() {}

    fun onTransitionEnded(viewDestroyed: Boolean) {}
}

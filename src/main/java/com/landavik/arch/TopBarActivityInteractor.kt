/*
 * Activity back-press hook; the default and Empty both return false.
 */
package com.landavik.arch

interface TopBarActivityInteractor {

    object Empty : TopBarActivityInteractor

    fun handleBackPressedAfterFragment() = false
}

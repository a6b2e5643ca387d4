/*
 * Receives the navigation requests and view state changes forwarded by a TopBarDelegate
 * implementation.
 */
package com.landavik.arch

import androidx.fragment.app.Fragment

interface TopBarManager {

    fun transitionToFragment(fragmentTransition: FragmentTransition)

    fun onTopBarViewStateChanged(topBarViewState: TopBarViewState)

    fun tryPopToFragment(fragment: Fragment): Boolean
}

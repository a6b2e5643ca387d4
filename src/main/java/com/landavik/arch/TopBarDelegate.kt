/*
 * Screen-side top bar contract: a view state plus fragment navigation requests routed to an
 * attached TopBarManager.
 */
package com.landavik.arch

import androidx.fragment.app.Fragment

interface TopBarDelegate {

    var topBarViewState: TopBarViewState

    var topBarManager: TopBarManager?

    fun transitionToFragment(fragment: Fragment) =
        transitionToFragment(fragment, FragmentTransition.Animation.Slide)

    /**
     * Every overload ends in transitionToFragment(FragmentTransition); the one-argument form uses
     * Slide, and the Immediate form uses None.
     */
    fun transitionToFragment(fragment: Fragment, animation: FragmentTransition.Animation) =
        transitionToFragment(FragmentTransition(fragment, animation))

    fun transitionToFragmentImmediate(fragment: Fragment) =
        transitionToFragment(FragmentTransition(fragment, FragmentTransition.Animation.None))

    fun transitionToFragment(fragmentTransition: FragmentTransition)

    fun tryPopToFragment(fragment: Fragment): Boolean
}

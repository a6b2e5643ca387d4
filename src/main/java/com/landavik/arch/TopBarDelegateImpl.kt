/*
 * Keeps the top bar view state and forwards navigation to a TopBarManager that may be attached
 * later.
 */
package com.landavik.arch

import androidx.fragment.app.Fragment

class TopBarDelegateImpl(private var _topBarViewState: TopBarViewState = TopBarViewState()) :
    TopBarDelegate {

    override var topBarViewState: TopBarViewState
        get() = _topBarViewState
        set(value) {
            _topBarViewState = value
            // The value is stored even with no manager, so it can still be read later.
            topBarManager?.onTopBarViewStateChanged(value)
        }

    override var topBarManager: TopBarManager? = null

    override fun transitionToFragment(fragmentTransition: FragmentTransition) {
        topBarManager?.transitionToFragment(fragmentTransition)
    }

    /**
     * With no manager attached, this returns false and transitionToFragment does nothing.
     */
    override fun tryPopToFragment(fragment: Fragment) =
        topBarManager?.tryPopToFragment(fragment) ?: false
}

/*
 * Describes one fragment navigation step: the target fragment, its animation set, and two flags
 * for the code that performs it, with tryPopTo defaulting to true and clearBackStack to false.
 */
package com.landavik.arch

import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import com.landavik.R

data class FragmentTransition(
    val fragment: Fragment,
    val animation: Animation,
    val tryPopTo: Boolean = true,
    val clearBackStack: Boolean = false
) {

    /**
     * Fields follow the enter, exit, popEnter, popExit order of
     * FragmentTransaction.setCustomAnimations, where 0 means no animation.
     */
    open class Animation(
        @AnimRes val enter: Int,
        @AnimRes val exit: Int,
        @AnimRes val popEnter: Int,
        @AnimRes val popExit: Int
    ) {

        object None : Animation(0, 0, 0, 0)

        object Slide : Animation(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right
        )

        /**
         * Swaps Slide's pairs, so forward navigation enters from the left and popping enters from
         * the right.
         */
        object SlideReverse : Animation(
            R.anim.enter_from_left,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_left
        )

        object Fade : Animation(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
    }
}

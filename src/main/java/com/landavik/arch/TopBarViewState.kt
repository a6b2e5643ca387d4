/*
 * Holds the top bar's configuration as an immutable value: the navigation button's type and state,
 * an optional text action with its click callback, a colour style, and title and subtitle text.
 * The Builder's setters change private fields and return the same builder, so calls can be
 * chained. build() copies those fields into a new instance. The builder has no title or subtitle
 * setters, so every built state keeps the empty-text defaults for both.
 */
package com.landavik.arch

import androidx.annotation.StringRes
import com.landavik.R
import com.landavik.arch.TopBarNavigationType.AUTO
import com.landavik.arch.TopBarStyle.White

data class TopBarViewState(
    val navigationType: TopBarNavigationType = AUTO,
    val navigationState: ViewState = ViewState.Default.Static,
    val actionState: ViewState = ViewState.Gone,
    @StringRes val actionTextRes: Int = 0,
    val actionClickListener: () -> Unit = {},
    val style: TopBarStyle = White,
    val title: StringResolver = StringResolver.Text(""),
    val subtitle: StringResolver = StringResolver.Text(""),
) {

    class Builder {
        private var actionTextRes: Int = 0
        private var navigationType: TopBarNavigationType = AUTO
        private var navigationState: ViewState = ViewState.Default.Static
        private var actionState: ViewState = ViewState.Gone
        private var actionClickListener: () -> Unit = {}
        private var style: TopBarStyle = White

        fun setNavigationType(navigationType: TopBarNavigationType) = apply {
            this.navigationType = navigationType
        }

        /**
         * Invisible rather than Gone hides the navigation button but keeps its space in the
         * layout.
         */
        fun hideNavigation() = apply { navigationState = ViewState.Invisible }

        fun setNavigationState(viewState: ViewState) = apply { navigationState = viewState }
        fun setActionState(viewState: ViewState) = apply { actionState = viewState }

        /**
         * Sets three fields at once: the action becomes shown, gets the skip label and gets the
         * given callback. A later setActionState call can still override the visibility.
         */
        fun skipAction(actionClickListener: () -> Unit) = apply {
            actionState = ViewState.Default.Static
            actionTextRes = R.string.fullscreen_skip
            this.actionClickListener = actionClickListener
        }

        fun setStyle(style: TopBarStyle) = apply {
            this.style = style
        }

        /**
         * actionTextRes stays 0 unless skipAction was called.
         */
        fun build() = TopBarViewState(
            navigationType = navigationType,
            navigationState = navigationState,
            actionState = actionState,
            actionTextRes = actionTextRes,
            actionClickListener = actionClickListener,
            style = style,
        )

    }

}

/*
 * Builds a TopBarHelper bound to the calling activity, defaulting to the Empty interactor, the
 * standard top bar fragment container and a fresh view state.
 */
package com.landavik.arch

import androidx.appcompat.app.AppCompatActivity
import com.landavik.R

fun AppCompatActivity.attachTopBarHelper(
    topBarActivityInteractor: TopBarActivityInteractor = TopBarActivityInteractor.Empty,
    fragmentContainerId: Int = R.id.top_bar_fragment_container,
    topBarViewState: TopBarViewState = TopBarViewState()
) =
    TopBarHelper(
        activity = this,
        activityInteractor = topBarActivityInteractor,
        fragmentContainerId = fragmentContainerId,
        topBarViewState = topBarViewState
    )

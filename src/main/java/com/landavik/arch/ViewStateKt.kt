/*
 * Wraps ViewState.decorate in a function so a view can observe a stream of states.
 */
@file:JvmName("ViewStateKt")

package com.landavik.arch

import android.view.View
import android.widget.ProgressBar

inline fun viewStateListener(view: View, progress: ProgressBar? = null): (ViewState) -> Unit = { viewState ->
  viewState.decorate(view, progress)
}

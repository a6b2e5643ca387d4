@file:JvmName("KeyboardObserverKt")

package com.landavik.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.landavik.arch.BaseFragment

/**
 * Use this method from your fragments to get notified when the keyboard is shown or hidden
 */
fun BaseFragment.addKeyboardVisibilityObserver(observer: KeyboardObserver) {
    // Shared by every layout pass of this listener so show and hide are reported once per change,
    // not on each pass.
    var keyboardShowing = false
    val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Layout passes can run after the fragment is detached, so a missing activity just skips
        // this pass.
        val activity = activity ?: return@OnGlobalLayoutListener
        val r = Rect()

        val decorView = activity.window?.decorView as? ViewGroup ?: return@OnGlobalLayoutListener
        // The decor view may have no children yet during early layout passes.
        if (decorView.childCount < 1) {
            return@OnGlobalLayoutListener
        }
        val parentLayout = decorView.getChildAt(0) as ViewGroup
        val contentView = parentLayout.findViewById<View>(android.R.id.content)

        //r will be populated with the coordinates of your view that area still visible.
        contentView.getDrawingRect(r)
        parentLayout.offsetDescendantRectToMyCoords(contentView, r)

        // Offset of the content view from the top of the parent layout after the offset transform,
        // such as the status bar area.
        val topDifference = r.top
        // The content shrinks when the keyboard is shown, so this grows by the keyboard height.
        val bottomDifference = parentLayout.height - contentView.height // bottom

        // The gap is compared to the top offset: e.g. top 80 and bottom gap 80 means no keyboard,
        // while a bottom gap of 880 reports a keyboard of 800.
        if (bottomDifference <= topDifference) {
            // Keyboard was not popped up. Only invoke keyboard hidden if the keyboard was added
            // previously (meaning that the keyboard was hidden)
            if (keyboardShowing) {
                keyboardShowing = false
                observer.onKeyboardHide()
            }
        } else if (!keyboardShowing) { // The keyboard was just shown. Ensure there's no duplicates
            keyboardShowing = true
            observer.onKeyboardShow(bottomDifference - topDifference)
        }
    }

    // We have to wrap the listener in an observer since view tree observers are cleared
    // when the view is unset on the fragment
    addLifecycleObserver(object : BaseFragment.LifecycleObserver {
        private var viewCache: View? = null

        // A new view tree exists for each onViewCreated, so the listener is added again every
        // time.
        override fun onViewCreated() {
            val view = requireView()
            viewCache = view
            view.viewTreeObserver?.addOnGlobalLayoutListener(keyboardLayoutListener)
        }

        // The view is kept because requireView may no longer be usable here; removing from the
        // same observer stops the listener from outliving the view.
        override fun onDestroyView() {
            viewCache?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
            viewCache = null
        }
    })
}

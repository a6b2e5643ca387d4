package com.landavik.util

/**
 * Interface for classes that want to know when keyboard pops up and pops down
 */
interface KeyboardObserver {

    /**
     * Invoked right after a keyboard was popped up
     */
    fun onKeyboardShow(keyboardHeight: Int) {
    }

    /**
     * Invoked right after a keyboard was just hidden
     */
    fun onKeyboardHide() {
    }
}

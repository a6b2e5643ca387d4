/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager, looked
 * up from that view's context on each call.
 */
package com.landavik.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.annotation.Nonnull;

public abstract class KeyboardUtil {

    public static void showKeyboard(@Nonnull View anyViewNearKeyboard) {
        InputMethodManager imm = getInputMethodManager(anyViewNearKeyboard
                .getContext());
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline or auto-hide it.
        imm.showSoftInput(anyViewNearKeyboard, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(@Nonnull View anyViewNearKeyboard) {
        InputMethodManager imm = getInputMethodManager(anyViewNearKeyboard
                .getContext());
        // Hiding works by the view's window token, so any view attached to the same window will
        // do.
        imm.hideSoftInputFromWindow(anyViewNearKeyboard.getWindowToken(), 0);
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

}

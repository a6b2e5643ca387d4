/*
 * A CoordinatorLayout root that offers the back key to a listener before normal dispatch. When a
 * listener is set and returns true on the key's release, the event stops there. Otherwise it goes
 * on to CoordinatorLayout's usual handling.
 */
package com.landavik.content.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Root of the standard dialogs. A CoordinatorLayout, so the dialog's sheet can have a bottom sheet
 * behaviour; it offers the back key to its listener first.
 */
public class StandardDialogRootView extends CoordinatorLayout {

    public interface OnBackPressedListener {
        /**
         * @return true when the back press was handled
         */
        boolean onBackPressed();
    }

    @Nullable
    private OnBackPressedListener onBackPressedListener;

    /**
     * These are the standard one-, two- and three-argument View constructors. Layout inflation
     * uses the two-argument one.
     */
    public StandardDialogRootView(Context context) {
        super(context);
    }

    public StandardDialogRootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardDialogRootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public OnBackPressedListener getOnBackPressedListener() {
        return onBackPressedListener;
    }

    public void setOnBackPressedListener(@Nullable OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP is offered, so the listener runs once per press. The matching ACTION_DOWN
        // and all other keys always go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onBackPressedListener != null && onBackPressedListener.onBackPressed()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

/*
 * Declares the controls of a map overlay button: showing and hiding it with or without animation,
 * enabling it, swapping its icon through Type and setting its click listener.
 */
package com.landavik.booking.ui_components;

import android.view.View;

import javax.annotation.Nullable;

/**
 * A round button floating over the map; its type decides its icon.
 */
public interface MapButton {
    void show(boolean animated);

    void hide(boolean animated);

    void setEnabled(boolean enabled);

    void setType(@Nullable Type type, boolean animated);

    void setOnClickListener(@Nullable View.OnClickListener listener);

    enum Type {
        NONE,
        MENU,
        CLOSE,
        BACK,
        NOTIFICATION,
        POSITION,
        EDIT_ACTIVE_BOOKING
    }
}

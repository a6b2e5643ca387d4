/*
 * Inflates a full-screen check-mark layout into the given container and runs its animation with an
 * optional message. When the animation reports completion, the view is removed and the success
 * flag is passed to the caller's optional callback.
 */
package com.landavik.loader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.landavik.R;
import com.landavik.content.booking.CheckMarkAnimationScreen;

import io.reactivex.functions.Consumer;

import javax.annotation.Nullable;

public class CheckMarkAnimationManager {

    public static CheckMarkAnimationScreen show(
            ViewGroup root,
            @javax.annotation.Nullable String message,
            @javax.annotation.Nullable Consumer<Boolean> animationFinishedAction) {
        // Inflating with attachToRoot false applies the root's layout params but leaves adding the
        // view to the following lines.
        var view = LayoutInflater.from(root.getContext())
                .inflate(R.layout.fullscreen_checkmark, root, false);

        // Elevation 1 draws the overlay above siblings with lower elevation.
        ViewCompat.setElevation(view, 1);
        root.addView(view);
        var screen = new CheckMarkAnimationScreen((ViewGroup) view);

        screen.animate(message, success -> {
            if (root != null) {
                root.removeView(view);
            }
            if (animationFinishedAction != null) {
                animationFinishedAction.accept(success);
            }
        });

        return screen;

    }
}

/*
 * Plays a check-mark confirmation inside a container view, then optionally fades in a message and
 * fades the whole container out, reporting the outcome through a Boolean callback. animate resets
 * the views, starts the check-mark drawable and registers an end callback on it. When the drawable
 * finishes, that callback runs a sequential AnimatorSet. Both the normal and the cancelled path
 * end in onExitAnimationCompleted, which hides the container and passes true only when the set
 * ends without being cancelled. cancel sets a shared flag and stops whichever stage is running.
 */
package com.landavik.content.booking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.landavik.R;
import com.landavik.util.CrashUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CheckMarkAnimationScreen {
    private static final int TEXT_FADE_IN_DURATION_MS = 300;
    private static final int FADE_OUT_DURATION = 500;
    final ViewGroup viewGroup;
    final ImageView checkMark;
    final TextView displayMessage;
    /**
     * Built anew each time the check-mark drawable finishes, so cancel only reaches the latest
     * set.
     */
    private AnimatorSet animatorSet;
    /**
     * Read in the drawable's end callback; when it is set, the message and fade-out stages are
     * skipped and the callback receives false.
     */
    private boolean isAnimationCancelled = false;
    private Animatable checkMarkAnimatable;
    /**
     * Stored for each animate call and read later, when the check-mark ends, both to decide on the
     * fade-in and to choose the fade-out delay.
     */
    private String message;

    public CheckMarkAnimationScreen(ViewGroup viewGroup, ImageView checkMark, TextView displayMessage) {
        this.viewGroup = viewGroup;
        this.checkMark = checkMark;
        this.displayMessage = displayMessage;
    }

    public CheckMarkAnimationScreen(ViewGroup viewGroup) {
        // Looks up the check-mark and message views by id inside the container, so the layout must
        // contain both ids.
        this(viewGroup, viewGroup.findViewById(R.id.checkmark), viewGroup.findViewById(R.id.checkmark_message));
    }

    public void animate(String message, final Consumer<Boolean> callback) {
        this.message = message;
        // A previous run leaves the container GONE at alpha 0, so the container is restored first.
        // The message alpha is set to 0 so it can fade in.
        resetViews();
        // Cleared here so a cancel from an earlier run does not abort this one.
        isAnimationCancelled = false;
        // The check-mark's drawable must implement Animatable, or this cast throws
        // ClassCastException.
        checkMarkAnimatable = (Animatable) checkMark.getDrawable();
        checkMarkAnimatable.start();
        registerForAnimationToComplete(callback, checkMark);
    }

    /**
     * A new callback is registered on each call to animate, after any earlier callbacks on the
     * drawable are cleared, so reusing the same drawable does not keep adding listeners.
     */
    private void registerForAnimationToComplete(final Consumer<Boolean> callback, final ImageView checkMark) {
        Drawable drawable = checkMark.getDrawable();
        AnimatedVectorDrawableCompat.clearAnimationCallbacks(drawable);
        AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                List<Animator> animations;
                // If cancel ran before the check-mark finished, report false at once and skip the
                // exit animations.
                if (isAnimationCancelled) {
                    onExitAnimationCompleted(callback, false);
                    return;
                } else {
                    // Capacity 2 covers at most the message fade-in plus the container fade-out.
                    animations = new ArrayList<>(2);
                    if (!TextUtils.isEmpty(message)) {
                        displayMessage.setText(message);
                        animations.add(createMessageFadeInAnimator());
                    }
                    animations.add(createFadeOutAnimator());
                }
                animatorSet = new AnimatorSet();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    // Flag kept per set because cancelling an AnimatorSet calls onAnimationCancel
                    // and then onAnimationEnd. Without the flag the callback would run a second
                    // time with true.
                    private boolean setCancelled = false;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        setCancelled = true;
                        onExitAnimationCompleted(callback, false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!setCancelled) {
                            onExitAnimationCompleted(callback, true);
                        }
                    }
                });
                // Sequential order: the message fades in over 300 ms, then the fade-out waits its
                // delay and runs for 500 ms. For example, with a message the container is gone
                // about 300 + 3000 + 500 = 3800 ms after the check-mark ends.
                animatorSet.playSequentially(animations);
                animatorSet.start();
            }
        });
    }

    private Animator createMessageFadeInAnimator() {
        return ObjectAnimator.ofFloat(displayMessage, View.ALPHA, 1f).setDuration(TEXT_FADE_IN_DURATION_MS);
    }

    private Animator createFadeOutAnimator() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(viewGroup, View.ALPHA, 0);
        // The delay is 1000 ms without a message and 3000 ms with one, giving the reader time to
        // see the text.
        fadeOut.setStartDelay(getDelayMillis());
        fadeOut.setDuration(FADE_OUT_DURATION);
        return fadeOut;
    }

    private void onExitAnimationCompleted(Consumer<Boolean> callback, boolean success) {
        if (viewGroup != null) {
            // Hiding the container happens before the callback, so it is hidden even if the
            // callback throws.
            viewGroup.setVisibility(View.GONE);
        }

        if (callback != null) {
            // Exceptions from the callback are logged and not rethrown, so they do not propagate
            // out of the animation listener.
            try {
                callback.accept(success);
            } catch (Exception e) {
                CrashUtil.log("Callback exception");
            }
        }
    }

    private int getDelayMillis() {
        return TextUtils.isEmpty(message) ? 1000 : 3000;
    }

    private void resetViews() {
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.setAlpha(1);
        displayMessage.setAlpha(0);
    }

    public void cancel() {
        isAnimationCancelled = true;
        // Only stages that are still running are stopped; the flag set above covers a check-mark
        // that has already finished.
        if (checkMarkAnimatable != null && checkMarkAnimatable.isRunning()) {
            checkMarkAnimatable.stop();
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }
}

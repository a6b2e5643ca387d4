package com.landavik.content.booking.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.landavik.R;

import javax.annotation.Nonnull;

/**
 * Full-size overlay that blocks clicks. It fades in only after a delay, so brief loads never flash
 * on screen. Once visible, it stays up for a minimum duration.
 */
public class LoaderViewLayout extends RelativeLayout {
    private static final long FADING_DURATION_MILLIS = 300;
    private static final long MIN_START_DELAY_MILLIS = 300;

    private boolean hasAnimatedIn = false;
    private long minDuration = 0;
    private long startDelay = 0;
    private long timestampStart = 0;
    private long timestampStartFadeOutDelay = 0;
    private long appendedDuration = 0;

    private ViewPropertyAnimator fadeInAnimation;
    private ViewPropertyAnimator fadeOutAnimation;
    private Runnable delayedFadeOutAction;

    public LoaderViewLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LoaderViewLayout(Context context, String message) {
        super(context);
        init(context, message, null);
    }

    /**
     * This constructor skips init. No layout is inflated, and alpha stays at its default.
     */
    public LoaderViewLayout(Context context, String message, String convertViewHint) {
        super(context);
    }

    public LoaderViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoaderViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LoaderViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.loader_overlay, this);

        // Starts invisible. show() fades it in after startDelay.
        setAlpha(0f);
        setClickable(true);
    }

    private void init(Context context, String message, AttributeSet attrs) {
        inflate(context, R.layout.loader_overlay_with_message, this);
        ((TextView)getRootView().findViewById(R.id.loading_message)).setText(message);
        setAlpha(0f);
        setClickable(true);
    }

    public void show(@Nonnull ViewGroup parent, long startTime, long duration) {
        parent.addView(this);

        ViewCompat.setElevation(this, 1);
        // With startTime 200 the fade-in begins 500 ms after show().
        startDelay = startTime + MIN_START_DELAY_MILLIS;
        minDuration = duration;
        timestampStart = SystemClock.elapsedRealtime();

        startFadeInAnimation();
    }

    public void hide(@Nonnull Runnable hideCompletionCallback) {
        long duration = SystemClock.elapsedRealtime() - timestampStart;
        // With duration 900, startDelay 500 and minDuration 1000: the offset is 900-800=100, and
        // the delay is 1000-100=900 ms.
        long fadeOutTimeOffset = duration - (startDelay + MIN_START_DELAY_MILLIS);
        long fadeOutDelay = minDuration + appendedDuration - fadeOutTimeOffset;
        // Hiding before startDelay has passed means the overlay never appeared, so it is removed
        // at once.
        boolean isDisplayedLongEnoughToAvoidFlash = duration > startDelay;
        boolean isDisplayedLongEnoughToBeSeen = fadeOutDelay < 0;

        if (!isDisplayedLongEnoughToAvoidFlash) {
            // Remove immediately
            hideNow();
            hideCompletionCallback.run();
        } else if (!hasAnimatedIn) {
            // Delay the fade out animation for some time
            if (timestampStartFadeOutDelay == 0) {
                delayedFadeOutAction = () -> {
                    // Reset the delay timestamp again
                    timestampStartFadeOutDelay = 0;
                    startFadeOutAnimation(hideCompletionCallback);
                };

                // Keeps track of how long we already waited before starting to fade out, so we can correct minDuration
                // accordingly in case this loader view will be reused.
                timestampStartFadeOutDelay = SystemClock.elapsedRealtime();
                // A negative delay runs the action as soon as the queue allows.
                postDelayed(delayedFadeOutAction, fadeOutDelay);
            }
        } else if (isDisplayedLongEnoughToBeSeen) {
            // Directly start the fade out animation
            startFadeOutAnimation(hideCompletionCallback);
        } else {
            // Delay the fade out animation for the remaining minimum duration
            if (timestampStartFadeOutDelay > 0) {
                // Remove any scheduled delayed fade out animation from the looper queue
                Handler handler = getHandler();
                if (handler != null) {
                    handler.removeCallbacks(delayedFadeOutAction);
                }

                // Keep track of the spent delay time again because we scheduled a new one but didn't actually spend this much time
                long timeSpentDelayingFadeOut = SystemClock.elapsedRealtime() - timestampStartFadeOutDelay;
                // Time already spent in the cancelled delay is subtracted from appendedDuration,
                // so a reused loader does not count it twice.
                appendedDuration -= timeSpentDelayingFadeOut;
            }

            delayedFadeOutAction = () -> startFadeOutAnimation(hideCompletionCallback);

            // Keeps track of how long we already waited before starting to fade out, so we can correct minDuration
            // accordingly in case this loader view will be reused.
            timestampStartFadeOutDelay = SystemClock.elapsedRealtime();
            postDelayed(delayedFadeOutAction, fadeOutDelay);
        }
    }

    /**
     * In case the loading operation might end unexpectedly and you want to remove the loader immediately.
     */
    public void hideNow() {
        // Cancels any animation and pending fade-out, then detaches. It does not run the hide
        // callback.
        if (fadeInAnimation != null) fadeInAnimation.cancel();
        if (fadeOutAnimation != null) fadeOutAnimation.cancel();
        Handler handler = getHandler();
        if (handler != null && delayedFadeOutAction != null) {
            handler.removeCallbacks(delayedFadeOutAction);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup)parent).removeView(this);
        }
    }

    private void startFadeInAnimation() {
        if (fadeOutAnimation != null) fadeOutAnimation.cancel();

        // The end action runs only if the fade-in completes. A cancelled fade-in leaves
        // hasAnimatedIn false.
        fadeInAnimation = animate()
                .alpha(1f)
                .setStartDelay(startDelay)
                .setDuration(FADING_DURATION_MILLIS)
                .withEndAction(() -> hasAnimatedIn = true);
    }

    private void startFadeOutAnimation(@Nonnull Runnable callback) {
        if (fadeInAnimation != null) fadeInAnimation.cancel();

        fadeOutAnimation = animate()
                .alpha(0f)
                .setDuration(FADING_DURATION_MILLIS)
                .withEndAction(() -> {
                    // Detaches before calling back, so the callback sees the overlay already
                    // removed.
                    hideNow();
                    callback.run();
                });
    }

    /**
     * Adds the specified value in milliseconds to the minimum duration the loader stays visible.
     *
     * @param timeInMillis The time to be appended to show() value to get the actual minDuration value.
     */
    public void appendDuration(long timeInMillis) {
        // The added time accumulates across calls and is never reset, even when the loader is
        // shown again.
        appendedDuration += timeInMillis;
    }
}

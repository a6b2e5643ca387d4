/*
 * Slides a view vertically between its laid-out position and an offset equal to the distance from
 * its top to the root view's bottom. animateIn runs the value from 1 to 0 and hides the view until
 * the animation starts; animateOut runs it from 0 to 1. The instance is its own update and
 * lifecycle listener, so each frame sets translationY to value times the offset. toCompletable
 * must be called before the animation finishes for the end or cancel to reach a subscriber.
 */
package com.landavik.content.booking.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import io.reactivex.Completable;
import io.reactivex.subjects.PublishSubject;

/**
 * ValueAnimator that slides a view vertically in or out of the screen.
 */
public class BookingAnimateInOut extends ValueAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private final float heightOffset;
    private final View view;
    /**
     * Stays null until toCompletable is called; while null, end and cancel emit nothing.
     */
    private PublishSubject<Void> subject;

    private BookingAnimateInOut(View view) {
        this.view = view;
        // Measured once at construction, so layout changes after that are not picked up; with a
        // root 2000 px tall and a view top at 1500, the offset is 500 px.
        this.heightOffset = view.getRootView().getHeight() - view.getTop();

        this.addListener(this);
        this.addUpdateListener(this);
    }

    public static BookingAnimateInOut animateIn(View view) {
        final BookingAnimateInOut bookingAnimateInOut = new BookingAnimateInOut(view);
        // Starts at full offset and ends at the view's own position, so the view slides up into
        // place.
        bookingAnimateInOut.setFloatValues(1f, 0f);

        // Keeps the view invisible before the first frame; onAnimationStart sets it back to
        // opaque.
        view.setAlpha(0f);

        return bookingAnimateInOut;
    }

    public static BookingAnimateInOut animateOut(View view) {
        final BookingAnimateInOut bookingAnimateInOut = new BookingAnimateInOut(view);
        bookingAnimateInOut.setFloatValues(0f, 1f);

        return bookingAnimateInOut;
    }

    /**
     * Completes when the animation ends and errors when it is cancelled.
     * Unsubscribing has no effect on the animation.
     */
    public Completable toCompletable() {
        // Each call replaces the subject, so Completables from earlier calls never terminate.
        subject = PublishSubject.create();
        return subject.ignoreElements();
    }

    @Override
    public void setFloatValues(float... values) {
        super.setFloatValues(values);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float animatedValue = (float) animation.getAnimatedValue();

        // With a 500 px offset, a value of 0.4 places the view 200 px below its laid-out position.
        view.setTranslationY(animatedValue * heightOffset);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The hasComplete check stops a second completion on an already completed subject.
        if (subject != null && !subject.hasComplete()) {
            subject.onComplete();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Not used
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setAlpha(1f);

        // Updating immediately avoids an initial frame where the view is at the starting position.
        onAnimationUpdate(this);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (subject != null && !subject.hasComplete()) {
            subject.onError(new Exception("Animation cancel"));
        }
    }
}

/*
 * Controls the map's center pin: its type-specific images, an ETA label, a tappable tooltip, and
 * its scale and rotation animations. Each scale or rotation change is a ValueAnimator subclass
 * added to one FIFO queue. nextAnimation starts the head of the queue only while stateTransition
 * is null, and each animator's end callback clears it and starts the next one, so transitions run
 * one at a time in call order. The pin rotates 180 degrees about its bottom when a given screen
 * point falls inside its hit area, and rotates back when the point is no longer there.
 */
package com.landavik.content.booking.map.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.landavik.R;
import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.databinding.MarkerBinding;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayDeque;

public class PinViewHolder {

    /**
     * Holds pending animators in call order; 5 is only the initial capacity and the deque grows as
     * needed.
     */
    private final ArrayDeque<ValueAnimator> queue = new ArrayDeque<>(5);

    private static final float HALF_A_CIRCLE_IN_DEGREES = 180;
    private final MarkerBinding binding;
    private final BookingLocationResourceFactory bookingLocationResourceFactory;
    /**
     * Non-null while a queued animator runs; this is the lock that stops nextAnimation from
     * starting a second one.
     */
    private ValueAnimator stateTransition;
    /**
     * Stops a second fade-out from starting while one is already in progress.
     */
    private boolean tooltipHideAnimationRunning = false;

    public PinViewHolder(MarkerBinding binding) {
        this.binding = binding;
        this.bookingLocationResourceFactory = new BookingLocationResourceFactory(binding.getRoot().getContext());
        // The marker starts at horizontal scale 0, so it stays collapsed until a state call scales
        // it up; FROM is the default pin type.
        binding.markerLayout.setScaleX(0);
        setPinType(BookingLocation.Type.FROM);
    }

    public void setPinType(final BookingLocation.Type type) {
        BookingLocationResourceFactory.Resource resource = bookingLocationResourceFactory.getResource(type);
        // Swaps both the pin background and the coordinate arrow for the bitmaps of the given
        // type, without touching the animation queue.
        binding.markerPin.setBackground(new BitmapDrawable(binding.getRoot().getResources(), resource.getMapCameraPin()));
        binding.bookingMapPinArrowImage.setImageBitmap(resource.getMapCoordinateMarker());
    }

    private void setTextVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the text's space in the layout, so the marker does not
        // change size.
        final int value = visible ? View.VISIBLE : View.INVISIBLE;
        binding.markerTimeText.setVisibility(value);
        binding.markerTimeUnitText.setVisibility(value);
    }

    public void setEta(String eta) {
        // A null ETA hides the text but keeps the old string in the view, and setStateShow would
        // show that string again.
        if (eta == null) {
            setTextVisible(false);
            return;
        }
        binding.markerTimeText.setText(eta);
        setTextVisible(true);
    }

    public void setStateShow() {
        // Show only if we have text
        if (binding.markerTimeText.getText().length() > 0) {
            setTextVisible(true);
        }
    }

    /**
     * The tooltip text is the hyperlink string, then a space, then the description. The blue color
     * span covers only characters 0 up to hyperlink.length().
     */
    public void showLocationPermissionTooltip(View.OnClickListener onTooltipClickListener) {
        Resources resources = binding.getRoot().getResources();
        String hyperlink = resources.getString(R.string.marker_tooltip_permission_location_services_hyperlink);
        String description = resources.getString(R.string.marker_tooltip_permission_location_services_description);
        SpannableStringBuilder text = new SpannableStringBuilder()
                .append(hyperlink, new TextAppearanceSpan(binding.getRoot().getContext(), R.style.TextAppearance_Hyperlink), 0);
        text.setSpan(new ForegroundColorSpan(
                ResourcesCompat.getColor(resources, R.color.hyperlink_blue, null)
        ), 0, hyperlink.length(), 0);
        text.append(" ");
        text.append(description);
        showTooltip(text, onTooltipClickListener);
    }

    /**
     * Builds the same tooltip layout as the permission tooltip, using the enable-location strings.
     */
    public void showEnableLocationTooltip(View.OnClickListener onTooltipClickListener) {
        Resources resources = binding.getRoot().getResources();
        String hyperlink = resources.getString(R.string.marker_tooltip_enable_location_services_hyperlink);
        String description = resources.getString(R.string.marker_tooltip_enable_location_services_description);
        SpannableStringBuilder text = new SpannableStringBuilder()
                .append(hyperlink, new TextAppearanceSpan(binding.getRoot().getContext(), R.style.TextAppearance_Hyperlink), 0);
        text.setSpan(new ForegroundColorSpan(
                ResourcesCompat.getColor(resources, R.color.hyperlink_blue, null)
        ), 0, hyperlink.length(), 0);
        text.append(" ");
        text.append(description);
        showTooltip(text, onTooltipClickListener);
    }
    private void showTooltip(final Spannable text, final View.OnClickListener onClickListener) {
        binding.markerTooltip.setText(text);
        // A tap first fades the tooltip out and then runs the caller's listener, so
        // onClickListener must be non-null.
        binding.markerTooltip.setOnClickListener(v -> {
            this.hideTooltip();
            onClickListener.onClick(v);
        });
        // Resetting alpha to 1 undoes an earlier fade-out, which leaves alpha at 0.
        binding.markerTooltip.setAlpha(1f);
        binding.markerTooltip.setVisibility(View.VISIBLE);
    }

    public void hideTooltip() {
        // A fade starts only when the tooltip is VISIBLE and no fade is already running. The fade
        // ends with the tooltip GONE and the flag cleared.
        if (!tooltipHideAnimationRunning && binding.markerTooltip.getVisibility() == View.VISIBLE) {
            tooltipHideAnimationRunning = true;
            binding.markerTooltip.setOnClickListener(null); // ignore taps on the tooltip while it fades out
            binding.markerTooltip
                    .animate()
                    .alpha(0)
                    .setDuration(binding.getRoot().getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            binding.markerTooltip.setVisibility(View.GONE);
                            tooltipHideAnimationRunning = false;
                        }
                    });
        }
    }

    public void rotateToNormal() {
        // A rotation of 0.1 degrees or more in either direction counts as rotated, and only then
        // is a rotation back to 0 queued.
        boolean isBehindCenter = Math.abs(binding.getRoot().getRotation()) < 0.1f ? false : true;
        if (isBehindCenter) {
            rotate(0);
        }
    }

    public void rotateIfScreenPointBehindPin(Point point) {
        // Delegates to the circular hit test; the square variant has to be called directly.
        rotateIfScreenPointBehindPinCircleHitBox(point);
    }

    /**
     * Works like the circular variant but tests the point against the root's rectangular hit rect.
     */
    public void rotateIfScreenPointBehindPinSquareHitBox(Point point) {
        // Get hit rect
        Rect currentHitRect = new Rect();
        binding.getRoot().getHitRect(currentHitRect);

        // Rotate or not?
        boolean isBehindCenter = Math.abs(binding.getRoot().getRotation()) < 0.1f ? false : true;
        boolean shouldRotate;
        if (!isBehindCenter) {
            // Point is in front of pin. Existing hit rect is top aligned.
            shouldRotate = currentHitRect.contains(point.x, point.y);
        } else {
            // Point is in back of pin. Align hit rect to be bottom aligned and then test if screenpoint is inside.
            currentHitRect.offset(0, currentHitRect.top - currentHitRect.bottom);
            shouldRotate = currentHitRect.contains(point.x, point.y);
        }

        // Outcomes: upright with the point inside rotates to 180; upright with the point outside
        // does nothing; rotated with the point inside the shifted rect queues another rotation to
        // 180; rotated with the point outside rotates back to 0.
        if (!shouldRotate && !isBehindCenter) {
            return; // No need for rotating
        }
        final float endValue = shouldRotate ? HALF_A_CIRCLE_IN_DEGREES : 0;
        rotate(endValue);
    }

    /**
     * Rotates the pin if the screen point is behind it, and back to default if the screen point is in front of it.
     */
    public void rotateIfScreenPointBehindPinCircleHitBox(Point point) {
        // Get hit rect
        Rect pinHitCircle = new Rect();
        binding.getRoot().getHitRect(pinHitCircle);

        // Rotate or not?
        boolean isBehindCenter = Math.abs(binding.getRoot().getRotation()) < 0.1f ? false : true;
        boolean shouldRotate;
        if (!isBehindCenter) {
            // Point is in front of pin. Existing hit rect is top aligned.
            shouldRotate = containsScreenPoint(pinHitCircle, point);
        } else {
            // Point is in back of pin. Align hit rect to be bottom aligned and then test if screenpoint is inside.
            pinHitCircle.offset(0, pinHitCircle.top - pinHitCircle.bottom);
            // The offset is top minus bottom, which is minus the rect's height. For example, a
            // rect spanning 100 to 160 moves to span 40 to 100.
            shouldRotate = containsScreenPoint(pinHitCircle, point);
        }

        if (!shouldRotate && !isBehindCenter) {
            return; // No need for rotating
        }
        final float endValue = shouldRotate ? HALF_A_CIRCLE_IN_DEGREES : 0;
        rotate(endValue);
    }

    private boolean containsScreenPoint(Rect rect, Point point) {
        // Treats the hit area as a circle around the rect's center, with a radius of half the
        // marker layout's width. With width 80 the radius is 40, and a point 30 right of and 30
        // below the center is about 42.4 away, so it is outside.
        double radius = binding.markerLayout.getWidth() / 2.0;
        int dx = Math.abs(point.x - rect.centerX());
        int dy = Math.abs(point.y - rect.centerY());
        double distance = Math.sqrt(dx * dx + dy * dy);
        return distance < radius;
    }

    private void rotate(float endValue) {
        // The start angle is read from the root when the rotation is queued, not when it starts
        // running.
        RotateAnimator rotateAnimator = new RotateAnimator(binding.getRoot(), binding.markerLayout, new AnimatorCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                stateTransition = null;
                nextAnimation();
            }
        }, binding.getRoot().getRotation(), endValue);

        // The rotation is queued rather than started so it cannot overlap a running scale or
        // rotation.
        queue.add(rotateAnimator);
        nextAnimation();
    }

    /**
     * Does nothing while the queue is empty or while an animation is already running; the running
     * animation's end callback starts the next one.
     */
    private void nextAnimation() {
        if (stateTransition != null) {
            return;
        }
        // poll returns null when the queue is empty, which leaves stateTransition null so the next
        // queued animator starts at once.
        ValueAnimator nextAnimation = queue.poll();
        if (nextAnimation != null) {
            stateTransition = nextAnimation;
            nextAnimation.start();
        }
    }

    public void setStateIdle() {
        // Scales the inner marker back to full size from its current scale. Its start hides the
        // ETA text and makes the marker visible.
        ScaleAnimator scaleAnimator = new ScaleAnimator(binding.markerLayout, new AnimatorCallback() {
            @Override
            public void onStart() {
                setTextVisible(false);
                binding.markerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                stateTransition = null;
                nextAnimation();
            }
        }, binding.markerLayout.getScaleX(), 1);

        queue.add(scaleAnimator);
        nextAnimation();
    }

    public void setStateMoving() {
        // Dismisses any tooltip, then queues a shrink of the inner marker to 80 percent.
        hideTooltip();
        ScaleAnimator scaleAnimator = new ScaleAnimator(binding.markerLayout, new AnimatorCallback() {
            @Override
            public void onStart() {
                setTextVisible(false);
                binding.markerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                stateTransition = null;
                nextAnimation();
            }
        }, binding.markerLayout.getScaleX(), 0.8f);

        queue.add(scaleAnimator);
        nextAnimation();
    }

    public Completable setStatePinned() {
        // Unlike the other states, this scales the whole root view to half size, and once the
        // animation ends it sets the root INVISIBLE.
        final ScaleAnimator scaleAnimator = new ScaleAnimator(binding.getRoot(), new AnimatorCallback() {
            @Override
            public void onStart() {
                setTextVisible(false);
            }

            @Override
            public void onEnd() {
                stateTransition = null;
                binding.getRoot().setVisibility(View.INVISIBLE);

                nextAnimation();
            }
        }, binding.getRoot().getScaleX(), 0.5f);

        queue.add(scaleAnimator);
        nextAnimation();

        // The animator is already queued, so it runs whether or not the Completable is subscribed.
        // Subscribing adds a listener that completes at animation end, and disposing calls end()
        // on the animator.
        return Completable.create(e -> {
            Disposable d = Disposables.fromAction(scaleAnimator::end);
            e.setDisposable(d);
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Because end() on disposal also fires onAnimationEnd, this check keeps a
                    // disposed subscriber from being completed.
                    if (d.isDisposed()) {
                        return;
                    }
                    e.onComplete();
                }
            });
            // Starts the queue if nothing is running; it does nothing while any animator is in
            // progress.
            nextAnimation();
        });
    }

    /**
     * Each queued animator reports back through these hooks; onEnd must clear stateTransition and
     * call nextAnimation, or the queue stalls.
     */
    private interface AnimatorCallback {
        void onStart();
        void onEnd();
    }

    /**
     * Rotates the pin layout about its bottom center and counter-rotates the text layout about its
     * own center by the same angle, so the text stays upright. The animated values are angles in
     * degrees and each run lasts 150 ms.
     */
    private static class RotateAnimator extends ValueAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        private static final int DURATION_MS = 150;
        private final AnimatorCallback callback;
        private final View pinLayout;
        private final View textLayout;

        RotateAnimator(final View pinLayout,
                       final View textLayout,
                       final AnimatorCallback callback,
                       float... values) {
            this.callback = callback;
            this.pinLayout = pinLayout;
            this.textLayout = textLayout;
            setFloatValues(values);
            addListener(this);
            addUpdateListener(this);
            setDuration(DURATION_MS);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            callback.onStart();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            callback.onEnd();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationUpdate(final ValueAnimator animator) {
            float fraction = (float) animator.getAnimatedValue();

            // Rotates the pin layout
            pinLayout.setPivotX(pinLayout.getWidth() >> 1);
            pinLayout.setPivotY(pinLayout.getHeight());
            pinLayout.setRotation(fraction);

            // Rotates the text the other way to counteract the pin layout
            textLayout.setPivotX(textLayout.getWidth() >> 1);
            textLayout.setPivotY(textLayout.getHeight() >> 1);
            textLayout.setRotation(-fraction);
        }

        @Override
        public final RotateAnimator clone() {
            // This override narrows the return type so a clone is typed as RotateAnimator.
            return (RotateAnimator) super.clone();
        }
    }

    /**
     * Scales one view evenly in both axes about its bottom center over 150 ms, from the first
     * value to the last.
     */
    static class ScaleAnimator extends ValueAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        private static final int DURATION_MS = 150;
        private final AnimatorCallback callback;
        private final View view;

        ScaleAnimator(final View view, final AnimatorCallback callback,
                      float... values) {
            this.callback = callback;
            this.view = view;
            setFloatValues(values);
            addListener(this);
            addUpdateListener(this);
            setDuration(DURATION_MS);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            callback.onStart();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            callback.onEnd();
        }

        @Override
        public void onAnimationUpdate(final ValueAnimator animator) {
            float fraction = (float) animator.getAnimatedValue();
            // Integer division here means a width of 81 gives a pivot of 40.
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight());
            view.setScaleX(fraction);
            view.setScaleY(fraction);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }
}

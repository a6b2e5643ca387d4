/*
 * Drives a panel saying the location is unavailable, with a pick-address button whose throttled
 * click goes to the delegate set through setDelegate. show slides the panel in and hide slides it
 * out. Both are guarded by isLocationUnavailableActive, so a second call in the same direction
 * does nothing. The flag flips as soon as the call is made, but the view only becomes GONE once
 * the slide-out animation has finished.
 */
package com.landavik.content.booking.locationUnavailable;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.databinding.DialogLocationUnavailableBinding;
import com.landavik.util.ViewExtKt;

import javax.annotation.Nullable;

import kotlin.Unit;

public class LocationUnavailableViewHolder implements AnimatableBookingComponent {

    public interface Delegate {
        /**
         * Notified when the user clicks the pick address button
         */
        void onLocationUnavailablePickAddressClicked();
    }

    /**
     * Tracks the requested state rather than the visible one: it becomes false at the start of
     * hide while the view stays visible until its animation ends.
     */
    public boolean isLocationUnavailableActive = false;

    private final DialogLocationUnavailableBinding binding;
    private Delegate delegate;

    public LocationUnavailableViewHolder(DialogLocationUnavailableBinding binding) {
        this.binding = binding;

        // Clicks are ignored until a delegate is set; the lambda returns Unit.INSTANCE because the
        // listener is a Kotlin function type.
        ViewExtKt.setThrottledOnClickListener(binding.locationUnavailablePickAddress,
                (view) -> {
                    if (delegate != null) delegate.onLocationUnavailablePickAddressClicked();
                    return Unit.INSTANCE;
                });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void show(@Nullable final Runnable onShown) {
        if (isLocationUnavailableActive) {
            return;
        }
        isLocationUnavailableActive = true;
        Animation animation = AnimationUtils.loadAnimation(binding.getRoot().getContext(), R.anim.view_slide_in);
        // The panel is made visible before the animation starts so the slide-in can be drawn.
        setVisibility(true);
        binding.getRoot().startAnimation(animation);
    }

    @Override
    public void hide(@Nullable final Runnable onHidden) {
        if (!isLocationUnavailableActive) {
            return;
        }
        isLocationUnavailableActive = false;
        Animation animation = AnimationUtils.loadAnimation(binding.getRoot().getContext(), R.anim.view_slide_out);
        // GONE is applied only in onAnimationEnd so the panel stays on screen while it slides out.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.getRoot().startAnimation(animation);
    }

    public void setLocationMessage(String message) {
        // Replaces the text shown in the panel's message view.
        binding.locationMessage.setText(message);
    }

    public void setVisibility(boolean visible) {
        binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}

/*
 * Wraps one status button that prompts the user to rate a trip. update stores the booking and sets
 * the translated prompt and rate icon, and a throttled click passes the stored booking to the
 * delegate.
 */
package com.landavik.booking.ui_components;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.util.Translate;
import com.landavik.util.ViewExtKt;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import kotlin.Unit;

public class RateTripViewHolder implements AnimatableBookingComponent {
    public interface Delegate {
        void didPressRateTripStatus(Booking booking);
    }

    private final LandavikStatusButton statusButton;

    /**
     * Null until update runs, so a click before the first update hands null to the delegate.
     */
    private Booking booking;

    public RateTripViewHolder(LandavikStatusButton statusButton, @Nonnull Delegate delegate) {
        this.statusButton = statusButton;

        ViewExtKt.setThrottledOnClickListener(
                statusButton,
                view -> {
                    // Reads the field at click time, so the booking from the latest update is the
                    // one sent.
                    delegate.didPressRateTripStatus(booking);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void show(@Nullable Runnable completion) {
        statusButton.show(completion);
    }

    @Override
    public void hide(@Nullable Runnable completion) {
        statusButton.hide(completion);
    }

    public void update(@Nonnull Booking booking, Translate translate) {
        this.booking = booking;
        // The text is the same for every booking; only the stored booking changes between updates.
        statusButton.setText(translate.fromId(R.string.rate_trip_message));
        statusButton.setIconDrawable(R.drawable.notification_rate);
    }

    public void setEnabled(boolean enabled) {
        this.statusButton.setEnabled(enabled);
    }
}

/*
 * Wraps one status button for a happy-hour notice. The constructor wires a throttled click to the
 * delegate and sets a tinted notification icon once; callers supply the text and drive showing,
 * hiding and enabling.
 */
package com.landavik.booking.ui_components;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.util.ViewExtKt;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import kotlin.Unit;

public class HappyHourViewHolder implements AnimatableBookingComponent {
    public interface Delegate {
        void didClickHappyHourButton();
    }

    private final LandavikStatusButton statusButton;

    public HappyHourViewHolder(LandavikStatusButton statusButton, @Nonnull Delegate delegate) {
        this.statusButton = statusButton;

        ViewExtKt.setThrottledOnClickListener(
                statusButton,
                view -> {
                    delegate.didClickHappyHourButton();
                    return Unit.INSTANCE;
                });
        // The icon is set only here and nothing in the class changes it, so it stays for the
        // holder's lifetime.
        statusButton.setIconDrawable(R.drawable.ic_notifications, R.color.happy_hour_icon);
    }

    @Override
    public void show(@Nullable Runnable completion) {
        // Passes straight to the button; unlike the active-trips holder, there is no check for
        // empty content.
        statusButton.show(completion);
    }

    @Override
    public void hide(@Nullable Runnable completion) {
        statusButton.hide(completion);
    }

    public void setStatusButtonText(String text) {
        statusButton.setText(text);
    }

    public void setEnabled(boolean enabled) {
        this.statusButton.setEnabled(enabled);
    }
}

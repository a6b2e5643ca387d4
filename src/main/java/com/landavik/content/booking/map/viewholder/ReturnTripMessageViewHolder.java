/*
 * Shows and hides a return-trip suggestion made of an image that slides in from the right and a
 * message box that fades in. show slides the image in first and then fades the message in. After
 * that it attaches throttled click listeners that send the stored PartialBooking to the delegate,
 * runs onShown, and schedules the message to fade out after a delay. hide removes the listeners
 * and reverses the sequence, calling onHidden last. Both methods check visibility and skip any
 * part already in the target state.
 */
package com.landavik.content.booking.map.viewholder;

import android.view.View;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.PartialBooking;
import com.landavik.databinding.ViewLandavikBookReturnTripBinding;
import com.landavik.util.ViewExtKt;

import javax.annotation.Nullable;

import kotlin.Unit;

public class ReturnTripMessageViewHolder implements AnimatableBookingComponent {

    /**
     * The message box fades out on its own 10000 ms after it has been shown.
     */
    private static final long DELAY_HIDE_MESSAGE_BOX_MILLIS = 10000;

    public interface Delegate {
        void onBookReturnTripClicked(final PartialBooking bookingSuggestion);
    }

    private final ViewLandavikBookReturnTripBinding binding;
    private PartialBooking bookingSuggestion;

    @Nullable
    private Delegate delegate;

    public ReturnTripMessageViewHolder(ViewLandavikBookReturnTripBinding binding, final Delegate delegate) {
        this.binding = binding;
        this.delegate = delegate;
        // Both parts start INVISIBLE, which is the hidden state that show and hide check for.
        binding.tripReturnView.setVisibility(View.INVISIBLE);
        binding.imageBookReturn.setVisibility(View.INVISIBLE);
    }

    public void setBooking(final PartialBooking bookingSuggestion) {
        this.bookingSuggestion = bookingSuggestion;
        // bookingSuggestion must be non-null and have a route; the message uses the street name of
        // the route's from location.
        String message = binding.getRoot().getContext().getString(R.string.return_trip_message_format, bookingSuggestion.route().getFrom().getStreetName());
        setMessage(message);
    }

    public void setMessage(final String message) {
        binding.returnTripMessage.setText(message);
    }

    public void setDelegate(final @Nullable Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void show(final @Nullable Runnable onShown) {
        // Fades the message in and attaches click listeners only after the fade ends, so taps
        // during the fade do nothing.
        Runnable action = () -> {
            binding.tripReturnView.setAlpha(0f);
            binding.tripReturnView.setVisibility(View.VISIBLE);
            binding.tripReturnView
                    .animate()
                    .setStartDelay(0L)
                    .alpha(1f)
                    .withEndAction(() -> {
                        ViewExtKt.setThrottledOnClickListener(binding.tripReturnView,
                                (view) -> {
                                    if (delegate != null) {
                                        delegate.onBookReturnTripClicked(bookingSuggestion);
                                    }
                                    return Unit.INSTANCE;
                                });
                        ViewExtKt.setThrottledOnClickListener(binding.imageBookReturn,
                                (view) -> {
                                    if (delegate != null) {
                                        delegate.onBookReturnTripClicked(bookingSuggestion);
                                    }
                                    return Unit.INSTANCE;
                                });
                        if (onShown != null) onShown.run();

                        // The auto-hide is scheduled on the same view's animator right after the
                        // fade-in completes.
                        startHideMessageBoxTimer();
                    })
                    .start();
        };

        // Image hidden: slide the image in, then fade the message. Image shown but message hidden,
        // for example after the auto-hide: fade the message only. Both shown: just run onShown.
        if (binding.imageBookReturn.getVisibility() != View.VISIBLE) {
            // The image starts one measured width to the right of its place; if it has not been
            // measured yet, this is 0 and it appears without sliding.
            int translation = binding.imageBookReturn.getMeasuredWidth();
            binding.imageBookReturn.setTranslationX(translation);
            binding.imageBookReturn.setVisibility(View.VISIBLE);
            binding.imageBookReturn.animate()
                    .translationX(0)
                    .withEndAction(action)
                    .start();
        } else if (binding.tripReturnView.getVisibility() != View.VISIBLE) {
            action.run();
        } else {
            if (onShown != null) onShown.run();
        }
    }

    @Override
    public void hide(final @Nullable Runnable onHidden) {
        // Listeners are removed first so taps during the hide animation are ignored.
        binding.tripReturnView.setOnClickListener(null);
        binding.imageBookReturn.setOnClickListener(null);

        // The width is read before animating, so the image slides out by its own width.
        int translation = binding.imageBookReturn.getMeasuredWidth();

        if (binding.tripReturnView.getVisibility() != View.INVISIBLE) {
            binding.tripReturnView
                    .animate()
                    .alpha(0f)
                    .setStartDelay(0L)
                    .withEndAction(() -> {
                        binding.tripReturnView.setVisibility(View.INVISIBLE);
                        // Alpha is restored to 1 once the message is hidden; show sets alpha to 0
                        // itself, and the visibility checks test INVISIBLE, not alpha.
                        binding.tripReturnView.setAlpha(1f);
                        binding.imageBookReturn.animate()
                                .translationX(translation)
                                .withEndAction(() -> {
                                    binding.imageBookReturn.setVisibility(View.INVISIBLE);
                                    // The translation is reset to 0 so the next show computes its
                                    // start offset from a clean state.
                                    binding.imageBookReturn.setTranslationX(0);
                                    if (onHidden != null) onHidden.run();
                                })
                                .start();
                    })
                    .start();
        } else if (binding.imageBookReturn.getVisibility() != View.INVISIBLE) {
            // The message is already hidden, so only the image slides out.
            binding.imageBookReturn.animate()
                    .translationX(translation)
                    .withEndAction(() -> {
                        binding.imageBookReturn.setVisibility(View.INVISIBLE);
                        binding.imageBookReturn.setTranslationX(0);
                        if (onHidden != null) onHidden.run();
                    })
                    .start();
        } else {
            // Nothing is visible, so onHidden runs at once.
            if (onHidden != null) onHidden.run();
        }

    }

    private void startHideMessageBoxTimer() {
        // The start action removes only the message's click listener, so the image stays tappable
        // after the auto-hide.
        binding.tripReturnView
                .animate()
                .setStartDelay(DELAY_HIDE_MESSAGE_BOX_MILLIS)
                .alpha(0f)
                .withStartAction(() -> binding.tripReturnView.setOnClickListener(null))
                .withEndAction(() -> {
                    binding.tripReturnView.setVisibility(View.INVISIBLE);
                    binding.tripReturnView.setAlpha(1f);
                })
                .start();
    }

    public void setEnabled(boolean enabled) {
        // Enables or disables the root view; the children keep their own enabled state.
        binding.getRoot().setEnabled(enabled);
    }
}

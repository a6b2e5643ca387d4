/*
 * Drives the booking address-picker panel: it fills in the panel's labels, marker and buttons for
 * the current pick step, enables or disables its controls, and animates the panel in and out.
 * Clicks on the address field and the three buttons go to an optional Delegate, and so do changes
 * in the panel's on-screen height. show and hide share one state value held in animationSubject,
 * which lets a call made mid-animation cancel the other direction or wait for the running one.
 * Button enablement depends on two flags together, so the enable and disable calls can arrive in
 * any order.
 */
package com.landavik.content.booking.pick.viewholder;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landavik.R;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.content.booking.base.BookingAnimateInOut;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.databinding.BookingPickBinding;
import com.landavik.error.Inform;
import com.landavik.util.ViewExtKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.processors.BehaviorProcessor;

import kotlin.Unit;

/**
 * Each setter writes straight to the bound views, and several setters can change the same view, so
 * the last call made wins.
 */
public class PickAddressViewHolder implements PickAddressView {

    /**
     * One lifecycle: HIDE, then ANIMATE_TO_SHOW, then SHOW, then ANIMATE_TO_HIDE, then HIDE again.
     * A call to show or hide made during the opposite animation skips straight to the new
     * animation.
     */
    private enum AnimationState {
        HIDE,
        ANIMATE_TO_SHOW,
        SHOW,
        ANIMATE_TO_HIDE,
    }

    private final BookingPickBinding binding;

    /**
     * Attached only while shown, so height updates reach the delegate only between show and hide.
     */
    private final LayoutListener layoutListener = new LayoutListener();
    @Nullable
    private Delegate delegate;

    /**
     * The primary and secondary buttons are enabled only when both flags are true. With
     * interfaceEnabled true and progressButtonsEnabled false, for example, both buttons stay
     * disabled.
     */
    private boolean interfaceEnabled = true;
    private boolean progressButtonsEnabled;
    @Nullable
    private BookingAnimateInOut bookingAnimateHide;
    @Nullable
    private BookingAnimateInOut bookingAnimateShow;
    /**
     * Starts at HIDE. A BehaviorProcessor keeps its latest value, so getValue can read the current
     * state and new subscribers receive it first.
     */
    private final BehaviorProcessor<AnimationState> animationSubject = BehaviorProcessor.createDefault(AnimationState.HIDE);

    public PickAddressViewHolder(BookingPickBinding binding) {
        this.binding = binding;
        // Starts invisible rather than gone, so the root is still laid out and getHeight returns a
        // real size before the first show.
        setVisible(false);
        // Each listener forwards the click only when a delegate is set, so clicks before
        // setDelegate are dropped. Unit.INSTANCE is returned because the listener is a Kotlin
        // function type.
        ViewExtKt.setThrottledOnClickListener(binding.bookingOverlayAddressView, v -> {
            if (delegate != null) {
                delegate.onAddressFieldClicked();
            }
            return Unit.INSTANCE;
        });
        ViewExtKt.setThrottledOnClickListener(binding.bookingOverlaySearchButton, v -> {
            if (delegate != null) {
                delegate.onSearchIconClicked();
            }
            return Unit.INSTANCE;
        });
        ViewExtKt.setThrottledOnClickListener(binding.bookingOverlayPrimaryButton, v -> {
            if (delegate != null) {
                delegate.onPickLocationClicked();
            }
            return Unit.INSTANCE;
        });
        ViewExtKt.setThrottledOnClickListener(binding.bookingOverlaySecondaryButton, v -> {
            if (delegate != null) {
                delegate.onPrebookLocationClicked();
            }
            return Unit.INSTANCE;
        });
    }

    // region Public methods

    @Override
    public void setDelegate(@Nullable Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void disableInterface() {
        // Leaves progressButtonsEnabled as it is, so that enableInterface can restore the earlier
        // button state.
        interfaceEnabled = false;
        binding.bookingOverlaySearchButton.setEnabled(false);
        binding.bookingOverlayPrimaryButton.setEnabled(false);
        binding.bookingOverlaySecondaryButton.setEnabled(false);
        binding.bookingOverlayAddressView.setEnabled(false);
    }

    @Override
    public void enableInterface() {
        interfaceEnabled = true;
        binding.bookingOverlaySearchButton.setEnabled(true);
        // Re-enables the progress buttons only if nothing has disabled them meanwhile. For
        // example, disableProgressButtons, then disableInterface, then enableInterface leaves the
        // search and address controls enabled and both progress buttons disabled.
        binding.bookingOverlayPrimaryButton.setEnabled(progressButtonsEnabled);
        binding.bookingOverlaySecondaryButton.setEnabled(progressButtonsEnabled);
        binding.bookingOverlayAddressView.setEnabled(true);
    }

    @Override
    public void disableProgressButtons() {
        // Turning the buttons off needs no check of interfaceEnabled, because either flag being
        // false disables them.
        progressButtonsEnabled = false;
        binding.bookingOverlaySecondaryButton.setEnabled(false);
        binding.bookingOverlayPrimaryButton.setEnabled(false);
    }

    @Override
    public void showPreBookButton() {
        // Only setTravelTo, setTravelVia and the edit setters hide this button again;
        // setTravelFrom leaves its visibility unchanged.
        binding.bookingOverlaySecondaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableProgressButtons() {
        progressButtonsEnabled = true;
        // Buttons come back only if the interface is enabled too.
        binding.bookingOverlaySecondaryButton.setEnabled(interfaceEnabled);
        binding.bookingOverlayPrimaryButton.setEnabled(interfaceEnabled);
    }

    @Override
    public void setStreetName(String streetName) {
        // Does not re-enable the progress buttons; callers must call enableProgressButtons once an
        // address is valid.
        binding.bookingOverlayStreetName.setText(streetName);
    }

    @Override
    public void setFailedToRetrieveAddress() {
        // Each status setter below replaces the street text and disables the progress buttons
        // until they are enabled again.
        binding.bookingOverlayStreetName.setText(R.string.map_picker_status_not_a_street);
        disableProgressButtons();
    }

    @Override
    public void setUnableToFindFromAddressAtLocation() {
        binding.bookingOverlayStreetName.setText(R.string.map_picker_status_address_not_found_by_landavik_api);
        disableProgressButtons();
    }

    @Override
    public void setUnableToFindToAddressAtLocation() {
        binding.bookingOverlayStreetName.setText(R.string.map_picker_status_destination_address_not_found_by_landavik_api);
        disableProgressButtons();
    }

    @Override
    public void setUnableToFindViaAddressAtLocation() {
        binding.bookingOverlayStreetName.setText(R.string.map_picker_status_via_address_not_found_by_landavik_api);
        disableProgressButtons();
    }

    @Override
    public void setFetchingAddress() {
        binding.bookingOverlayStreetName.setText(R.string.map_picker_status_loading);
        disableProgressButtons();
    }

    @Override
    public void setSearchingForAddress() {
        binding.bookingOverlayStreetName.setText(R.string.dialog_location_unavailable_button);
        disableProgressButtons();
    }

    @Override
    public void setTravelFrom() {
        // Does not touch the secondary button's visibility, so the prebook button shows only if
        // showPreBookButton was called or it was already visible.
        binding.bookingOverlayFromTitle.setText(R.string.pick_address_from_title);
        binding.bookingOverlayMarkerImage.setImageResource(R.drawable.booking_indicator_from_dot);
        binding.bookingOverlayPrimaryButton.setText(R.string.booking_from_travelnow);
        binding.bookingOverlaySecondaryButton.setText(R.string.booking_from_prebook);

        binding.bookingOverlayPrimaryButton.setVisibility(View.VISIBLE);
        binding.bookingOverlaySearchButton.setVisibility(View.VISIBLE);
        binding.bookingOverlayAddressView.setEnabled(true);
    }

    @Override
    public void setTravelTo() {
        binding.bookingOverlayFromTitle.setText(R.string.pick_address_to_title);
        binding.bookingOverlayMarkerImage.setImageResource(R.drawable.booking_indicator_to_dot);
        binding.bookingOverlayPrimaryButton.setText(R.string.booking_to_select_destination);

        binding.bookingOverlayPrimaryButton.setVisibility(View.VISIBLE);
        binding.bookingOverlaySecondaryButton.setVisibility(View.GONE);
        binding.bookingOverlaySearchButton.setVisibility(View.GONE);
        binding.bookingOverlayAddressView.setEnabled(true);
    }

    @Override
    public void setTravelVia() {
        binding.bookingOverlayFromTitle.setText(R.string.pick_address_via_title);
        binding.bookingOverlayMarkerImage.setImageResource(R.drawable.booking_indicator_via_dot);
        binding.bookingOverlayPrimaryButton.setText(R.string.booking_via_select_address_button_title);

        binding.bookingOverlayPrimaryButton.setVisibility(View.VISIBLE);
        binding.bookingOverlaySecondaryButton.setVisibility(View.GONE);
        binding.bookingOverlaySearchButton.setVisibility(View.GONE);
        binding.bookingOverlayAddressView.setEnabled(true);
    }

    @Override
    public void setEditTravelFrom() {
        // The base setter must run first, because it would overwrite the title and primary text
        // set after it.
        setTravelFrom();
        binding.bookingOverlayFromTitle.setText(R.string.booking_from_edit_title);
        binding.bookingOverlayPrimaryButton.setText(R.string.booking_via_change);
        binding.bookingOverlaySecondaryButton.setVisibility(View.GONE);
        binding.bookingOverlaySearchButton.setVisibility(View.VISIBLE);
        binding.bookingOverlayAddressView.setEnabled(true);
    }

    @Override
    public void setEditTravelTo() {
        setTravelTo();
        binding.bookingOverlayFromTitle.setText(R.string.booking_to_edit_title);
        binding.bookingOverlayPrimaryButton.setText(R.string.booking_via_change);
        binding.bookingOverlaySecondaryButton.setVisibility(View.GONE);
        binding.bookingOverlaySearchButton.setVisibility(View.GONE);
        binding.bookingOverlayAddressView.setEnabled(true);
    }

    @Override
    public void setEditTravelVia() {
        setTravelVia();
        binding.bookingOverlayFromTitle.setText(R.string.booking_via_edit_title);
        binding.bookingOverlayPrimaryButton.setText(R.string.booking_via_change);
        binding.bookingOverlaySecondaryButton.setVisibility(View.GONE);
        binding.bookingOverlaySearchButton.setVisibility(View.GONE);
        binding.bookingOverlayAddressView.setEnabled(true);
    }

    @Override
    public int getHeight() {
        // Casts to ConstraintLayout.LayoutParams, so the root must sit in a ConstraintLayout.
        // Example: bottomMargin 16 and height 200 give 216.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
        return layoutParams.bottomMargin + binding.getRoot().getHeight();
    }

    @Override
    public void show(@Nullable Runnable onAnimationEnd) {
        // Labels are refreshed from the flow state on every call, even when the panel is already
        // shown.
        updateFlowState();

        AnimationState state = animationSubject.getValue();
        if (state == null) {
            state = AnimationState.HIDE;
        }

        switch (state) {
            // Already animating in: the callback waits for the next state that is not
            // ANIMATE_TO_SHOW, which is SHOW on completion or ANIMATE_TO_HIDE if a hide
            // interrupts. ignoreElements turns that single value into a completion, and the
            // completion runs the callback.
            case ANIMATE_TO_SHOW:
                if (onAnimationEnd == null) {
                    return;
                }
                animationSubject.filter(value -> value != AnimationState.ANIMATE_TO_SHOW)
                                .take(1L)
                                .ignoreElements()
                                .subscribe(onAnimationEnd::run, Inform::ignoreError);
                return;
            // Already shown: no new animation, and the callback runs at once.
            case SHOW:
                if (onAnimationEnd == null) {
                    return;
                }

                onAnimationEnd.run();
                return;
            // The running hide is cancelled and its reference cleared, then execution falls
            // through to start the show animation from the current position.
            case ANIMATE_TO_HIDE:
                if (bookingAnimateHide != null) {
                    bookingAnimateHide.cancel();
                    bookingAnimateHide = null;
                }
                break;
            default:
        }

        // Made visible before animating so that the entry animation can be seen.
        setVisible(true);

        bookingAnimateShow = BookingAnimateInOut.animateIn(binding.getRoot());
        bookingAnimateShow.start();

        layoutListener.attach();

        // final bind to avoid NPE in inner Runnables.
        final Action finishAction = onAnimationEnd != null ? onAnimationEnd::run : Inform::noOp;
        // Published before subscribing, so a show or hide made during the animation sees
        // ANIMATE_TO_SHOW.
        animationSubject.onNext(AnimationState.ANIMATE_TO_SHOW);
        // doFinally runs after the downstream completion. On success SHOW is therefore set before
        // the callback runs, and on error the callback still runs but the state stays
        // ANIMATE_TO_SHOW.
        bookingAnimateShow.toCompletable().observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            bookingAnimateShow = null;
            finishAction.run();}).subscribe(() -> animationSubject.onNext(AnimationState.SHOW), Inform::ignoreError);
    }

    @Override
    public void hide(@Nullable Runnable onAnimationEnd) {
        // Mirrors show with the directions swapped, but it does not refresh the labels.
        AnimationState state = animationSubject.getValue();
        if (state == null) {
            state = AnimationState.HIDE;
        }

        switch (state) {
            // Showing in progress: the show animation is cancelled, then execution falls through
            // to start the hide.
            case ANIMATE_TO_SHOW:
                if (bookingAnimateShow != null) {
                    bookingAnimateShow.cancel();
                    bookingAnimateShow = null;
                }
                break;
            case ANIMATE_TO_HIDE:
                if (onAnimationEnd == null) {
                    return;
                }
                // Already hiding: the callback waits for the next state other than
                // ANIMATE_TO_HIDE.
                animationSubject.filter(value -> value != AnimationState.ANIMATE_TO_HIDE).take(1L).ignoreElements().subscribe(onAnimationEnd::run, Inform::ignoreError);
                return;
            case HIDE:
                if (onAnimationEnd == null) {
                    return;
                }
                onAnimationEnd.run();
                return;
            default:
        }

        // The root stays visible until the hide succeeds, so the exit animation stays visible.
        bookingAnimateHide = BookingAnimateInOut.animateOut(binding.getRoot());
        bookingAnimateHide.start();

        // Detaching also reports a height of 0 to the delegate as the panel begins to leave.
        layoutListener.detach();

        // final bind to avoid NPE in inner Runnables.
        final Action finishAction = onAnimationEnd != null ? onAnimationEnd::run : Inform::noOp;
        animationSubject.onNext(AnimationState.ANIMATE_TO_HIDE);
        // The state value is set here, so a show issued meanwhile sees ANIMATE_TO_HIDE and cancels
        // this animation.
        bookingAnimateHide.toCompletable().doFinally(() -> {
            bookingAnimateHide = null;
            finishAction.run();
        }).subscribe(() -> {
            // Made invisible before HIDE is published, so anything waiting on the state change
            // sees a hidden view. On error the view stays visible and the state stays
            // ANIMATE_TO_HIDE.
            setVisible(false);
            animationSubject.onNext(AnimationState.HIDE);
        }, Inform::ignoreError);
    }

    // endregion

    // region LayoutListener class

    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Last height sent to the delegate. It starts at 0, so the first non-zero layout is always
         * reported.
         */
        private int bottomSheetHeight;

        public void attach() {
            ViewTreeObserver viewTreeObserver = binding.getRoot().getViewTreeObserver();

            // A ViewTreeObserver that is no longer alive throws when listeners are added or
            // removed, so both attach and detach check it first.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(this);
            }
        }

        public void detach() {
            ViewTreeObserver viewTreeObserver = binding.getRoot().getViewTreeObserver();

            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this);

                // Sent only when the observer is alive; otherwise the delegate keeps the last
                // height it was given.
                onHeightChanged(0);
            }
        }

        @Override
        public void onGlobalLayout() {
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
            // Same formula as getHeight, so the reported and queried heights agree.
            final int height = layoutParams.bottomMargin + binding.getRoot().getHeight();

            onHeightChanged(height);
        }

        private void onHeightChanged(int newHeight) {
            // Repeated layout passes at the same height are filtered out. Passes of 216, 216 and
            // 230 give two callbacks, for 216 and for 230.
            if (newHeight != bottomSheetHeight) {
                bottomSheetHeight = newHeight;
                if (delegate != null) {
                    delegate.onPickAddressViewHeightUpdated(newHeight);
                }
            }
        }
    }

    // endregion

    // region Internal methods

    private void setVisible(boolean visible) {
        // INVISIBLE keeps the root's layout space and measured size, whereas GONE would collapse
        // it to zero.
        binding.getRoot().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateFlowState() {
        // Reads the shared BookingFlow singleton. States other than the six map states leave the
        // current labels unchanged.
        switch (BookingFlow.getInstance().getState()) {
            case FROM_MAP:
                setTravelFrom();
                break;
            case TO_MAP:
                setTravelTo();
                break;
            case VIA_MAP:
                setTravelVia();
                break;
            case EDIT_FROM_MAP:
                setEditTravelFrom();
                break;
            case EDIT_TO_MAP:
                setEditTravelTo();
                break;
            case EDIT_VIA_MAP:
                setEditTravelVia();
                break;
            default:
        }
    }

    // endregion
}

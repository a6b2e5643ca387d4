/*
 * Drives a booking detail card that sits in a bottom sheet, animates in and out, and reports how
 * much screen height it covers. A detail list adapter reports its measured height, which becomes
 * the sheet's peek height. Sheet callbacks and the private expand and updateCardPeekHeight methods
 * turn sheet state and sizes into heights for the PeekHeightListener. updateList switches between
 * two modes: with the book button visible, and with a scroll-indicator arrow and its
 * slide-tracking callback. show and hide cancel each other's animator sets and only update
 * currentState when an animation ends.
 */
package com.landavik.content.booking.details;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.booking.base.BookingAnimateInOut;
import com.landavik.content.booking.details.list.DetailListAdapter;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.databinding.BookingDetailBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class BookingCardViewHolder implements AnimatableBookingComponent {

    /**
     * Fraction of the sheet used for the half-expanded state; expand only uses it when the sheet
     * is over 1.1 times this share of the screen.
     */
    private static final float HALF_EXPAND_RATIO = 0.65f;
    /**
     * Peek height in pixels used until the list adapter reports a measured height.
     */
    private static final int BOTTOM_SHEET_INITIAL_PEEK_HEIGHT = 1800;

    private final BookingDetailBinding binding;

    private final BottomSheetBehavior<View> bottomSheetBehavior;

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallbackWithArrow;

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    private final DetailListAdapter detailListAdapter;

    /**
     * Physical display height in pixels, read once in the constructor; used only by expand to
     * decide between half and full expansion.
     */
    private final int screenHeight;

    private final int shadowHeight;

    private final int etaHeight;

    private final int peekHeight;

    @Nullable
    private AnimatorSet showAnimations;

    @Nullable
    private AnimatorSet hideAnimations;

    /**
     * Must be set before the arrow callback slides or expand runs, since both call it without a
     * null check.
     */
    private PeekHeightListener onPeekHeightUpdateListener;

    private Runnable onBookTripButtonClickedListener;

    @Nonnull
    private State currentState = State.HIDE;

    /**
     * Status from the previous updateList call; hide resets it to null, so the next non-null
     * status counts as a change.
     */
    private TripStatus currentStatus;

    public BookingCardViewHolder(BookingDetailBinding binding) {
        this.binding = binding;

        Context context = binding.getRoot().getContext();
        // A null Vibrator makes the plain callback return early, so CARD_MOVE_UP is not tracked on
        // that path either.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;

        shadowHeight = context.getResources().getDimensionPixelSize(R.dimen.card_shadow_height);
        peekHeight = context.getResources().getDimensionPixelSize(R.dimen.booking_card_collapse_peak_height);
        etaHeight = binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.grid_7x);

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bookingConfirmScrollview);
        // The sheet starts collapsed, cannot be hidden by dragging, and shows a large fixed peek
        // until real content is measured.
        bottomSheetBehavior.setPeekHeight(BOTTOM_SHEET_INITIAL_PEEK_HEIGHT);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (vibrator == null) {
                    return;
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    AnalyticsManager.track(AnalyticsKey.CARD_MOVE_UP);
                    vibrator.vibrate(1);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    vibrator.vibrate(1);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // no op
            }
        };

        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        bottomSheetCallbackWithArrow = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    AnalyticsManager.track(AnalyticsKey.CARD_MOVE_UP);
                    updateCardPeekHeight();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    updateCardPeekHeight();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Example: sheet height 1000, slideOffset 0.5, indicator height 40, peekHeight
                // 200, shadowHeight 10 gives image offset 500, status bar offset 20 - 200 = -180,
                // and arrow translation -180 + 750 + 10 = 580.
                float imagePositionOffset = binding.bookingConfirmScrollview.getHeight() * slideOffset;
                float statusBarOffset = ((float) binding.imageViewScrollIndicator.getHeight() / 2) - peekHeight;
                float slideUpImageOffset = (statusBarOffset + imagePositionOffset * 1.5f + shadowHeight);
                binding.imageViewScrollIndicator.setTranslationY(slideUpImageOffset);

                // With the same numbers, the reported height is 500 + 200 * 0.5 - 10 = 590, so it
                // moves from the peek height toward the full sheet height as the sheet opens.
                float heightOffset = imagePositionOffset + peekHeight * (1 - slideOffset);
                heightOffset = heightOffset - shadowHeight;
                onPeekHeightUpdateListener.onBookingCardPeekHeightUpdated((int) heightOffset);
            }
        };

        binding.imageViewScrollIndicator.setOnClickListener((v)
                -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));

        detailListAdapter = new DetailListAdapter(binding.bookingConfirmItemList);
        // A zero height from the adapter falls back to the collapsed peek height so the sheet
        // never peeks at nothing.
        detailListAdapter.setOnViewUpdated((updatedHeight -> {
            if (updatedHeight == 0) {
                updatedHeight = peekHeight;
            }
            bottomSheetBehavior.setPeekHeight(updatedHeight);
            // Reporting waits until a listener exists, because updateCardPeekHeight calls it
            // unconditionally.
            if (onPeekHeightUpdateListener != null) {
                updateCardPeekHeight();
            }
        }));

        binding.bookingConfirmBookTripButton.setOnClickListener((v) -> {
            if (onBookTripButtonClickedListener != null) {
                onBookTripButtonClickedListener.run();
            }
        });
        binding.bookingConfirmBookTripButton.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the card laid out, so its heights can be read before
        // show runs.
        setVisible(false);
    }

    public void setBottomSheetBehaviorState(int state) {
        bottomSheetBehavior.setState(state);
    }

    public void setBookButtonVisibility(State state) {
        switch (state) {
            case SHOW: {
                binding.bookingConfirmBookTripButton.setVisibility(View.VISIBLE);
                break;
            }
            case HIDE: {
                binding.bookingConfirmBookTripButton.setVisibility(View.GONE);
                break;
            }
        }
    }

    public void setBookButtonEnabled(boolean enable) {
        binding.bookingConfirmBookTripButton.setEnabled(enable);
    }

    public void invalidate() {
        detailListAdapter.invalidate();
    }

    /**
     * With the book button visible, the arrow and its slide callback are removed. Otherwise the
     * sheet drops to the collapsed peek height, and a new status schedules expand after 50 ms so
     * the new content can be laid out first. The indicator ends visible in that mode either way.
     */
    public void updateList(List<DetailListItem> items, TripStatus status, Boolean isBooked) {
        detailListAdapter.updateData(items, isBooked);

        if (binding.bookingConfirmBookTripButton.getVisibility() == View.VISIBLE) {
            binding.imageViewScrollIndicator.setVisibility(View.GONE);
            bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallbackWithArrow);
        } else {
            bottomSheetBehavior.setPeekHeight(peekHeight);
            if (status != currentStatus) {
                binding.imageViewScrollIndicator.setVisibility(View.GONE);
                new Handler().postDelayed(BookingCardViewHolder.this::expand, 50);
            }

            binding.imageViewScrollIndicator.setVisibility(View.VISIBLE);
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallbackWithArrow);
        }

        // Stored after the comparison, so repeated calls with the same status do not expand the
        // sheet again.
        currentStatus = status;
    }

    /**
     * Example: screen 2000 gives a threshold of 2000 * 0.65 * 1.1 = 1430. A 1500-pixel sheet
     * without a visible book button goes half expanded and reports 1500 * 0.65 - shadowHeight. A
     * shorter sheet, or one with the button visible, expands fully.
     */
    private void expand() {
        if (binding.bookingConfirmScrollview.getHeight() > (screenHeight * HALF_EXPAND_RATIO) * 1.1
                && binding.bookingConfirmBookTripButton.getVisibility() != View.VISIBLE) {
            bottomSheetBehavior.setHalfExpandedRatio(HALF_EXPAND_RATIO);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            int peekHeight = (int) (binding.bookingConfirmScrollview.getHeight() * HALF_EXPAND_RATIO - shadowHeight);

            onPeekHeightUpdateListener.onBookingCardPeekHeightUpdated(peekHeight);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            updateCardPeekHeight();
        }
    }

    /**
     * Collapsed with the book button visible, the button height, half the shadow, and the ETA card
     * (when visible) are added to the current peek. The sum is written back as the new peek, and
     * the listener gets another half shadow. Example: peek 300, button 120, shadow 20, ETA 56 sets
     * 486 and reports 496. In every other state the visible height minus the shadow is reported.
     */
    private void updateCardPeekHeight() {
        int height;

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            if (binding.bookingConfirmBookTripButton.getVisibility() == View.VISIBLE) {
                height = bottomSheetBehavior.getPeekHeight()
                        + binding.bookingConfirmBookTripButton.getHeight()
                        + shadowHeight / 2;
                if (binding.etaCardView.getVisibility() == View.VISIBLE) {
                    height += etaHeight;
                }
                bottomSheetBehavior.setPeekHeight(height);
                height += shadowHeight / 2;
            } else {
                height = bottomSheetBehavior.getPeekHeight() - shadowHeight;
            }

        } else {
            height = binding.bookingConfirmScrollview.getHeight() - shadowHeight;
        }
        onPeekHeightUpdateListener.onBookingCardPeekHeightUpdated(height);
    }

    public void setOnPeekHeightUpdateListener(PeekHeightListener listener) {
        onPeekHeightUpdateListener = listener;
    }

    public void setOnBookTripButtonClicked(Runnable listener) {
        onBookTripButtonClickedListener = listener;
    }

    public void setBookingButtonText(@StringRes int text) {
        binding.bookingConfirmBookTripButton.setText(text);
    }

    /**
     * The slide-up animation only runs when the ETA card goes from GONE to visible. An already
     * visible card keeps its text and position, and an empty time hides it. The click listener is
     * replaced in every case.
     */
    public void showEtaText(String time, View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(time)) {
            binding.etaCardView.setVisibility(View.GONE);
        } else {
            if (binding.etaCardView.getVisibility() == View.GONE) {
                binding.bookingEtaTitle.setText(time);
                binding.etaCardView.setVisibility(View.VISIBLE);
                // Starts the card one ETA height below its place, then slides it to 0 after a 500
                // ms delay over 200 ms.
                binding.etaCardView.setTranslationY(etaHeight);
                binding.etaCardView.animate()
                        .translationY(0f)
                        .setStartDelay(500L)
                        .setDuration(200)
                        .start();
            }
        }
        binding.etaCardView.setOnClickListener(onClickListener);
    }

    @Override
    public void show(@Nullable Runnable completion) {
        // Android's Animator.cancel also delivers onAnimationEnd to a running set, so an
        // interrupted hide still sets HIDE, runs its completion and hides the root before the
        // check below.
        if (hideAnimations != null) {
            hideAnimations.cancel();
        }

        // Already shown: the completion runs at once and no animation is built.
        if (currentState == State.SHOW) {
            if (completion != null) {
                completion.run();
            }
            return;
        }

        // Made visible before animating so the root and scroll view can be animated in, root first
        // and then the scroll view.
        setVisible(true);
        BookingAnimateInOut bottomSheet = BookingAnimateInOut.animateIn(binding.getRoot());
        BookingAnimateInOut scrollView = BookingAnimateInOut.animateIn(binding.bookingConfirmScrollview);

        showAnimations = new AnimatorSet();
        showAnimations.play(bottomSheet).before(scrollView);
        showAnimations.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The state changes only here, so during the animation currentState still reads
                // HIDE and a second show call starts another set.
                currentState = State.SHOW;
                if (completion != null) {
                    completion.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        showAnimations.start();

    }

    @Override
    public void hide(@Nullable Runnable completion) {
        // A running show set is cancelled first; its end listener then marks the card SHOW, so the
        // hide below still proceeds.
        if (showAnimations != null) {
            showAnimations.cancel();
        }

        if (currentState == State.HIDE) {
            if (completion != null) {
                completion.run();
            }
            return;
        }

        BookingAnimateInOut scroll = BookingAnimateInOut.animateOut(binding.bookingConfirmScrollview);
        BookingAnimateInOut bottomSheet = BookingAnimateInOut.animateOut(binding.getRoot());

        hideAnimations = new AnimatorSet();
        hideAnimations.play(scroll).before(bottomSheet);
        hideAnimations.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The completion runs before the root is made INVISIBLE, so it still sees the card
                // as visible.
                currentState = State.HIDE;
                if (completion != null) {
                    completion.run();
                }
                setVisible(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        currentStatus = null;
        // Both callbacks are detached before the forced collapse, so collapsing neither vibrates
        // nor reports a height.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallbackWithArrow);
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        hideAnimations.start();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setVisible(boolean visible) {
        binding.getRoot().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Receives the card's covered height in pixels, usually with the shadow height taken away.
     */
    public interface PeekHeightListener {
        void onBookingCardPeekHeightUpdated(int height);
    }
}

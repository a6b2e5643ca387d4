/*
 * Shows a loading overlay while one or more Rx streams run, counting active streams and hiding the
 * overlay after the last one ends. Every public show variant funnels into the five-argument
 * private show, which subscribes to the stream and records its disposable. That method then
 * displays the overlay at once or schedules it after a delay. A minimum-visible deadline shared by
 * all streams can postpone the hide through a timer. Stream and timer callbacks are observed on
 * the main thread, where this state is updated.
 */
package com.landavik.loader;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.content.booking.dialog.LoaderViewLayout;
import com.landavik.content.booking.dialog.LoaderViewLayoutNew;
import com.landavik.error.Inform;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.Duration;

public class LoaderViewHolder {

    /**
     * Pending timer that calls hide once the minimum display time has passed; non-null only while
     * that wait runs.
     */
    @javax.annotation.Nullable
    private Disposable delayedHideDisposable;
    private final View containerView;
    /**
     * Streams subscribed but not yet terminated; the overlay hides when this drops to zero.
     */
    private int activeStreamCounter;
    /**
     * Earliest elapsedRealtime in ms at which the overlay may hide; show only raises it and hide
     * resets it to 0.
     */
    private long minHideTime;
    private final List<Disposable> activeStreamDisposables = new ArrayList<>();
    /**
     * True from the start of an animated hide until its completion callback clears loaderView.
     */
    private boolean hideStarted = false;
    @Nullable
    private DelayedDisposableHolder delayedShowDisposableHolder;

    @Nullable
    private LoaderViewLayout loaderView;

    public LoaderViewHolder(View containerView) {
        this.containerView = containerView;
    }

    /**
     * Runs the action on the main thread after delay ms; disposing the result first cancels it.
     */
    private static Disposable createDelayedDisposable(long delay, Action action) {
        return Single.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(action)
                .subscribe();
    }

    /**
     * Stays true during a hide animation, until the hide callback nulls loaderView.
     */
    public boolean isShowing() {
        return loaderView != null;
    }

    private <T> void showNew(@Nonnull Completable completable, long delay, long minDuration) {
        show(completable, delay, minDuration, null, true);
    }

    /**
     * Only the subject's termination matters; its value is dropped.
     */
    private <T> void show(@Nonnull SingleSubject<T> subject, long delay, long minDuration) {
        show(subject.ignoreElement(), delay, minDuration);
    }

    private <T> void show(@Nonnull Completable completable, long delay, long minDuration) {
        show(completable, delay, minDuration, null);
    }

    private <T> void show(@Nonnull Completable completable, long delay, long minDuration, @javax.annotation.Nullable String message) {
        show(completable, delay, minDuration, message, false);
    }

    /**
     * A pending delayed hide is cancelled because the new stream keeps the overlay up; the
     * deadline is then extended and the stream counted before subscribing.
     */
    private <T> void show(@Nonnull Completable completable, long delay, long minDuration, @javax.annotation.Nullable String message, boolean isNewDesign) {
        if (delayedHideDisposable != null) {
            if (!isShowing()) {
                Inform.shouldNeverHappen("Expecting the loader be shown when waiting for delayed hide");
            }
            if (activeStreamCounter > 0) {
                Inform.shouldNeverHappen("Delayed hide should only run when there is no stream");
            }
            cleanupDelayedHideDisposable();
        }
        // Example: with a deadline 1000 ms ahead, a call with minDuration 300 keeps the later
        // deadline, so a short call never shortens it.
        minHideTime = Math.max(minHideTime, SystemClock.elapsedRealtime() + minDuration);
        activeStreamCounter++;

        // doFinally runs on termination or disposal. At zero it hides now, or after the remaining
        // time if the deadline lies ahead, e.g. minHideTime 5000 and clock 4200 give an 800 ms
        // timer.
        Disposable disposable = completable
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    activeStreamCounter--;
                    if (activeStreamCounter < 0) {
                        Inform.shouldNeverHappen();
                    } else if (activeStreamCounter == 0) {
                        long remaining = minHideTime - SystemClock.elapsedRealtime();
                        if (remaining > 0) {
                            cleanupDelayedHideDisposable();
                            delayedHideDisposable = createDelayedDisposable(remaining, () -> {
                                delayedHideDisposable = null;
                                hide();
                            });
                        } else {
                            hide();
                        }
                    }
                })
                .subscribe(Inform::noOp, Inform::ignoreError);
        // Kept so hide can cancel streams still running; only hide clears the list.
        activeStreamDisposables.add(disposable);

        // A delay of zero or less shows at once and drops any pending delayed show; a message
        // takes precedence over the design flag.
        if (delay <= 0) {
            cleanupDelayedShowDisposable();
            if (message != null) {
                showWithMessage(message);
            } else {
                if (isNewDesign) {
                    showLoaderNew();
                } else {
                    showLoader();
                }
            }

        } else {
            // A pending timer is replaced only by an earlier deadline. Example: pending 2000, a
            // call at 1500 with delay 200 gives 1700 and replaces it, while delay 800 gives 2300
            // and is ignored.
            if (delayedShowDisposableHolder != null && !delayedShowDisposableHolder.disposable.isDisposed()) {
                long oldMaxTime = delayedShowDisposableHolder.expireTime;
                long newMaxTime = SystemClock.elapsedRealtime() + delay;
                if (oldMaxTime > newMaxTime) {
                    cleanupDelayedShowDisposable();
                    delayedShowDisposableHolder =
                            new DelayedDisposableHolder(newMaxTime,
                                    createDelayedDisposable(delay,
                                            this::showLoader));
                }
            } else {
                long maxTimestamp = SystemClock.elapsedRealtime() + delay;
                delayedShowDisposableHolder =
                        new DelayedDisposableHolder(maxTimestamp,
                                createDelayedDisposable(delay,
                                        this::showLoader));
            }
        }
    }

    /**
     * Does nothing while an overlay is up and not hiding; one mid-hide is removed at once and
     * replaced. Attaches to the container's root view.
     */
    public void showLoader() {
        if (isShowing()) {
            if (hideStarted) {
                loaderView.hideNow();
                loaderView = null;
                hideStarted = false;
            } else {
                return;
            }
        }
        loaderView = new LoaderViewLayout(containerView.getContext());
        loaderView.show((ViewGroup) containerView.getRootView(), 0, 0);
    }

    /**
     * Same replacement rules as showLoader, but attaches to the container view itself rather than
     * its root.
     */
    public void showLoaderNew() {
        if (isShowing()) {
            if (hideStarted) {
                loaderView.hideNow();
                loaderView = null;
                hideStarted = false;
            } else {
                return;
            }
        }
        loaderView = new LoaderViewLayoutNew(containerView.getContext());
        loaderView.show((ViewGroup) containerView, 0, 0);
    }

    /**
     * Unlike showLoader, always replaces an existing overlay so the new message appears.
     */
    private void showWithMessage(String message) {
        if (isShowing()) {
            loaderView.hideNow();
            hideStarted = false;
        }
        loaderView = new LoaderViewLayout(containerView.getContext(), message);
        loaderView.show((ViewGroup) containerView.getRootView(), 0, 0);
    }


    public void showNew(@Nonnull Completable completable) {
        showNew(completable, 0, 0);
    };

    public void show(@Nonnull Completable completable) {
        show(completable, 0, 0);
    }

    public void show(@Nonnull Completable completable, String tag) {
        show(completable, 0, 0, tag);
    }

    public void show(@Nonnull Completable completable, long minDuration) {
        show(completable, 0, minDuration);
    }

    public void show(@Nonnull Completable completable, Duration minDuration) {
        show(completable, 0, minDuration.getMillis());
    }

    public void showDelayed(@Nonnull Completable completable, int delay, int minDuration) {
        show(completable, delay, minDuration);
    }

    public <T> void show(@Nonnull SingleSubject<T> subject) {
        show(subject, 0, 0);
    }

    public <T> void show(@Nonnull SingleSubject<T> subject, long minDuration) {
        show(subject, 0, minDuration);
    }

    public <T> void showDelayed(@Nonnull SingleSubject<T> subject, int delay) {
        show(subject, delay, 0);
    }

    public <T> void showDelayed(@Nonnull SingleSubject<T> subject, int delay, int minDuration) {
        show(subject, delay, minDuration);
    }

    /**
     * The title is set only if the current overlay is the new-design layout. If an old-design
     * overlay is already up, showLoaderNew keeps it and no title is set.
     */
    public void updateTitle(String title, Completable completable) {
        this.showNew(completable);
        if (loaderView instanceof LoaderViewLayoutNew) {
            ((LoaderViewLayoutNew) loaderView).setText(title);
        }
    }

    /**
     * Cancels any pending delayed show first, even when nothing is visible yet.
     */
    public void hide() {
        cleanupDelayedShowDisposable();
        if (!isShowing() || hideStarted) {
            return;
        }

        // Set before disposing: each disposal runs its doFinally, which can call hide again at
        // zero, and this flag makes that nested call return.
        hideStarted = true;
        for (Disposable disposable : activeStreamDisposables) {
            disposable.dispose();
        }
        activeStreamDisposables.clear();
        cleanupDelayedHideDisposable();
        // Those doFinally calls should already have brought the counter to zero; otherwise it is
        // forced back so later shows count from zero.
        if (activeStreamCounter != 0) {
            Inform.shouldNeverHappen();
            activeStreamCounter = 0;
        }

        if (loaderView == null) {
            return;
        }
        // loaderView is cleared only after the animation ends, so a show meanwhile replaces the
        // fading overlay.
        loaderView.hide(() -> {
            hideStarted = false;
            loaderView = null;
        });
        minHideTime = 0;
    }

    private void cleanupDelayedHideDisposable() {
        if (delayedHideDisposable != null) {
            delayedHideDisposable.dispose();
        }
        delayedHideDisposable = null;
    }

    private void cleanupDelayedShowDisposable() {
        if (delayedShowDisposableHolder != null) {
            if (!delayedShowDisposableHolder.disposable.isDisposed()) {
                delayedShowDisposableHolder.disposable.dispose();
            }
            delayedShowDisposableHolder = null;
        }
    }

    /**
     * Pairs the delayed-show timer with its elapsedRealtime deadline for later comparison.
     */
    private static class DelayedDisposableHolder {
        @Nonnull
        private final Disposable disposable;
        final long expireTime;

        DelayedDisposableHolder(long expireTime, @Nonnull Disposable disposable) {
            this.disposable = disposable;
            this.expireTime = expireTime;
        }
    }
}

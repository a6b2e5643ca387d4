package com.landavik.tools;

import com.landavik.error.Inform;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import javax.annotation.Nonnull;

/**
 * A class that tracks the life-cycle of some background source, while respecting the
 * life-cycle of the container in some sense.
 *
 * When a background source is subscribed to it takes in account the life-cycle of the container.
 * This is not intended to work on a per view instance, but some logical container that do not
 * change as often as view changes. Events that arrive while the view is not created are kept and
 * the latest one is delivered once the view is created again.
 */
public class LifeCycleAwareSource<T> implements Disposable {
    /** The disposable to the background source */
    private final Disposable sourceDisposable;

    /** Completable that will finish on completion */
    private final CompletableSubject finishSubject = CompletableSubject.create();

    private final FlowableSubscriber<T> flowableSubscriber;

    /** A subject that receives the events of the source */
    private final PublishSubject<T> pubSubject;
    /** Since the view is destroyed we can either ignore messages or try to deliver them later. This subject has a replay for one, on view creation you then get the latest event */
    private ReplaySubject<T> backgroundReplaySubject = ReplaySubject.createWithSize(1);

    /** Disposable when in foreground */
    private Disposable disposable;

    /** If the container is active */
    private boolean viewCreated;

    private final LifeCycleAwareContainer container;

    /** If the event has finished, can happen in foreground or background */
    private boolean finished;

    private LifeCycleAwareSource(
            @Nonnull LifeCycleAwareContainer container,
            @Nonnull Observable<T> observable,
            @Nonnull FlowableSubscriber<T> flowableSubscriber) {
        this.container = container;
        this.flowableSubscriber = flowableSubscriber;

        pubSubject = PublishSubject.create();
        // Every event is copied into the replay subject, which holds only the latest event until a
        // view subscribes.
        pubSubject.subscribe(backgroundReplaySubject);

        // The source is subscribed once, here, and its events feed the publish subject whether or
        // not a view exists.
        sourceDisposable = observable.subscribe(pubSubject::onNext, pubSubject::onError, pubSubject::onComplete);
    }

    /**
     * Important that Subscriber does not deliver the event. Because then you will not know when the
     * event has been fully consumed by the container. Instead you should subscribe / observe and
     * wait for the finish to happen.
     */
    @Nonnull
    public static <T> LifeCycleAwareSource<T> create(
            @Nonnull LifeCycleAwareContainer container,
            @Nonnull Flowable<T> source,
            @Nonnull FlowableSubscriber<T> flowableSubscriber) {
        LifeCycleAwareSource<T> lifeCycleAwareSource =
                new LifeCycleAwareSource<>(
                        container,
                        source.toObservable(),
                        flowableSubscriber
                );

        lifeCycleAwareSource.addToContainer();
        return lifeCycleAwareSource;
    }

    @Nonnull
    public static <T> LifeCycleAwareSource<T> create(
            @Nonnull LifeCycleAwareContainer container,
            @Nonnull Single<T> source,
            @Nonnull SingleSubscriber<T> singleSubscriber) {
        LifeCycleAwareSource<T> lifeCycleAwareSource =
                new LifeCycleAwareSource<>(
                        container,
                        source.toObservable(),
                        new FlowableSubscriber<T>() {
                            @Nonnull
                            @Override
                            public Flowable<T> subscribe(Flowable<T> flowable) {
                                // singleOrError fails unless exactly one event arrives before
                                // completion.
                                return singleSubscriber.subscribe(flowable.singleOrError()).toFlowable();
                            }
                        });

        lifeCycleAwareSource.addToContainer();
        return lifeCycleAwareSource;
    }

    @Nonnull
    public static LifeCycleAwareSource<Integer> create(
            @Nonnull LifeCycleAwareContainer container,
            @Nonnull Completable source,
            @Nonnull CompletableSubscriber uiObserverFactory) {
        return create(
                container,
                source.toFlowable(),
                new FlowableSubscriber<Integer>() {
                    @Nonnull
                    @Override
                    public Flowable<Integer> subscribe(Flowable<Integer> flowable) {
                        // The Completable has no elements, so the Integer type is only nominal;
                        // ignoreElements keeps completion and errors.
                        return uiObserverFactory.subscribe(flowable.ignoreElements()).toFlowable();
                    }
                });
    }

    void onViewCreated() {
        // Calls must alternate with onViewDestroyed; a repeated call is reported and ignored.
        if (viewCreated) {
            Inform.shouldNeverHappen();
            return;
        }
        viewCreated = true;
        // A finished source has already left the container, so nothing is subscribed and nothing
        // is replayed.
        if (finished) {
            // We are already finished so we can stop right here and do not replay anything
            return;
        }

        // LATEST keeps only the newest event if the main thread falls behind. finished() runs
        // after either completion or error, and ignoreError keeps errors from reaching the global
        // handler.
        disposable =
                flowableSubscriber.subscribe(
                        backgroundReplaySubject
                                .observeOn(AndroidSchedulers.mainThread())
                                .toFlowable(BackpressureStrategy.LATEST))
                        .doAfterTerminate(this::finished)
                        .subscribe(Inform::noOp, Inform::ignoreError);
    }

    private void finished() {
        finished = true;
        removeFromContainer();
        finishSubject.onComplete();
    }

    void onViewDestroyed() {
        if (!viewCreated) {
            Inform.shouldNeverHappen();
            return;
        }
        viewCreated = false;

        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }

            disposable = null;

            // A fresh subject is needed because the old one saw the disposal. This one keeps
            // only the latest event published from now on.
            backgroundReplaySubject = ReplaySubject.createWithSize(1);
            pubSubject.subscribe(backgroundReplaySubject);
        }
    }

    private void addToContainer() {
        container.add(this);
    }

    private void removeFromContainer() {
        container.remove(this);
    }

    /** Dispose of the background and UI request, finish() is handled correctly */
    @Override
    public void dispose() {
        // Disposing the UI subscription does not trigger doAfterTerminate, so finished() is called
        // directly to release the container and complete finishSubject.
        sourceDisposable.dispose();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;

        finished();
    }

    @Override
    public boolean isDisposed() {
        // Finishing and disposal share one flag, so a source that completed normally also reports
        // itself as disposed.
        return finished;
    }

    /** Completes if the request either failed or succeeded */
    @Nonnull
    public Completable getFinishCompletable() {
        return finishSubject;
    }

    public interface SingleSubscriber<T> {
        @Nonnull
        Single<T> subscribe(Single<T> source);
    }

    public interface CompletableSubscriber {
        @Nonnull
        Completable subscribe(Completable source);
    }

    public interface FlowableSubscriber<T> {
        @Nonnull
        Flowable<T> subscribe(Flowable<T> source);
    }
}

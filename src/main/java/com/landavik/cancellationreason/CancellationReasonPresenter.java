/*
 * Drives the cancellation-reason screen: sendCancellationReason shows a loader, sends the trip id
 * and reason through the injected use case, then tells the attached View about success or a
 * network error, tracking a successful send in analytics. Dagger builds it through the assisted
 * Factory, which takes the SavedStateHandle from the caller.
 */
package com.landavik.cancellationreason;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.arch.MVPPresenter;
import com.landavik.arch.MVPView;
import com.landavik.di.AssistedSavedStateViewModelFactory;
import com.landavik.tools.LifeCycleAwareContainer;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CancellationReasonPresenter extends MVPPresenter<CancellationReasonPresenter.View> {
    /**
     * The completion of the send is delayed by this many milliseconds so a fast response still
     * leaves the loader visible briefly; Completable.delay does not delay errors by default.
     */
    private static final int MINIMUM_LOADER_VISIBILITY_MS = 500;
    private final LifeCycleAwareContainer lifeCycleAwareContainer = new LifeCycleAwareContainer();
    private final CancellationReasonUseCase cancellationReasonUseCase;
    private final SavedStateHandle savedStateHandle;

    @AssistedInject
    CancellationReasonPresenter(CancellationReasonUseCase cancellationReasonUseCase, @Assisted SavedStateHandle savedStateHandle) {
        super(View.class);
        this.cancellationReasonUseCase = cancellationReasonUseCase;
        this.savedStateHandle = savedStateHandle;
    }

    public void sendCancellationReason(String tripId, String reason) {
        getView().showLoadingView();
        // delay emits on RxJava's computation scheduler, so the chain moves to the main thread
        // before touching the View; doFinally also runs on disposal, so the loader is hidden
        // however the request ends.
        addLifeCycleAwareSource(cancellationReasonUseCase.sendCancellationReason(tripId, reason).delay(MINIMUM_LOADER_VISIBILITY_MS, TimeUnit.MILLISECONDS),
                completable -> completable
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> getView().hideLoadingView())
                        .doOnComplete(() -> {
                            AnalyticsManager.track(AnalyticsKey.CANCEL_TRIP_REASON_CONFIRM, reason);
                            getView().showCheckMarkSuccessfulView();
                        })
                        .doOnError(e -> getView().showNetworkErrorView()));
    }

    interface View extends MVPView {

        void showLoadingView();

        void hideLoadingView();

        void showNetworkErrorView();

        void showCheckMarkSuccessfulView();
    }

    @AssistedFactory
    public interface Factory extends AssistedSavedStateViewModelFactory<CancellationReasonPresenter> {
    }
}

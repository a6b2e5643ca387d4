/*
 * Drives the cancel-trip screen: it cancels a booking, then sends the chosen cancellation reason.
 * init must store the view before onResume, which pushes the configured reasons to it. onResume
 * and onPause mark the view created or destroyed in a LifeCycleAwareContainer, and invalidate
 * disposes everything it holds. Both network calls go through the inherited
 * addLifeCycleAwareSource, with their callbacks moved to the Android main thread.
 */
package com.landavik.cancellationreason;

import androidx.lifecycle.SavedStateHandle;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.arch.MVPPresenter;
import com.landavik.arch.MVPView;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.trip.TripId;
import com.landavik.di.AssistedSavedStateViewModelFactory;
import com.landavik.network.models.CancellationReasonsModel;
import com.landavik.tools.LifeCycleAwareContainer;
import com.landavik.trips.TripUseCase;
import com.landavik.util.Translate;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CancelTripPresenter extends MVPPresenter<CancelTripPresenter.View> {
    private static final int MINIMUM_LOADER_VISIBILITY_MS = 500;

    /**
     * Tracks whether the view is created or destroyed. invalidate empties it with disposeAll.
     */
    private final LifeCycleAwareContainer lifeCycleAwareContainer = new LifeCycleAwareContainer();
    private View view;
    private final Translate translate;
    private final TripUseCase tripUseCase;
    private final ClientConfigUseCase clientConfigUseCase;
    private final CancellationReasonUseCase cancellationReasonUseCase;

    @AssistedInject
    CancelTripPresenter(
            Translate translate,
            TripUseCase tripUseCase,
            ClientConfigUseCase clientConfigUseCase,
            CancellationReasonUseCase cancellationReasonUseCase,
            @Assisted SavedStateHandle savedStateHandle
    ) {
        super(View.class);

        this.translate = translate;
        this.tripUseCase = tripUseCase;
        this.clientConfigUseCase = clientConfigUseCase;
        this.cancellationReasonUseCase = cancellationReasonUseCase;
    }

    /**
     * Every callback below dereferences this field, so it must be set before them.
     */
    public void init(CancelTripPresenter.View view) {
        this.view = view;
    }

    public void onResume() {
        // Read again on each resume, so a changed client config reaches the adapter the next time
        // the screen returns.
        List<CancellationReasonsModel> cancelReasons = clientConfigUseCase.requireClientConfig().getCancelReasons();
        view.updateAdapter(cancelReasons);
        lifeCycleAwareContainer.onViewCreated();
    }

    public void onPause() {
        lifeCycleAwareContainer.onViewDestroyed();
    }

    public void invalidate() {
        lifeCycleAwareContainer.disposeAll();
    }

    public void sendCancellationReason(String orderId, String reason) {
        // The reason string is sent to analytics only after the request completes. On error the
        // view shows an error and stays open.
        addLifeCycleAwareSource(cancellationReasonUseCase.sendCancellationReason(orderId, reason), complete -> complete.observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    AnalyticsManager.track(AnalyticsKey.CANCEL_TRIP_REASON_CONFIRM, reason);
                    view.hide();
                })
                .doOnError(e -> {
                    view.showError();
                }));
    }

    public void cancelTripById(String tripId) {
        // If cancelBooking emits nothing within 25000 ms, the Single fails with a TimeoutException
        // and showError runs. Any emitted value, whatever isSuccessful holds, moves the view to
        // the reasons state.
        addLifeCycleAwareSource(tripUseCase.cancelBooking(TripId.create(tripId)).timeout(25000, TimeUnit.MILLISECONDS), single -> single.observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(isSuccessful -> {
                    view.toReasonsState();
                })
                .doOnError(e -> {
                    view.showError();
                }));
    }

    public interface View extends MVPView {
        void updateAdapter(List<CancellationReasonsModel> cancelReasons);
        void hide();
        void showError();
        void toReasonsState();
        void hideLoader();
    }

    /**
     * The SavedStateHandle is passed in at creation time through this factory, while the other
     * constructor arguments come from injection.
     */
    @AssistedFactory
    public interface Factory extends AssistedSavedStateViewModelFactory<CancelTripPresenter> {}
}

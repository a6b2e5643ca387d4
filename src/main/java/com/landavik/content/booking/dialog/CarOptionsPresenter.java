/*
 * Connects a car-options dialog to CarOptionsUseCase. onResume subscribes to the use case's
 * selection stream and onPause disposes that subscription. Taps go straight to the use case, and
 * the view reads only what the use case reports back.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.CarOptionsUseCase;
import com.landavik.booking.trip.TripAttribute;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * Shows the car options of the use case and passes the user's ticks on to it. While resumed, the
 * view is redrawn whenever the selection changes.
 */
public class CarOptionsPresenter {

    public interface View {
        void updateListItems(Map<TripAttribute, Boolean> attributes);
    }

    @Nonnull
    private final CarOptionsUseCase useCase;
    @Nullable
    private View view;
    /**
     * Starts disposed so that an onPause before any onResume has nothing to end. Disposing an
     * already disposed Disposable does nothing.
     */
    private Disposable carOptionsDisposable = Disposables.disposed();

    @Inject
    public CarOptionsPresenter(@Nonnull CarOptionsUseCase useCase) {
        this.useCase = useCase;
    }

    /**
     * The dialog sets itself in onCreate and null in onDestroy, after onPause has ended the
     * subscription.
     */
    public void setView(@Nullable View view) {
        this.view = view;
    }

    /**
     * The emitted value is ignored. Each redraw reads the whole map from getCurrentCarOptions, so
     * both ticked and unticked options are drawn.
     */
    public void onResume() {
        // The stream gives the current selection at once, so the list is drawn on subscribe.
        carOptionsDisposable = useCase.selectedCarOptionsStream()
                .subscribe(selected -> view.updateListItems(useCase.getCurrentCarOptions()));
    }

    public void onPause() {
        carOptionsDisposable.dispose();
    }

    public void onAttributeClicked(@Nonnull TripAttribute attribute, boolean isSelected) {
        // There is no view call here. The new state reaches the view through the stream subscribed
        // in onResume.
        useCase.setAttributeValue(attribute, isSelected);
    }

    @Nonnull
    public List<String> getSelectedAttributes() {
        return useCase.getSelectedAttributes();
    }
}

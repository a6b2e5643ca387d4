/*
 * Lists active trips from a SelectActiveTripDialogViewModel and turns row taps into a stream of
 * trip ids. Each created holder receives clickedTripId::onNext as its listener, so every row feeds
 * the same BehaviorProcessor. selectedTripObservable then exposes that stream with consecutive
 * repeats removed.
 */
package com.landavik.content.booking.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.landavik.booking.trip.TripId;
import com.landavik.content.booking.SelectActiveTripDialogViewModel;
import com.landavik.databinding.RecyclerItemActiveTripBinding;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;

import javax.annotation.Nonnull;

class ActiveTripAdapter extends RecyclerView.Adapter<ActiveTripViewHolder> {

    /**
     * Starts from an empty trip list, so getItemCount and binding work before setData is first
     * called.
     */
    @Nonnull
    private SelectActiveTripDialogViewModel viewModel = SelectActiveTripDialogViewModel.create(new ArrayList<>());

    @Nonnull
    private final BehaviorProcessor<TripId> clickedTripId = BehaviorProcessor.create();

    public void setData(final SelectActiveTripDialogViewModel viewModel) {
        this.viewModel = viewModel;
        // Replaces the whole model and redraws every row, with no per-item diffing.
        notifyDataSetChanged();
    }

    @Override
    public ActiveTripViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final RecyclerItemActiveTripBinding binding = RecyclerItemActiveTripBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ActiveTripViewHolder(binding, clickedTripId::onNext);
    }

    @Override
    public void onBindViewHolder(final ActiveTripViewHolder holder, final int position) {
        holder.bind(viewModel.trips().get(position));
    }

    public Flowable<TripId> selectedTripObservable() {
        // A BehaviorProcessor replays the last tapped id to new subscribers. distinctUntilChanged
        // drops repeats, so taps on trips A, A, B emit A then B.
        return clickedTripId.distinctUntilChanged();
    }

    @Override
    public int getItemCount() {
        return viewModel.numberOfTrips();
    }
}

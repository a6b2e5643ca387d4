/*
 * Shows the user's current trips in a list inside a bottom sheet so one can be picked. onResume
 * subscribes to the adapter's selection stream, which forwards the chosen TripId to the Delegate
 * and dismisses the dialog. It also takes a single snapshot of the active trips stream.
 * createViewModel fetches full trips for bookings that are active now, builds entries for the
 * other bookings from their partial data, and passes the sorted, de-duplicated result to the
 * adapter. onPause disposes all three subscriptions.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.landavik.R;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.content.booking.SelectActiveTripDialogViewModel;
import com.landavik.content.booking.TripViewModel;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.databinding.DialogSelectActiveTripBinding;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.error.Inform;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class SelectActiveTripDialog extends StandardDialogFragment implements InjectableFragment {
  private static final String DIALOG_TAG = "com.landavik.content.booking.dialog.SelectActiveTripDialog";
  private DialogSelectActiveTripBinding binding;

  @Inject TripUseCase tripUseCase;
  @Inject UserUseCase userUseCase;

  /**
   * All three start as already-disposed handles, so the first dispose call in onResume or onPause
   * does nothing.
   */
  private Disposable disposable = Disposables.disposed();
  private Disposable activeTripsDisposable = Disposables.disposed();
  private Disposable updateAdapterDisposable = Disposables.disposed();

  /**
   * Never null. It defaults to a no-op delegate until attachCallback finds a host that implements
   * Delegate.
   */
  @Nonnull
  private Delegate callback = new EmptyDelegate();
  @Nullable
  private ActiveTripAdapter adapter;

  public interface Delegate {
    /**
     * Will be called when a trip was selected.
     */
    void onActiveTripDialogTripSelected(@Nonnull TripId tripId);
    void onActiveTripDialogCancelled();
  }

  private static class EmptyDelegate implements Delegate {
    @Override
    public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) { }

    @Override
    public void onActiveTripDialogCancelled() { }
  }

  public static SelectActiveTripDialog newInstance() {
    SelectActiveTripDialog dialog = new SelectActiveTripDialog();
    Bundle args = new BundleBuilder().addHeader(R.string.booking_active_trips_dialog_header).build();
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onInject(@Nonnull FragmentInjector injector) {
    super.onInject(injector);
    injector.inject(this);
  }

  @Override
  public boolean attachCallback(Object fragment) {
    if (fragment instanceof Delegate) {
      callback = (Delegate)fragment;
      return true;
    }
    return false;
  }

  @Override
  protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DialogSelectActiveTripBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onResume dereferences the adapter, which relies on the fragment lifecycle running
    // onViewCreated before onResume.
    adapter = new ActiveTripAdapter();
    LinearLayoutManager layout = new LinearLayoutManager(view.getContext());

    DividerItemDecoration decoration = new DividerItemDecoration(binding.activeTripsRecyclerView.getContext(), layout.getOrientation());
    decoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, requireContext().getTheme()));
    binding.activeTripsRecyclerView.addItemDecoration(decoration);

    binding.activeTripsRecyclerView.setLayoutManager(layout);
    binding.activeTripsRecyclerView.setAdapter(adapter);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // onPause disposes the streams before the lifecycle reaches onDestroyView, so no pending
    // result can touch the cleared binding.
    binding = null;
  }

  @Override
  protected void onCancel() {
    callback.onActiveTripDialogCancelled();
  }

  @Override
  protected void onDismiss() { }

  @Override
  public String getDialogTag() {
    return DIALOG_TAG;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Drops any earlier selection subscription before creating a new one.
    disposable.dispose();

    disposable = adapter.selectedTripObservable().subscribe(tripId -> {
      callback.onActiveTripDialogTripSelected(tripId);
      dismiss();
    }, Inform::assertNeverError, Inform::assertNeverCompletes);

    // take(1) uses only the first list of trips, so later changes to the active trips are not
    // shown while the dialog is open.
    this.updateAdapterDisposable = tripUseCase.getActiveTripsStream()
      .observeOn(AndroidSchedulers.mainThread())
      .take(1)
      .subscribe(this::createViewModel, Inform::assertNeverError);

    binding.activeTripsRecyclerView.setHasFixedSize(true);
  }

  @Override
  protected void onButtonClicked(@Nonnull View view, int which) { }

  public void createViewModel(List<PartialBooking> pendingCompleted) {

    List<PartialBooking> activeBookings = new ArrayList<>();
    List<PartialBooking> notYetStartedBookings = new ArrayList<>();
    // For example, with three bookings of which one is active now, one trip is fetched and two
    // entries are built locally.
    for (PartialBooking pb : pendingCompleted) {
      if (pb.status().isActiveNow()) {
        activeBookings.add(pb);
      } else {
        notYetStartedBookings.add(pb);
      }
    }

    // The loader is shown only when at least one trip must be fetched.
    if (activeBookings.size() > 0) {
      binding.activeStatusProgressBar.setVisibility(View.VISIBLE);
    }

    // active bookings are fetched as full trips, the others are built from the partial booking
    activeTripsDisposable =
      Flowable.fromIterable(activeBookings).flatMap(pb -> tripUseCase.fetchBookingTrip(pb.id()).toFlowable())
          .map(b -> b.route().hasTo()
              ? TripViewModel.createTo(b.id(), b.route().getTo().getStreetName(), b.pickupTime(), b)
              : TripViewModel.createFrom(b.id(), b.route().getFrom().getStreetName(), b.pickupTime(), b)).toList().toFlowable()
        .mergeWith(Flowable.fromIterable(notYetStartedBookings).map(pb -> {
          // Entries not yet started use the destination street when the route has one and the
          // origin street otherwise, with no full trip attached. Both groups are then merged,
          // reduced to one entry per trip id and sorted by pickup time.
          if (!pb.route().hasTo())
            return TripViewModel.createFrom(pb.id(), pb.route().getFrom().getStreetName(), pb.pickupTime(), null);
          else
            return TripViewModel.createTo(pb.id(), pb.route().getTo().getStreetName(), pb.pickupTime(), null);
        }).toList().toFlowable()).flatMapIterable(x -> x)
        .distinct(TripViewModel::tripId)
        .toSortedList((x, y) -> x.pickupTime().compareTo(y.pickupTime()))
        .map(SelectActiveTripDialogViewModel::create)
        .observeOn(AndroidSchedulers.mainThread()).subscribe((adapterData) ->
        hideLoader(adapterData),
        error -> {
          // If any fetch fails, the whole merged stream ends with the error. The adapter keeps its
          // old data, but the loader is hidden and the sheet still expands.
          binding.activeStatusProgressBar.setVisibility(View.GONE);
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          Inform.ignoreError(error);
        });
  }

  /**
   * Hides the loader, gives the sorted entries to the adapter, then expands the sheet so the list
   * is visible.
   */
  private void hideLoader(SelectActiveTripDialogViewModel adapterData) {
    if (binding.activeStatusProgressBar.getVisibility() == View.VISIBLE)
      binding.activeStatusProgressBar.setVisibility(View.GONE);
    adapter.setData(adapterData);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  @Override
  public void onPause() {
    super.onPause();
    disposable.dispose();
    // Each handle is replaced with a disposed one, so repeated pause and resume cycles can dispose
    // again without side effects.
    disposable = Disposables.disposed();
    updateAdapterDisposable.dispose();
    updateAdapterDisposable = Disposables.disposed();
    activeTripsDisposable.dispose();
    activeTripsDisposable = Disposables.disposed();
  }
}

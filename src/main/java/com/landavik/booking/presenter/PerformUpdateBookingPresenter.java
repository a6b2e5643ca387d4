/*
 * Updates the active booking in place of creating a new one. It sends the active trip id and the
 * form to updateBooking and shows the loader until the lifecycle-aware source finishes. On success
 * it fetches the booking again and navigates to it, and it clears the editing flag before the base
 * class handles the fetched trip.
 */
package com.landavik.booking.presenter;

import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.tools.LifeCycleAwareSource;

public class PerformUpdateBookingPresenter extends PerformBookingPresenter {

    @Override
    protected void performBooking() {

        // doFinally clears the payment verification nonce after both success and error, so no
        // later request reuses it.
        LifeCycleAwareSource<Integer> lifeCycleAwareSource = addLifeCycleAwareSource(
                createBookingUseCase.updateBooking(BookingFlow.getInstance().getActiveTrip().id(), FORM.instance()),
                completable -> completable
                        .doOnComplete(this::onSuccessfulUpdateBooking)
                        .doOnError(this::onPerformBookingError)
                        .doFinally(() -> FORM.builder.setPaymentVerificationNonce(null))
        );

        view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable());
    }

    @Override
    public void onSuccessfulUpdateBooking() {
        super.onSuccessfulUpdateBooking();
        fetchAndNavigateToActiveBooking(BookingFlow.getInstance().getActiveTrip().id());
    }

    @Override
    public void onFetchBookingTripSuccess(Booking trip) {
        // The flag is set to false before super runs, so it is already cleared when the base class
        // handles the fetched trip.
        BookingFlow.getInstance().setIsEditingActiveBooking(false);
        super.onFetchBookingTripSuccess(trip);
    }
}

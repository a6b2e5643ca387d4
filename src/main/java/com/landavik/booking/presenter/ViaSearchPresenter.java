/*
 * Runs the address search for a via stop and routes the result back into the booking flow. A found
 * address becomes the form's current via location and the flow moves on to trip calculation.
 * Closing with the left button drops the candidate location and returns to booking confirmation,
 * while dragging the search down switches to the via map.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class ViaSearchPresenter extends SearchPresenterBase {

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        // Opens the search for the via type with any prefilled query and the current from, via and
        // to locations as context.
        view.startSearch(BookingLocation.Type.VIA,
                FORM.prefilledSearchQuery,
                closeToCoordinate,
                FORM.getCurrentFromLocation(),
                FORM.getCurrentViaLocation(),
                FORM.getCurrentToLocation(),
                false);
        // The query is cleared right after use, so reopening the search starts empty unless a
        // caller sets it again.
        FORM.prefilledSearchQuery = null;
    }

    @Override
    void onFoundAddressInSearch(Address address) {
        super.onFoundAddressInSearch(address);
        FORM.currentBookingLocation = BookingLocation.create(BookingLocation.Type.VIA, StreetLocationAddress.create(address));
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    void onClosedSearch(SearchActivityPresenter.ClosingAction closingAction) {
        super.onClosedSearch(closingAction);
        // Closing actions other than these two leave the flow state unchanged.
        switch (closingAction) {
            case LEFT_BUTTON_CLICKED:
                // The candidate location is cleared before confirmation, so no unconfirmed via
                // stop is carried into it.
                FORM.currentBookingLocation = null;
                BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                break;
            case DRAG_DOWN:
                BookingFlow.getInstance().setState(BookingFlow.State.VIA_MAP);
                break;
        }
    }
}

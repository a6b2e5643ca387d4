/*
 * Runs the search step while the TO location is being edited. Activation opens the TO search with
 * the prefilled query and the current from, via and to locations, and then clears the query so it
 * is used only once. A found address is stored as the form's current booking location, and the
 * flow goes straight to TRIP_CALCULATION.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class EditToSearchPresenter extends SearchPresenterBase {

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        view.startSearch(
                BookingLocation.Type.TO,
                FORM.prefilledSearchQuery,
                closeToCoordinate,
                FORM.getCurrentFromLocation(),
                FORM.getCurrentViaLocation(),
                FORM.getCurrentToLocation(),
                false
        );
        FORM.prefilledSearchQuery = null;
    }

    @Override
    void onFoundAddressInSearch(Address address) {
        super.onFoundAddressInSearch(address);
        FORM.currentBookingLocation =
                BookingLocation.create(
                        BookingLocation.Type.TO,
                        StreetLocationAddress.create(address)
                );
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    void onClosedSearch(SearchActivityPresenter.ClosingAction closingAction) {
        super.onClosedSearch(closingAction);

        // The left button discards the edit by nulling FORM.currentBookingLocation and returns to
        // CONFIRM_BOOKING. Dragging down reopens EDIT_TO_MAP. Any other closing action runs only
        // the base handling and leaves the state as it is.
        switch (closingAction) {

            case LEFT_BUTTON_CLICKED:
                FORM.currentBookingLocation = null;
                BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                break;

            case DRAG_DOWN:
                BookingFlow.getInstance().setState(BookingFlow.State.EDIT_TO_MAP);
                break;
        }
    }
}

/*
 * Destination search step. It opens the search for the TO type with the pre-filled query, the bias
 * coordinate and the form's current from, via and to locations. A found address is stored as TO
 * and the flow moves to trip calculation. A closed search leads to a state that depends on how it
 * was closed.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class ToSearchPresenter extends SearchPresenterBase {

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
        // The pre-filled query is used only once and cleared after the search starts.
        FORM.prefilledSearchQuery = null;
    }

    @Override
    void onFoundAddressInSearch(Address address) {
        super.onFoundAddressInSearch(address);
        // The search result is wrapped as a TO booking location before being stored in the form.
        FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, StreetLocationAddress.create(address)));
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    void onClosedSearch(SearchActivityPresenter.ClosingAction action) {
        super.onClosedSearch(action);
        // The left button goes back to FROM_MAP and dragging down goes to TO_MAP. Any other
        // closing action leaves the flow state as it is.
        switch (action) {
            case LEFT_BUTTON_CLICKED:
                BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
                break;
            case DRAG_DOWN:
                BookingFlow.getInstance().setState(BookingFlow.State.TO_MAP);
                break;
        }
    }

}

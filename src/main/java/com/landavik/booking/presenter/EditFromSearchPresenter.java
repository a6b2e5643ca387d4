/*
 * Runs the search step while the FROM location is being edited. On activation it opens the search
 * view for the FROM slot, passing any prefilled query and the current from, via and to locations,
 * and then clears the query. A found address becomes the form's current booking location. Both
 * finding an address and closing the search move the flow to EDIT_FROM_MAP.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class EditFromSearchPresenter extends SearchPresenterBase {

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        view.startSearch(
                BookingLocation.Type.FROM,
                FORM.prefilledSearchQuery,
                closeToCoordinate,
                FORM.getCurrentFromLocation(),
                FORM.getCurrentViaLocation(),
                FORM.getCurrentToLocation(),
                true
        );
        // Cleared after use so that a later search opens without this text unless a map screen
        // sets a new query first.
        FORM.prefilledSearchQuery = null;
    }

    @Override
    void onFoundAddressInSearch(Address address) {
        super.onFoundAddressInSearch(address);
        FORM.currentBookingLocation =
                BookingLocation.create(
                        BookingLocation.Type.FROM,
                        StreetLocationAddress.create(address)
                );
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_FROM_MAP);
    }

    @Override
    void onClosedSearch(SearchActivityPresenter.ClosingAction closingAction) {
        super.onClosedSearch(closingAction);
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_FROM_MAP);
    }
}

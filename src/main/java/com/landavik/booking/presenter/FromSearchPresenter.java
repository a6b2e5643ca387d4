/*
 * Runs the search step for picking the FROM location in the main flow. Activation opens the FROM
 * search with the prefilled query and the current locations, then clears the query. Unlike the
 * edit search steps, a found address is written into FORM.builder as the from address, and the
 * flow goes to FROM_MAP with FromMapArguments(true). Closing the search returns to FROM_MAP with
 * no arguments.
 */
package com.landavik.booking.presenter;

import com.landavik.api.entity.Address;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.content.booking.SearchActivityPresenter;
import com.landavik.models.address.StreetLocationAddress;

public class FromSearchPresenter extends SearchPresenterBase {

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
        FORM.prefilledSearchQuery = null;
    }

    @Override
    void onFoundAddressInSearch(Address address) {
        super.onFoundAddressInSearch(address);
        FORM.builder.setFromAddress(
                BookingLocation.create(
                        BookingLocation.Type.FROM,
                        StreetLocationAddress.create(address)
                )
        );
        // The FromMapArguments(true) argument is passed only on this found-address path;
        // onClosedSearch sets FROM_MAP without it.
        BookingFlow.getInstance().setState(
                BookingFlow.State.FROM_MAP,
                new FromMapPresenter.FromMapArguments(true)
        );
    }

    @Override
    void onClosedSearch(SearchActivityPresenter.ClosingAction closingAction) {
        super.onClosedSearch(closingAction);
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
    }
}

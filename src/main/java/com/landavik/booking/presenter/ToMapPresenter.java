/*
 * Destination picking on the map. The constructor sets a back button, shows the pick view, uses a
 * TO selection pin, and draws only the FROM and VIA markers. Each address lookup under the pin
 * becomes the form's TO address unless it is on the pickup's street. Confirming moves the flow to
 * TRIP_CALCULATION, while back or cancel clears TO and returns to TO_SEARCH.
 */
package com.landavik.booking.presenter;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;

import javax.annotation.Nonnull;

public class ToMapPresenter extends MapPresenterBase {
    public ToMapPresenter() {
        topLeftButtonType = MapButton.Type.BACK;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        mapCoordinateSelectionPinType = BookingLocation.Type.TO;
        // TO is left out because the selection pin itself marks the destination.
        visibleLocationMarkers = BookingLocation.Type.list(BookingLocation.Type.FROM, BookingLocation.Type.VIA);
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsKey.OPEN);

        whenMapViewHolderReady(mapViewHolder -> {
            // Zooms only once the map has a bottom padding above 0. Otherwise
            // onPickAddressViewHeightUpdated does the zoom when the view height arrives.
            if (mapViewHolder.currentMapBottomPadding() > 0) {
                zoomToLocation();
            }
        });
    }

    @Override
    public void didClickTopLeftButton() {
        // Clears the destination from the form and removes its marker before going back to search.
        FORM.builder.setToAddress(null);
        AnalyticsManager.track(AnalyticsKey.CANCEL);
        whenMapViewHolderReady(holder -> holder.removeMarkersOfType(BookingLocation.Type.TO));
        BookingFlow.getInstance().setState(BookingFlow.State.TO_SEARCH);
    }

    @Override
    public boolean handleBackPress() {
        didClickTopLeftButton();
        // Returning true marks the back press as handled.
        return true;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();
        BookingLocation toLocation = FORM.instance().getToAddress();
        if (toLocation != null) {
            // Pre-fills the search with the current destination's street. ToSearchPresenter uses
            // this query once and then clears it.
            FORM.prefilledSearchQuery = toLocation.getStreetName();
        }
        BookingFlow.getInstance().setState(BookingFlow.State.TO_SEARCH);
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();
        AnalyticsManager.track(AnalyticsKey.CONFIRM);
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation innerLocation, Coordinate coordinate) {
        // The marker goes on the coordinate returned by the lookup, which may differ from the map
        // centre.
        whenMapViewHolderReady(holder -> holder.setSelectedCoordinateMarker(BookingLocation.Type.TO, innerLocation.getCoordinate(), true));
        PickAddressView pickAddressView = view.getPickAddressView();
        pickAddressView.setStreetName(innerLocation.getTitle());
        // When the lookup lands on the pickup's street, the buttons stay disabled and TO is not
        // updated. For example, with a pickup on a given street and a lookup returning that same
        // street, no destination is set.
        if (FORM.instance().getFromAddress().getStreetName().equals(innerLocation.getStreetName())) {
            pickAddressView.disableProgressButtons();
        } else {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, innerLocation));
            pickAddressView.enableProgressButtons();
        }
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable err) {
        super.onCloseToLocationRequestError(err);
        // Tells the user that no destination address was found at this spot.
        view.getPickAddressView().setUnableToFindToAddressAtLocation();
    }

    /**
     * Zooms to a location, if received addresses, zoom to received, otherwise fetch one.
     */
    private void zoomToLocation() {
        // With a TO address already in the form, the map animates to it. Otherwise it looks up the
        // address at the current centre, and the result arrives in
        // onCloseToLocationRequestSuccess.
        BookingLocation toLocation = FORM.instance().getToAddress();
        if (toLocation != null) {
            zoomToBookingLocation(toLocation);
        } else {
            whenMapViewHolderReady(holder -> locationUseCase.fetchCloseToLocation(holder.currentPosition(), this));
        }
    }

    @Override
    public void onPickAddressViewHeightUpdated(int height) {
        super.onPickAddressViewHeightUpdated(height);
        // Each height change runs zoomToLocation again.
        zoomToLocation();
    }

    @Override
    public void didClickTopRightButton() {
        super.didClickTopRightButton();
    }
}

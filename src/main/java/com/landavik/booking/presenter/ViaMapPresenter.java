/*
 * Shows the map where the user picks a via stop between the existing from and to markers. Picking
 * a point resolves it to a street location and stores it as the form's current via location, which
 * is confirmed by moving to trip calculation. Back and the top-left button drop the via address
 * and its marker and return to the via search. Tapping the address field also returns to the
 * search and prefills its query with the current via street name.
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

public class ViaMapPresenter extends MapPresenterBase {
    /**
     * Configures the base map with a back button, a visible address picker, a via selection pin
     * and from and to markers only.
     */
    public ViaMapPresenter() {
        topLeftButtonType = MapButton.Type.BACK;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        mapCoordinateSelectionPinType = BookingLocation.Type.VIA;
        visibleLocationMarkers = BookingLocation.Type.list(BookingLocation.Type.FROM, BookingLocation.Type.TO);
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsKey.OPEN);

        zoomToLocation();
    }

    @Override
    public void didClickTopLeftButton() {
        // The via address is cleared from the builder and its marker removed before the flow
        // returns to the search, so a cancelled stop leaves nothing behind.
        FORM.builder.setViaAddress(null);
        AnalyticsManager.track(AnalyticsKey.CANCEL);
        // The marker removal waits until the map view holder is ready, so it also runs when the
        // map is still loading.
        whenMapViewHolderReady(mapViewHolder -> mapViewHolder.removeMarkersOfType(BookingLocation.Type.VIA));

        BookingFlow.getInstance().setState(BookingFlow.State.VIA_SEARCH);
    }

    @Override
    public boolean handleBackPress() {
        didClickTopLeftButton();
        return true;
    }

    @Override public void onAddressFieldClicked() {
        super.onAddressFieldClicked();

        BookingLocation viaAddress = FORM.instance().getViaAddress();
        if (viaAddress != null) {
            // The via street name becomes a one-time query that the via search uses and then
            // clears when it opens.
            FORM.prefilledSearchQuery = viaAddress.getStreetName();
        }

        BookingFlow.getInstance().setState(BookingFlow.State.VIA_SEARCH);
    }

    @Override public void onPickLocationClicked() {
        super.onPickLocationClicked();

        AnalyticsManager.track(AnalyticsKey.CONFIRM);

        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation location, Coordinate coordinate) {
        whenMapViewHolderReady(mapViewHolder ->
                mapViewHolder.setSelectedCoordinateMarker(BookingLocation.Type.VIA, location.getCoordinate(), true));
        PickAddressView pickAddressView = view.getPickAddressView();
        pickAddressView.setStreetName(location.getTitle());
        pickAddressView.enableProgressButtons();
        // The resolved location becomes the form's current via location only here, after the
        // marker and street name are updated and progress buttons enabled.
        FORM.currentBookingLocation = BookingLocation.create(BookingLocation.Type.VIA, location);
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable error) {
        super.onCloseToLocationRequestError(error);
        view.getPickAddressView().setUnableToFindViaAddressAtLocation();
    }

    private void zoomToLocation() {
        // Zooms only when a via location already exists; otherwise the map keeps the view set by
        // the base presenter.
        if (FORM.getCurrentViaLocation() != null) {
            zoomToBookingLocation(FORM.getCurrentViaLocation());
        }
    }
}

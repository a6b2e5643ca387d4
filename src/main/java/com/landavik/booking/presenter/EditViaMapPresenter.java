/*
 * Drives the map step for editing the VIA location and mirrors the TO map step, but uses the VIA
 * pin type. selectedAddress starts as the form's VIA location and is replaced whenever a
 * close-to-location request for the pin succeeds; that success also sets the VIA marker, the
 * street name and the enabled buttons. A failed request shows the VIA can't-find message.
 * Confirming writes the selection into FORM.currentBookingLocation and moves to TRIP_CALCULATION.
 * Back, or tapping the address field, returns to EDIT_VIA_SEARCH, and the field tap also passes
 * the selection's title as the prefilled query.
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
import javax.annotation.Nullable;

public class EditViaMapPresenter extends MapPresenterBase {

    /**
     * Stays null if the form has no VIA location and no request has succeeded yet. The click
     * handlers guard against that case.
     */
    @Nullable
    private BookingLocation selectedAddress;

    /**
     * FROM and TO are listed as visible markers, and the VIA spot is shown by the VIA selection
     * pin.
     */
    public EditViaMapPresenter() {
        topLeftButtonType = MapButton.Type.BACK;
        mapCoordinateSelectionPinType = BookingLocation.Type.VIA;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        visibleLocationMarkers = BookingLocation.Type.list(BookingLocation.Type.FROM, BookingLocation.Type.TO);
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsKey.OPEN);
        selectedAddress = FORM.getCurrentViaLocation();
    }

    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();
        AnalyticsManager.track(AnalyticsKey.CANCEL);
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_VIA_SEARCH);
    }

    /**
     * Routes back presses through the top-left button handler, so the CANCEL event and the move to
     * EDIT_VIA_SEARCH happen here too. Returning true consumes the press.
     */
    @Override
    public boolean handleBackPress() {
        didClickTopLeftButton();
        return true;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();
        // If nothing is selected, the existing prefilled query is left untouched.
        if (selectedAddress != null) {
            FORM.prefilledSearchQuery = selectedAddress.getLocation().getTitle();
        }
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_VIA_SEARCH);
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();
        // With no selection, the previous current booking location is kept, but the flow still
        // advances to trip calculation.
        if (selectedAddress != null) {
            FORM.currentBookingLocation = selectedAddress;
        }
        AnalyticsManager.track(AnalyticsKey.CONFIRM);
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation streetLocation, Coordinate closeToCoordinate) {
        // The marker call is deferred until the map holder is ready. The pick view and the field
        // change immediately.
        whenMapViewHolderReady(mapViewHolder -> mapViewHolder.setSelectedCoordinateMarker(
                BookingLocation.Type.VIA,
                streetLocation.getCoordinate(),
                true
        ));

        PickAddressView pickAddressView = view.getPickAddressView();
        pickAddressView.setStreetName(streetLocation.getTitle());
        pickAddressView.enableProgressButtons();

        selectedAddress = BookingLocation.create(BookingLocation.Type.VIA, streetLocation);
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable throwable) {
        super.onCloseToLocationRequestError(throwable);
        view.getPickAddressView().setUnableToFindViaAddressAtLocation();
    }

    @Override
    public void onPickAddressViewHeightUpdated(int pickAddressViewHeight) {
        super.onPickAddressViewHeightUpdated(pickAddressViewHeight);
        // Uses the form's stored VIA location, which may differ from a pin position chosen since
        // activation.
        zoomToBookingLocation(FORM.getCurrentViaLocation());
    }
}

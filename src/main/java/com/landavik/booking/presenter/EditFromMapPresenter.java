/*
 * Drives the map screen for changing a booking's pickup (FROM) location. A street location found
 * near the map position becomes the pending selection. Confirming it stores the selection in FORM
 * and fetches region data for its coordinate. The region's fleets are then used to rebuild the
 * product, sub-product, options and order attributes before the booking flow switches to trip
 * calculation. Closing or going back returns to the confirm-booking state without applying the
 * selection. Everything the rest of the flow sees is written to the shared FORM and BookingFlow
 * singletons.
 */
package com.landavik.booking.presenter;

import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.fleet.Fleet;
import com.landavik.fleet.Fleets;
import com.landavik.fleet.Product;
import com.landavik.fleet.RegionData;
import com.landavik.fleet.SubProduct;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.util.Pair;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class EditFromMapPresenter extends MapPresenterBase {

    /**
     * Starts already disposed, so the first dispose() in onPickLocationClicked does nothing. Later
     * it holds the latest region-data request.
     */
    private Disposable regionDataDisposable = Disposables.disposed();
    /**
     * The pickup chosen on this screen but not yet confirmed. It is seeded from FORM on activation
     * and replaced by each successful map lookup.
     */
    @Nullable
    private BookingLocation selectedFromAddress;
    /**
     * Stays null unless the constructor saw EditFromMapArguments, which is what makes the cast in
     * revertFleetsAndFormToPreviousValues valid.
     */
    private PresenterArgumentContainer presenterArgumentContainer;

    public EditFromMapPresenter(@Nullable PresenterArgumentContainer presenterArgumentContainer) {
        if (presenterArgumentContainer != null && presenterArgumentContainer.getPresenterArgument() instanceof EditFromMapArguments) {
            this.presenterArgumentContainer = presenterArgumentContainer;
        }

        // Inherited screen settings: a close button at top left, the selection pin typed FROM, the
        // pick-address view set to SHOW, and only TO and VIA in the visible marker list.
        topLeftButtonType = MapButton.Type.CLOSE;
        mapCoordinateSelectionPinType = BookingLocation.Type.FROM;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        visibleLocationMarkers = BookingLocation.Type.list(BookingLocation.Type.TO, BookingLocation.Type.VIA);
    }


    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsKey.OPEN);
        // Seeds the pending selection with the form's pickup, so confirming without moving the map
        // reuses the same address.
        selectedFromAddress = FORM.getCurrentFromLocation();
        // Runs after the base activation and changes FORM only when the screen is restored from a
        // previous state.
        revertFleetsAndFormToPreviousValues();
    }

    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();
        // Resets the form's current booking location and the car-option dialog type before leaving
        // for CONFIRM_BOOKING. selectedFromAddress is never copied into FORM on this path.
        FORM.currentBookingLocation = null;
        FORM.setShowVerifyCarOptionsDialogType(ConfirmBookingPresenter.CarOptionDialogType.NONE);
        AnalyticsManager.track(AnalyticsKey.CANCEL);
        BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
    }


    private void revertFleetsAndFormToPreviousValues() {
        // Only a restored screen with EditFromMapArguments puts back the saved fleets and the
        // order's product, sub-product, options and order attributes.
        if (presenterArgumentContainer != null && presenterArgumentContainer.isFromPreviousState()) {
            final EditFromMapArguments presenterArgument = (EditFromMapArguments) presenterArgumentContainer.getPresenterArgument();
            FORM.fleets = Fleets.create(presenterArgument.fleets);
            FORM.builder.setProduct(presenterArgument.bookingOrder.getProduct());
            FORM.builder.setSubProduct(presenterArgument.bookingOrder.getSubProduct());
            FORM.builder.setSelectedOptions(presenterArgument.bookingOrder.getSelectedOptions());
            FORM.builder.setSelectedOrderAttributes(presenterArgument.bookingOrder.getSelectedOrderAttributes());
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back behaves like the close button, and returning true reports the press as handled.
        this.didClickTopLeftButton();
        return true;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();
        // Prefills the search with the pending pickup's title, so the search screen starts from
        // the current choice.
        if (selectedFromAddress != null) {
            FORM.prefilledSearchQuery = selectedFromAddress.getLocation().getTitle();
        }
        AnalyticsManager.track(AnalyticsKey.CANCEL);
        onSearchIconClicked();
    }

    @Override
    public void onSearchIconClicked() {
        super.onSearchIconClicked();
        BookingFlow.getInstance().setState(BookingFlow.State.EDIT_FROM_SEARCH);
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();
        AnalyticsManager.track(AnalyticsKey.CONFIRM);
        // Nothing happens until a pickup is selected. The form's old from address is saved in
        // prevFromLocation before the pending one becomes current.
        if (selectedFromAddress != null) {
            FORM.prevFromLocation = FORM.instance().getFromAddress();
            FORM.currentBookingLocation = selectedFromAddress;
            // Cancels any earlier region request, so only the newest coordinate's result updates
            // the form.
            regionDataDisposable.dispose();

            // Fetches region data for the pickup coordinate. On success the form is rebuilt and
            // the flow moves on. On failure the error is logged, a network error is shown and the
            // flow state is left unchanged. The loader is tied to the source's finish completable.
            final LifeCycleAwareSource source = addLifeCycleAwareSource(view.getUseCases().getRegionDataUseCase()
                    .getRegionData(selectedFromAddress.getLocation().getCoordinate()), single -> single
                    .doOnSuccess(data -> updateFormAndPerformTripCalculation(data))
                    .doOnError(error -> {
                        Timber.e(error);
                        view.showGenericNetworkError();
                    }));
            view.getLoaderViewHolder().show(source.getFinishCompletable(), 300);
            regionDataDisposable = source;
        }
    }

    private void updateFormAndPerformTripCalculation(RegionData data) {
        // A null region skips all form updates but still advances to TRIP_CALCULATION.
        if (null != data) {
            Fleets fleets = Fleets.create(data.getFleets());
            // Must run before setOptionOrOrderAttributes, which looks up the available options by
            // FORM's product and sub-product ids. Reversing the order would match options against
            // the previous product.
            setProductAndSubProductOrDefault(fleets);
            FORM.fleets = fleets;
            setOptionOrOrderAttributes(fleets);
        }
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    private void setOptionOrOrderAttributes(Fleets fleets) {
        final List<String> previouslySelectedOrderAttributes = FORM.instance().getSelectedOrderAttributes();
        final List<String> previouslySelectedOptions = FORM.instance().getSelectedOptions();
        // With fleets, order attributes are cleared and the CAR_OPTIONS dialog is queued when any
        // were chosen and the product offers options, and options are narrowed to those still
        // offered. Without fleets, any chosen options are dropped and the LEGACY_CAR_OPTIONS
        // dialog is queued.
        if (fleets.hasFleets()) {
            if (hasPreviouslySelectedOrderAttributesAndCarOptionsAvailable(previouslySelectedOrderAttributes, fleets)) {
                FORM.builder.setSelectedOrderAttributes(Collections.<String>emptyList());
                FORM.setShowVerifyCarOptionsDialogType(ConfirmBookingPresenter.CarOptionDialogType.CAR_OPTIONS);
            }

            // Example: previous [a, b] and offered [b, c] give matches [b]. The size 1 differs
            // from 2, so the dialog is queued. Previous [a, b] with offered [a, b, c] keeps both
            // and shows no dialog.
            if (hasPreviouslySelectedOptionsAndNewOptionsAvailable(previouslySelectedOptions, fleets)) {
                List<String> matchingSelectedOptions = findMatchingOptions(previouslySelectedOptions, getAvailableOptionsFromNewRegion(fleets));
                FORM.builder.setSelectedOptions(matchingSelectedOptions);
                if (hasMismatchOrNoMatchingOptions(previouslySelectedOptions, matchingSelectedOptions)) {
                    FORM.setShowVerifyCarOptionsDialogType(ConfirmBookingPresenter.CarOptionDialogType.CAR_OPTIONS);
                }
            } else {
                // Reached when nothing was chosen before or the product offers no options, so the
                // selection empties without a dialog.
                FORM.builder.setSelectedOptions(Collections.<String>emptyList());
            }
        } else if (!previouslySelectedOptions.isEmpty()) {
            FORM.builder.setSelectedOptions(Collections.<String>emptyList());
            FORM.setShowVerifyCarOptionsDialogType(ConfirmBookingPresenter.CarOptionDialogType.LEGACY_CAR_OPTIONS);
        }
    }

    private boolean hasPreviouslySelectedOrderAttributesAndCarOptionsAvailable(List<String> previouslySelectedOrderAttributes, Fleets fleets) {
        // Only checks that the product offers some option, not that the earlier attributes match
        // any of them.
        return !previouslySelectedOrderAttributes.isEmpty() && hasCarOptionAvailable(fleets);
    }

    private boolean hasPreviouslySelectedOptionsAndNewOptionsAvailable(List<String> previouslySelectedOptions, Fleets fleets) {
        return !previouslySelectedOptions.isEmpty() && hasCarOptionAvailable(fleets);
    }

    private boolean hasCarOptionAvailable(Fleets fleets) {
        return !getAvailableOptionsFromNewRegion(fleets).isEmpty();
    }

    private List<String> getAvailableOptionsFromNewRegion(Fleets fleets) {
        List<String> optionsFromNewRegion = Collections.emptyList();
        // Without both a product and a sub-product there is nothing to look up, so no options
        // count as available.
        if (FORM.instance().getProduct() != null && FORM.instance().getSubProduct() != null) {
            optionsFromNewRegion = fleets.getDistinctOptionIds(FORM.instance().getProduct().getId(), FORM.instance().getSubProduct().getId());
        }
        return optionsFromNewRegion;
    }

    private boolean hasMismatchOrNoMatchingOptions(List<String> previouslySelectedOptions, List<String> matchingSelectedOptions) {
        // True when nothing matched or when an earlier choice was lost. For example, previous [x]
        // with matches [x] gives false.
        final boolean lengthMismatch = previouslySelectedOptions.size() != matchingSelectedOptions.size();
        return matchingSelectedOptions.isEmpty() || lengthMismatch;
    }

    private void setProductAndSubProductOrDefault(Fleets fleets) {
        // Keeps the current product pair when the new fleets contain the same ids, using the new
        // fleets' objects. Otherwise it falls back to the fleets' default product and that
        // product's default sub-product, or clears both when no default pair exists.
        if (FORM.instance().getProduct() != null && FORM.instance().getSubProduct() != null) {
            final Pair<Product, SubProduct> pair = fleets.findProductAndSubProduct(FORM.instance().getProduct().getId(),
                    FORM.instance().getSubProduct().getId());
            if (pair != null) {
                FORM.builder.setProduct(pair.first);
                FORM.builder.setSubProduct(pair.second);
            } else {
                final Product defaultProduct = fleets.getDefaultProduct();
                final SubProduct defaultSubProduct = defaultProduct != null ? defaultProduct.getDefaultSubProduct() : null;
                if (defaultSubProduct != null) {
                    FORM.builder.setProduct(defaultProduct);
                    FORM.builder.setSubProduct(defaultSubProduct);
                } else {
                    FORM.builder.setProduct(null);
                    FORM.builder.setSubProduct(null);
                }
            }
        } else {
            // With no product chosen yet, the default is applied only if a full pair exists.
            // Otherwise the form is left unchanged.
            final Product defaultProduct = fleets.getDefaultProduct();
            final SubProduct defaultSubProduct = defaultProduct != null ? defaultProduct.getDefaultSubProduct() : null;
            if (defaultSubProduct != null) {
                FORM.builder.setProduct(defaultProduct);
                FORM.builder.setSubProduct(defaultSubProduct);
            }
        }
    }

    private List<String> findMatchingOptions(@Nonnull List<String> previouslySelectedOptions,
                                             @Nonnull List<String> newOptions) {
        // Keeps the order of newOptions. The break stops one new option from being added twice
        // when it appears more than once in the previous list.
        final List<String> matches = new ArrayList<>();
        for (String newOption : newOptions) {
            for (String previouslySelectedOption : previouslySelectedOptions) {
                if (newOption.equals(previouslySelectedOption)) {
                    matches.add(newOption);
                    break;
                }
            }
        }
        return matches;
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation streetLocation, Coordinate coordinate) {
        super.onCloseToLocationRequestSuccess(streetLocation, coordinate);
        // Moves the FROM marker to the found street, shows its title, enables the progress buttons
        // and makes it the pending pickup that onPickLocationClicked later confirms.
        whenMapViewHolderReady(mapViewHolder ->
                mapViewHolder.setSelectedCoordinateMarker(BookingLocation.Type.FROM, streetLocation.getCoordinate(), true));
        final PickAddressView pickFrom = view.getPickAddressView();
        pickFrom.setStreetName(streetLocation.getTitle());
        pickFrom.enableProgressButtons();
        selectedFromAddress = BookingLocation.create(BookingLocation.Type.FROM, streetLocation);
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable error) {
        super.onCloseToLocationRequestError(error);
        // The pending selection is left as it was, so a confirm still uses the last found address.
        view.getPickAddressView().setUnableToFindFromAddressAtLocation();
    }

    @Override
    public void onVehicleCloseByRequestSuccess(VehiclesResponseModel vehicles) {
        super.onVehicleCloseByRequestSuccess(vehicles);
        // Negative estimates are skipped. Minutes are rounded up and capped as text: 125 s gives
        // 2.08, shown as 3; 600 s gives exactly 10, shown as 10; 610 s gives 10.17, shown as 10+.
        if (vehicles.getEstimatedPickupInSeconds() >= 0) {
            final float etaMinutes = vehicles.getEstimatedPickupInSeconds() / 60f;
            final String eta = etaMinutes > 10 ? "10+" : String.valueOf((int) Math.ceil(etaMinutes));
            view.getPinViewHolder().setEta(eta);
        }
    }

    @Override
    public void onPickAddressViewHeightUpdated(int height) {
        super.onPickAddressViewHeightUpdated(height);
        // Zooms to the form's pickup, not to the pending selection.
        zoomToBookingLocation(FORM.getCurrentFromLocation());
    }

    /**
     * Snapshot of fleets and the booking order, used to restore the form when this screen returns
     * from a previous state.
     */
    public static class EditFromMapArguments implements PresenterBase.PresenterArgument {
        private final List<Fleet> fleets;
        private final BookingOrder bookingOrder;

        public EditFromMapArguments(List<Fleet> fleets, BookingOrder bookingOrder) {
            this.fleets = fleets;
            this.bookingOrder = bookingOrder;
        }

        public List<Fleet> getFleets() {
            return fleets;
        }

        public BookingOrder getBookingOrder() {
            return bookingOrder;
        }
    }
}

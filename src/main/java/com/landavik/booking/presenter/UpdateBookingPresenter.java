/*
 * Lets the user edit an already booked trip, comparing the booking form with the cached booking to
 * decide whether anything changed. When the screen becomes active straight after the BOOKED state,
 * it loads region data for the pickup coordinate, fills the form from the cached booking and those
 * fleets, and then builds the card list. The close button, the back press and dismissing the
 * load-error dialog all lead to cancelEditBooking. That method asks for confirmation only if
 * hasBookingBeenEdited finds a difference, and otherwise returns the flow to BOOKED with editing
 * switched off. Confirming sends an edited booking on to the base presenter's booking path and
 * treats an unchanged one as a cancel.
 */
package com.landavik.booking.presenter;

import android.content.DialogInterface;
import android.view.View;

import com.landavik.R;
import com.landavik.analytics.AnalyticsKey;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.MessageData;
import com.landavik.booking.TripCalculation;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.OrderOption;
import com.landavik.booking.models.OrderSubProduct;
import com.landavik.booking.models.TripProduct;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.fleet.Fleets;
import com.landavik.fleet.Product;
import com.landavik.fleet.RegionData;
import com.landavik.fleet.SubProduct;
import com.landavik.location.Coordinate;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.util.DateUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;

public class UpdateBookingPresenter extends ConfirmBookingPresenter {

    private static final String DIALOG_TAG_UNKNOWN_ERROR = "DIALOG_TAG_UNKNOWN_ERROR";
    private static final String EDIT_TRIP_DISCARD_CHANGES_DIALOG_TAG =
            "EDIT_TRIP_DISCARD_CHANGES_DIALOG_TAG";

    @Nonnull
    private Disposable regionDataDisposable = Disposables.disposed();

    /**
     * Swaps the base screen's top-left button for a close button and relabels the booking button
     * as a confirm-edit action.
     */
    public UpdateBookingPresenter() {
        super();
        topLeftButtonType = MapButton.Type.CLOSE;
        bookingButtonStringResId = R.string.edit_active_booking_confirm;
    }

    @Override
    public void invalidate() {
        // Clears the voucher applied from the booking after the base invalidation, so it does not
        // carry into a later form.
        super.invalidate();
        FORM.appliedVoucherFromBooking = null;
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        // Passes the fixed state 4 to the card's bottom sheet each time the screen becomes active.
        view.getBookingCard().setBottomSheetBehaviorState(4);

        // Region data is fetched only when the flow arrives from BOOKED, which is when the form
        // still has to be filled from the booking.
        if (BookingFlow.getInstance().getPreviousState() == BookingFlow.State.BOOKED) {
            fetchRegionData();
        }
    }

    @Override
    protected void cancelEditBooking() {
        // With unsaved differences the user must confirm the discard; without them the editor
        // closes at once.
        if (this.hasBookingBeenEdited()) {
            showDiscardChangesDialog();
        } else {
            cancelChanges();
        }
    }

    private void showDiscardChangesDialog() {
        AnalyticsManager.track(AnalyticsKey.DISCARD_CHANGES);
        showGenericModalDialog(new MessageData(
                EDIT_TRIP_DISCARD_CHANGES_DIALOG_TAG,
                StringKey.fromId(R.string.edit_order_cancel_title),
                StringKey.fromId(R.string.edit_order_cancel_message),
                BaseDialogFragment.DIALOG_YES,
                BaseDialogFragment.DIALOG_NO)
        );
    }

    @Override
    public void didClickTopLeftButton() {
        cancelEditBooking();
    }

    @Override
    public void onGenericDialogButtonClicked(@Nonnull String tag,
                                             @Nonnull View dialog,
                                             int buttonId) {
        // Only a positive button on the discard dialog throws changes away; any other button
        // leaves the user in the editor.
        super.onGenericDialogButtonClicked(tag, dialog, buttonId);
        switch (tag) {
            case EDIT_TRIP_DISCARD_CHANGES_DIALOG_TAG:
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    cancelChanges();
                }
                break;
        }
    }

    private void cancelChanges() {
        AnalyticsManager.track(AnalyticsKey.CANCEL);

        // The editing flag is cleared before the state change, so the flow is no longer marked as
        // editing once it is back in BOOKED.
        BookingFlow.getInstance().setIsEditingActiveBooking(false);
        BookingFlow.getInstance().setState(BookingFlow.State.BOOKED);
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String tag) {
        super.onGenericDialogDismissed(tag);
        switch (tag) {
            // Dismissing the region-load error goes through the same path as the close button, so
            // it may still ask about discarding edits.
            case DIALOG_TAG_UNKNOWN_ERROR: {
                didClickTopLeftButton();
                break;
            }
        }
    }

    private void fetchRegionData() {
        // Disposes any earlier request first, so at most one region lookup stays live and only its
        // result fills the form.
        regionDataDisposable.dispose();
        Coordinate coordinate = getActiveBooking().fromAddress().getCoordinate();
        LifeCycleAwareSource regionDataSource = addLifeCycleAwareSource(
                view.getUseCases().getRegionDataUseCase().getRegionData(coordinate),
                wrapper -> wrapper
                        .doOnSuccess(this::onRegionDataSuccess)
                        .doOnError(this::onRegionDataError));
        // The loader stays tied to the source's finish completable, so it covers both the success
        // and the error outcome.
        view.getLoaderViewHolder().show(regionDataSource.getFinishCompletable(),
                1000L);
        regionDataDisposable = regionDataSource;
    }

    private void onRegionDataSuccess(final RegionData regionData) {
        // The form is rebuilt from the cached booking together with the loaded fleets, and the
        // card items are then built from that form.
        prepareBookingForm(getActiveBooking(), Fleets.create(regionData.getFleets()));
        createBookingCardListItems();
    }

    private void onRegionDataError(final Throwable error) {
        showGenericErrorDialog(new MessageData(
                DIALOG_TAG_UNKNOWN_ERROR,
                StringKey.fromId(R.string.error_title),
                StringKey.fromId(R.string.error_api_other),
                BaseDialogFragment.DIALOG_OK,
                null));
    }

    @Override
    public boolean handleBackPress() {
        cancelEditBooking();
        return true;
    }

    @Override
    protected void onTripCalculationSuccess(final TripCalculation tripCalculation) {
        // Available attributes are stored before the base handling runs, so they are already set
        // when it reacts to the calculation.
        view.getUseCases().getCarOptionsUseCase().setAvailableAttributes(
                tripCalculation.getOrderAttributes());
        super.onTripCalculationSuccess(tripCalculation);
    }

    private Booking getActiveBooking() {
        // The flow's active trip supplies only the id; every comparison uses the booking cached by
        // the trip use case under that id.
        final Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        return view.getUseCases().getTripUseCase().getCachedBooking(activeTrip.id());
    }

    private boolean hasBookingBeenEdited() {
        // Returns true at the first field that differs and false only when every check passes.
        final Booking booking = getActiveBooking();
        final BookingOrder order = FORM.instance();

        // The time check applies only to pre-booked trips with a pickup time. Any non-zero
        // difference counts, whether the form time is earlier or later.
        if (booking.isPreBooked() && booking.pickupTime() != null) {
            // Pre-booked order, check if pickup time is same
            long durationInMillis = DateUtil.durationBetween(
                    booking.pickupTime(), order.getPickupTime()).getMillis();
            if (durationInMillis != 0) {
                return true;
            }
        }
        if (!StringUtils.equals(
                booking.messageToDriver(), order.getMessageToDriver())) {
            return true;
        }

        // Each address is compared only when the form holds one, with the booking title checked
        // against the form street name.
        if (order.getFromAddress() != null && !booking.fromAddress().getTitle()
                .equals(order.getFromAddress().getStreetName())) {
            return true;
        }

        if (order.getToAddress() != null && !booking.toAddress().getTitle()
                .equals(order.getToAddress().getStreetName())) {
            return true;
        }

        if (order.getViaAddress() != null && !booking.viaAddress().getTitle()
                .equals(order.getViaAddress().getStreetName())) {
            return true;
        }

        // Attributes are compared only when the form has at least one selected, ignoring order and
        // letter case.
        if (!order.getSelectedOrderAttributes().isEmpty() && !hasSameValues(
                booking.options().getTripAttributesAsString(),
                order.getSelectedOrderAttributes())) {
            return true;
        }

        if (!booking.price().getPrice().equals(order.getBookingPrice().getTotalAmount())) {
            return true;
        }

        if (order.getFlightData() != null && !booking.flightNumber().equals(order.getFlightData())) {
            return true;
        }

        String bookingFullName = booking.contactInfo().getFullName();
        String orderFullName = order.getContactInfo().getFullName();

        if (!bookingFullName.equals(orderFullName)) {
            return true;
        }

        if (isPhoneNumberEdited(booking.contactInfo(), order.getContactInfo())) {
            return true;
        }

        if (booking.paymentData().getId() != order.getSelectedPayment().getId()) {
            return true;
        }

        // Together with the final check, these cover a removed voucher, an added voucher and a
        // voucher changed to a different id.
        if (booking.hasVoucher() && order.getSelectedVoucher() == null) {
            return true;
        }

        if (booking.voucher() == null && order.getSelectedVoucher() != null) {
            return true;
        }

        if (!hasSameProductAndSubProduct(booking, order)) {
            return true;
        }

        if (!hasSameOptionsSelected(booking, order)) {
            return true;
        }

        if (booking.hasVoucher() && order.getSelectedVoucher() != null) {
            if (!booking.voucher().getId().equals(order.getSelectedVoucher().getId())) {
                return true;
            }
        }

        // booking has not been edited
        return false;
    }

    @Override
    protected void onBookTripButtonClicked() {
        // Sets the flag that skips the existing-booking check before either branch, because this
        // booking is the one being edited.
        setIgnoreExistingBookingValidation(true);
        // An unchanged booking is not resubmitted; confirming it behaves like cancelling the edit.
        if (hasBookingBeenEdited()) {
            AnalyticsManager.track(AnalyticsKey.CONFIRM_CHANGES);
            super.onBookTripButtonClicked();
        } else {
            cancelChanges();
        }
    }

    private boolean isPhoneNumberEdited(
            ContactInfo bookingInfo, ContactInfo orderInfo) {

        // A number present on only one side counts as edited, while two missing numbers count as
        // unchanged.
        if (bookingInfo.getPhoneNumber() == null && orderInfo.getPhoneNumber() != null) {
            return true;
        }
        if (bookingInfo.getPhoneNumber() != null && orderInfo.getPhoneNumber() == null) {
            return true;
        }
        if (bookingInfo.getPhoneNumber() != null
                && orderInfo.getPhoneNumber() != null
                && !bookingInfo.getPhoneNumber().equals(orderInfo.getPhoneNumber())) {
            return true;
        }

        return false;
    }

    private boolean hasSameProductAndSubProduct(final Booking booking, final BookingOrder order) {
        TripProduct orderProduct = booking.product();
        Product orderedProduct = order.getProduct();

        // Two missing products count as the same, and a product present on only one side counts as
        // different.
        if (orderProduct == null && orderedProduct == null) {
            return true;
        }

        // Null check
        if (orderProduct == null || orderedProduct == null) {
            return false;
        }

        SubProduct orderedSubProduct = order.getSubProduct();
        // A form without a sub-product never matches, even if the product ids are equal.
        if (orderedSubProduct == null) {
            // Order has no SubProduct
            return false;
        }

        OrderSubProduct subProduct = orderProduct.getSubProduct();

        return orderProduct.getProduct().getId().equals(orderedProduct.getId())
                && subProduct.getId().equals(orderedSubProduct.getId());
    }

    private boolean hasSameOptionsSelected(final Booking booking, final BookingOrder order) {
        // Collects the booking's option ids, left empty when the booking has no product, and
        // compares them with the form's selected options.
        List<String> orderOptions = order.getSelectedOptions();
        List<String> bookingOptions = new ArrayList<>();
        if (booking.product() != null) {
            for (final OrderOption option : booking.product().getOptions()) {
                bookingOptions.add(option.getId());
            }
        }
        return hasSameValues(orderOptions, bookingOptions);
    }

    private boolean hasSameValues(final List<String> first, final List<String> second) {
        // Lists of different sizes differ at once, for example 2 against 3 entries.
        if (first.size() != second.size()) {
            return false;
        }
        // Sorts both given lists in place and then compares them position by position, ignoring
        // case: ["vip","pet"] and ["pet","vip"] both become ["pet","vip"] and match.
        Collections.sort(first);
        Collections.sort(second);
        for (int i = 0; i < first.size(); i++) {
            if (!first.get(i).equalsIgnoreCase(second.get(i))) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Loads one trip's booking and turns it into two lists for a view: label-and-value rows for the
 * booking details, and route and price entries built by the list item factories. Callers set the
 * view, then call showTripWithId. Only the first booking emitted is used, and it is delivered on
 * the main thread. stop clears the view and disposes the load, so a booking arriving after that is
 * dropped; errors are logged and close the view.
 */
package com.landavik.content.booking.dialog;

import com.landavik.R;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.CustomField;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.details.list.item.TripHistoryDetailsListItemFactory;
import com.landavik.resource.StringKey;
import com.landavik.trips.TripUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import timber.log.Timber;

public class TripDetailsPresenter {

    public interface View {
        void updateTripData(List<Item> bookingDetails, List<DetailListItem> tripDetails);

        void closeAndDismiss();
    }

    /* Injected */
    private final TripUseCase tripUseCase;
    private BookingLocationResourceFactory bookingResourceFactory;
    private BookingCardDetailsListItemViewFactory bookingCardViewFactory;
    private ClientConfigUseCase clientConfigUseCase;


    /* Private properties */
    private View view;
    @Nonnull
    private Disposable getBookingDisposable = Disposables.disposed();

    @Inject
    public TripDetailsPresenter(
            final TripUseCase tripUseCase,
            final BookingLocationResourceFactory bookingResourceFactory,
            BookingCardDetailsListItemViewFactory bookingCardDetailsListItemViewFactory,
            final ClientConfigUseCase clientConfigUseCase) {
        this.tripUseCase = tripUseCase;
        this.bookingResourceFactory = bookingResourceFactory;
        this.bookingCardViewFactory = bookingCardDetailsListItemViewFactory;
        this.clientConfigUseCase = clientConfigUseCase;
    }

    public void showTripWithId(TripId tripId) {
        // While a load is still running, further calls are ignored, even with a different trip id.
        if (getBookingDisposable.isDisposed()) {
            getBookingDisposable =
                    tripUseCase.getBookingStream(tripId)
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(booking -> onTripUpdated(booking), error -> onGetTripError(error));
        }
    }

    public void setView(@Nonnull View view) {
        this.view = view;
    }

    public void stop() {
        view = null;
        getBookingDisposable.dispose();
    }

    private void onTripUpdated(final Booking booking) {

        // Returns without building anything if stop has already cleared the view.
        if (view == null) {
            return;
        }

        final BookingPrinter printer = new BookingPrinter(booking);
        final List<Item> items = new ArrayList<>();
        // The booking number is the only row that always appears, and it comes first with no
        // separator above it.
        items.add(new Item(StringKey.fromId(R.string.booking_details_bookingnumber), printer.getBookingNumber(), false));
        if (printer.hasTraveller()) {
            items.add(new Item(StringKey.fromId(R.string.booking_details_traveller), printer.getTraveller(), true));
        }

        if (printer.hasFlightNumber()) {
            items.add(new Item(StringKey.fromId(R.string.booking_details_flightnumber), printer.getFlightNumber(), true));
        }

        // The car id row appears when any one of brand name, vehicle identification or
        // manufacturer is present.
        if (printer.hasCompanyBrandName() || printer.hasVehicleIdentification() || printer.hasVehicleManufacturer()) {
            items.add(new Item(StringKey.fromId(R.string.booking_details_carid), printer.getCarId(), true));
        }

        if (printer.hasOrderAttributes()) {
            items.add(new Item(StringKey.fromId(R.string.booking_details_caroptions), printer.getOrderAttributes(), true));
        }

        if (printer.hasProduct()) {
            items.add(new Item(StringKey.fromId(R.string.booking_details_product), printer.getProductInformation(), true));
        }

        if (printer.hasOptions()) {
            items.add(new Item(StringKey.fromId(R.string.booking_details_caroptions), printer.getOptionInformation(), true));
        }

        if (printer.hasCustomFieldInfo()) {
            // Only the first custom field gets a separator, so three fields give true, false,
            // false and read as one group.
            boolean first = true;
            for (CustomField customField : printer.getCustomFieldInfo()) {
                items.add(new Item(StringKey.fromValue(customField.getLabel()), StringKey.fromValue(customField.getData()), first));
                first = false;
            }
        }

        if (printer.hasMessageToDriver()) {
            // The only row with horizontal set to false; the other rows use the three-argument
            // constructor, which sets it to true.
            items.add(new Item(StringKey.fromId(R.string.booking_details_messagetodriver), printer.getMessageToDriver(), true, false));
        }

        // Route details are added with no extra inputs, then the price with the client config and
        // the booking's voucher.
        final List<DetailListItem> detailListItems =
                TripHistoryDetailsListItemFactory.with(bookingCardViewFactory, booking)
                        .addRouteDetails(bookingResourceFactory, null, null, null)
                        .addPrice(clientConfigUseCase.requireClientConfig(), booking.voucher(), null)
                        .create();

        view.updateTripData(items, detailListItems);
    }

    private void onGetTripError(@Nonnull Throwable error) {
        Timber.w(error, "Error when getting trip");
        // Relies on setView having been called before the load failed.
        view.closeAndDismiss();
    }

    /**
     * One label-and-value row; separator and horizontal are layout flags handed to the view
     * unchanged.
     */
    public static class Item {

        StringKey title;
        StringKey data;
        boolean separator;
        boolean horizontal;

        Item(StringKey title, StringKey data, boolean separator) {
            this(title, data, separator, true);
        }

        Item(StringKey title, StringKey data, boolean separator, boolean horizontal) {
            this.title = title;
            this.data = data;
            this.separator = separator;
            this.horizontal = horizontal;
        }
    }
}

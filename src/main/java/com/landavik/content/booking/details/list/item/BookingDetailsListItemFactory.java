/*
 * Chainable builder that collects the DetailListItem rows of a booking's detail card. Each add
 * method appends at most one item to listItems and returns this, so the order of calls is the
 * display order. Status rows are picked by trip status; price and route rows are built from
 * booking data; action rows come from viewFactory and are skipped when the booking lacks the data
 * they need. Subclasses decide when a local-time label is shown. create returns the accumulated
 * list itself.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.R;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTripDetailsStatus;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public abstract class BookingDetailsListItemFactory {
    protected final Booking booking;
    /**
     * Supplies the action rows; the add methods only decide whether to append them.
     */
    protected BookingCardDetailsListItemViewFactory viewFactory;

    /**
     * Filled in call order by the add methods and handed out by create.
     */
    protected List<DetailListItem> listItems;

    protected BookingDetailsListItemFactory(BookingCardDetailsListItemViewFactory viewFactory, Booking booking) {
        this.viewFactory = viewFactory;
        this.booking = booking;
        this.listItems = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy, so later add calls change what an earlier caller holds.
     */
    public List<DetailListItem> create() {
        return listItems;
    }

    public BookingDetailsListItemFactory addBookingStatus(Translate translate, DetailListItem.OnRatingClickListener onRatingClickListener, DetailListItem.OnCallSupportClickListener onCallSupportClickListener) {
        // A null status adds nothing, and the method still returns this.
        BookingTripDetailsStatus bookingTripDetailsStatus = getDetailStatus(booking, translate);
        if (bookingTripDetailsStatus != null) {
            // Idle bookings, and pending ones that are not pre-booked, get a row with from, via
            // and to lines.
            if (booking.status() == TripStatus.Idle || (booking.status() == TripStatus.Pending && !booking.isPreBooked())) {
                String via = "";
                // The via address is checked with instanceof and stays "" otherwise. The from and
                // to addresses are cast without a check, so any other address type throws
                // ClassCastException.
                if (booking.viaAddress() instanceof StreetLocationAddress) {
                    via = translate.fromId(R.string.via) + " " + ((StreetLocationAddress) booking.viaAddress()).getAddress();
                }
                String from = translate.fromId(R.string.from) + " " + ((StreetLocationAddress) booking.fromAddress()).getAddress();
                String to = translate.fromId(R.string.to) + " " + ((StreetLocationAddress) booking.toAddress()).getAddress();
                listItems.add(new DetailPreBookedListItem(bookingTripDetailsStatus.getTitle(), bookingTripDetailsStatus.getSubtitle(), from, via, to));
            } else if (booking.status() == TripStatus.Underway) {
                listItems.add(new DetailCarAssignedListItem(bookingTripDetailsStatus.getTitle(), bookingTripDetailsStatus.getSubtitle(), bookingTripDetailsStatus.getAdditionalInformation()));
            } else if (booking.status() == TripStatus.External) {
                listItems.add(new DetailInfoWithCallSupportButtonListItem(bookingTripDetailsStatus.getTitle(), bookingTripDetailsStatus.getSubtitle(), bookingTripDetailsStatus.getAdditionalInformation(), onCallSupportClickListener));
            } else if (booking.status() == TripStatus.NoShow) {
                // NoShow passes "" instead of the additional information used for External.
                listItems.add(new DetailInfoWithCallSupportButtonListItem(bookingTripDetailsStatus.getTitle(), bookingTripDetailsStatus.getSubtitle(), "", onCallSupportClickListener));
            } else if (booking.status() == TripStatus.SearchingForCar) {
                listItems.add(new DetailStatusListItem(bookingTripDetailsStatus.getTitle(), bookingTripDetailsStatus.getSubtitle(), bookingTripDetailsStatus.isInvertedProgressbar()));
            } else if (booking.status() == TripStatus.SearchingNewCab) {
                listItems.add(new DetailSearchingNewCarListItem(bookingTripDetailsStatus.getTitle(), bookingTripDetailsStatus.getSubtitle()));
            } else {
                listItems.add(new DetailSimpleListItem(bookingTripDetailsStatus.getTitle(), bookingTripDetailsStatus.getSubtitle()));
            }
        }
        return this;
    }

    public boolean shouldShowTripRating() {
        return booking.status() == TripStatus.Completed && booking.rating() != null;
    }

    /**
     * Requires deliveryCompanyInformation to be non-null; the driver and the driver's rating are
     * each null-checked.
     */
    public boolean shouldShowDriverRating() {
        return booking.status() == TripStatus.Underway
                && booking.deliveryCompanyInformation().driver() != null
                && booking.deliveryCompanyInformation().driver().rating != null;
    }

    /**
     * Builds a single route item with up to three stops, in from, via, to order. Only the from
     * stop can carry the local-time label.
     */
    public BookingDetailsListItemFactory addRouteDetails(BookingLocationResourceFactory bookingLocationResourceFactory, DetailListItem.OnClickedListener onFromClickedListener, DetailListItem.OnClickedListener onToClickedListener, DetailListItem.OnClickedListener onViaClickedListener) {
        DetailRouteListItem detailRouteListItem = new DetailRouteListItem(bookingLocationResourceFactory);
        if (booking.hasFromAddress()) {
            boolean shouldShowLocalTimeLabel = false;
            String title = "";
            if (booking.pickupTime() != null) {
                // The label needs both the subclass rule and a pre-booked trip.
                shouldShowLocalTimeLabel = shouldShowLocalTimeLabel(booking.pickupTime()) && booking.isPreBooked();
                // The stop shows the pickup time as its title only for pre-booked or completed
                // trips; otherwise the title is empty.
                title = shouldShowDetailTitleAsTime(booking) ? JodaDateTimeFormatter.formatTimeDefaultLocale(booking.pickupTime()) : "";

            }
            BookingLocation bookingLocationItemModel = BookingLocation.create(BookingLocation.Type.FROM, booking.fromAddress());
            detailRouteListItem.addDetailItem(bookingLocationItemModel, shouldShowLocalTimeLabel, title, onFromClickedListener);
        }
        if (booking.hasViaAddress()) {
            BookingLocation bookingLocationItemModel = BookingLocation.create(BookingLocation.Type.VIA, booking.viaAddress());
            detailRouteListItem.addDetailItem(bookingLocationItemModel, false, "", onViaClickedListener);
        }
        if (booking.hasToAddress()) {
            // Empty when arrivalTime is null or the trip is neither pre-booked nor completed.
            String title = shouldShowDetailTitleAsTime(booking) && booking.arrivalTime() != null ? JodaDateTimeFormatter.formatTimeDefaultLocale(booking.arrivalTime()) : "";
            BookingLocation bookingLocationItemModel = BookingLocation.create(BookingLocation.Type.TO, booking.toAddress());
            detailRouteListItem.addDetailItem(bookingLocationItemModel, false, title, onToClickedListener);
        }

        // Added even when the booking has none of the three addresses, giving an empty route item.
        listItems.add(detailRouteListItem);
        return this;
    }

    public BookingDetailsListItemFactory addPaymentInformation() {
        listItems.add(DetailPriceListItem.createWithOnlyPaymentData(false, new PaymentDisplayModel(booking.paymentData())));
        return this;
    }

    public BookingDetailsListItemFactory addPrice(ClientConfigEntity clientConfig, @Nullable Voucher voucher, @Nullable DetailListItem.OnClickedListener onClickListener) {

        TripPrice price = booking.price();
        boolean separatorTop = false;
        // Exact, case-sensitive comparison; getPriceType must not return null.
        boolean isApproximatePrice = price.getPriceType().equals("estimated");

        String regularPrice;
        String lowerPriceString = null;

        String defaultCurrency = clientConfig.getDefaultCurrency();
        if (voucher != null) {
            // The discount is clamped at zero: a price of 200 with a voucher of 50 gives 150, and
            // 120 with 150 gives 0. The discounted figure uses the voucher's currency, while the
            // original price, shown as lowerPriceString, uses the price's own currency.
            double discountedPrice = Math.max(0.0, price.getPrice().doubleValue() - voucher.getAmount());
            regularPrice = BookingPriceFormatter.formatPrice(discountedPrice, voucher.getCurrency(), defaultCurrency, false);
            lowerPriceString = BookingPriceFormatter.formatPrice(price.getPrice().doubleValue(), price.getCurrency(), defaultCurrency, false);
        } else {
            regularPrice = BookingPriceFormatter.formatPrice(price, defaultCurrency, false);
        }

        // The third argument is true only for a positive price. separatorTop is always false here.
        listItems.add(DetailPriceListItem.create(regularPrice, lowerPriceString, price.getPrice().doubleValue() > 0.0, isApproximatePrice, separatorTop, new PaymentDisplayModel(booking.paymentData()), onClickListener));

        return this;
    }

    public BookingDetailsListItemFactory addDetailsBarAction(DetailListItem.OnClickedListener firstListener,
                                                             DetailListItem.OnClickedListener secondListener,
                                                             DetailListItem.OnClickedListener thirdListener,
                                                             DetailListItem.OnClickedListener fourthListener) {
        // The action bar is added only when at least one of the four listeners is non-null.
        if (firstListener != null || secondListener != null || thirdListener != null || fourthListener != null) {
            DetailListItem actionBarListItem = viewFactory.createActionBarListItem(firstListener, secondListener, thirdListener, fourthListener);
            listItems.add(actionBarListItem);
        }
        return this;
    }

    public BookingDetailsListItemFactory addDetailsAction(DetailListItem.OnClickedListener onClickListener) {
        listItems.add(viewFactory.createDetailsActionListItem(onClickListener));
        return this;
    }

    public BookingDetailsListItemFactory addEditBookingAction(DetailListItem.OnClickedListener onClickListener) {
        listItems.add(viewFactory.createEditTripActionListItem(onClickListener));
        return this;
    }

    public BookingDetailsListItemFactory addCallSupportAction(DetailListItem.OnClickedListener onClickListener) {
        // Skipped when the booking has no company phone number to call.
        if (booking.hasCompanyPhoneNumber()) {
            listItems.add(viewFactory.createCallCustomerActionListItem(onClickListener));
        }
        return this;
    }

    public BookingDetailsListItemFactory addBookAgainAction(DetailListItem.OnClickedListener onClickListener) {
        // Rebooking needs both endpoints; without a from and a to address, no row is added.
        if (booking.hasFromAddress() && booking.hasToAddress()) {
            listItems.add(viewFactory.createBookAgainActionListItem(onClickListener));
        }
        return this;
    }

    public BookingDetailsListItemFactory addBookReturnAction(DetailListItem.OnClickedListener onClickListener) {
        // Same rule as book again: a return trip needs both endpoints.
        if (booking.hasFromAddress() && booking.hasToAddress()) {
            listItems.add(viewFactory.createBookReturnTripActionListItem(onClickListener));
        }
        return this;
    }

    public BookingDetailsListItemFactory addEmailTripDetailsAction(DetailListItem.OnClickedListener onClickListener) {
        listItems.add(viewFactory.createEmailTripDetailsActionListItem(onClickListener));
        return this;
    }

    public BookingDetailsListItemFactory addCancelTripAction(DetailListItem.OnClickedListener onClickListener) {
        // Cancel is offered only for active trips, excluding WithCustomer.
        if (booking.status().isActive() && !booking.status().equals(TripStatus.WithCustomer)) {
            listItems.add(viewFactory.createCancelTripActionListItem(onClickListener));
        }
        return this;
    }

    @Nullable
    private BookingTripDetailsStatus getDetailStatus(Booking booking, Translate translate) {

        return BookingTripDetailsStatus.builder(translate)
                .create(booking);
    }

    /**
     * Subclasses decide from the pickup time whether to show the local-time label; addRouteDetails
     * also requires the trip to be pre-booked.
     */
    protected abstract boolean shouldShowLocalTimeLabel(DateTime dateTime);

    /**
     * True for pre-booked or completed trips, the cases in which route stops show times.
     */
    private boolean shouldShowDetailTitleAsTime(@Nonnull Booking booking) {
        return booking.isPreBooked() || booking.status().isCompleted();
    }
}

/*
 * Specialises the booking details item factory for history trips by overriding only the
 * local-time-label check. The with method returns it typed as the base class, and the constructor
 * is private.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.booking.models.Booking;
import com.landavik.util.DateUtil;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Item factory for a trip shown from the trip history; times whose zone offset differs from the
 * device's are labelled as local time.
 */
public class TripHistoryDetailsListItemFactory extends BookingDetailsListItemFactory {

    private TripHistoryDetailsListItemFactory(BookingCardDetailsListItemViewFactory viewFactory, Booking booking) {
        super(viewFactory, booking);
    }

    public static BookingDetailsListItemFactory with(BookingCardDetailsListItemViewFactory viewFactory, Booking booking) {
        return new TripHistoryDetailsListItemFactory(viewFactory, booking);
    }

    @Override
    protected boolean shouldShowLocalTimeLabel(DateTime dateTime) {
        // The instant in milliseconds is passed with the device's default zone and the time's own
        // zone, so the two offsets are compared at that moment.
        return DateUtil.haveDifferentTimeZoneOffset(dateTime.getMillis(), DateTimeZone.getDefault(), dateTime.getZone());
    }
}

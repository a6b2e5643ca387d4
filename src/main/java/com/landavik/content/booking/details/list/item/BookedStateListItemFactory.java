/*
 * For bookings in the booked state, shows the local-time label only when the device's default zone
 * and the pickup time's own zone differ in offset. A completed trip that can still take feedback
 * and has no rating gets a rating prompt in place of the normal status row. Instances come from
 * the static with method.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.R;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripStatus;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BookedStateListItemFactory extends BookingDetailsListItemFactory {

    private BookedStateListItemFactory(BookingCardDetailsListItemViewFactory viewFactory, Booking booking) {
        super(viewFactory, booking);
    }

    public static BookingDetailsListItemFactory with(BookingCardDetailsListItemViewFactory viewFactory, Booking booking) {
        return new BookedStateListItemFactory(viewFactory, booking);
    }

    @Override
    protected boolean shouldShowLocalTimeLabel(DateTime dateTime) {
        DateTimeZone defaultZone = DateTimeZone.getDefault();
        DateTimeZone bookingZone = dateTime.getZone();
        // Passes the instant together with both zones, so the comparison concerns that particular
        // moment rather than the zones' names.
        return DateUtil.haveDifferentTimeZoneOffset(dateTime.getMillis(), defaultZone, bookingZone);
    }

    @Override
    public BookingDetailsListItemFactory addBookingStatus(Translate translate, DetailListItem.OnRatingClickListener onRatingClickListener, DetailListItem.OnCallSupportClickListener onCallSupportClickListener) {
        // A null rating counts as 0, meaning not yet rated.
        int bookingRating = booking.rating() == null ? 0 : booking.rating();
        // All three conditions must hold; otherwise the base class picks the status row from the
        // trip status.
        if (booking.status() == TripStatus.Completed && booking.canLeaveFeedback() && bookingRating == 0) {
            DateTime pickupTime = booking.pickupTime();
            String title = translate.fromId(R.string.rate_trip_message_date_to_destination,
                    DateUtil.formatDefaultRelativeDate(LandavikDateTimeFormatter.Formatter.ExtendedDate, pickupTime).toString(translate),
                    translate.fromId(R.string.to),
                    booking.toAddress().getTitle());
            listItems.add(new DetailRatingStatusListItem(onRatingClickListener, title));
            // Returns early so only the rating row is added, never a second status row.
            return this;
        }
        return super.addBookingStatus(translate, onRatingClickListener, onCallSupportClickListener);
    }

}

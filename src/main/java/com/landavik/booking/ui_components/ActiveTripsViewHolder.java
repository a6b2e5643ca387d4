/*
 * Drives one status button that summarises the user's active trips. updateActiveTrips stores the
 * list and sets a summary text and booked icon, and updateActiveTripStatus can switch to the
 * details title of an Underway booking. A throttled click hands the current list to the delegate.
 * show only animates the button in while trips are held, and hide empties the list, so a later
 * show does nothing until new trips arrive.
 */
package com.landavik.booking.ui_components;

import android.content.Context;

import com.landavik.R;
import com.landavik.booking.BookingTripDetailsStatus;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;
import com.landavik.util.ViewExtKt;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import kotlin.Unit;

import org.joda.time.DateTime;

public class ActiveTripsViewHolder implements AnimatableBookingComponent {
    public interface Delegate {
        void didClickActiveTripsButton(List<PartialBooking> bookings);
    }

    private final LandavikStatusButton statusButton;

    /**
     * Held by reference: updateActiveTrips stores the caller's list without copying, so hide's
     * clear empties that same list object.
     */
    private List<PartialBooking> activeTrips = new ArrayList<>();

    public ActiveTripsViewHolder(LandavikStatusButton statusButton, @Nonnull Delegate delegate) {
        this.statusButton = statusButton;

        ViewExtKt.setThrottledOnClickListener(
                statusButton,
                view -> {
                    // Reads the field at click time, so the delegate gets the list from the most
                    // recent updateActiveTrips.
                    delegate.didClickActiveTripsButton(activeTrips);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void show(@Nullable Runnable completion) {
        // Nothing to show without active trips
        if (activeTrips.isEmpty()) {
            // Still runs the completion so callers chaining animations carry on even though
            // nothing is shown.
            if (completion != null) {
                completion.run();
            }
        } else {
            statusButton.show(completion);
        }
    }

    @Override
    public void hide(@Nullable Runnable completion) {
        activeTrips.clear();
        statusButton.hide(completion);
    }

    public void updateActiveTrips(@Nonnull List<PartialBooking> trips) {
        activeTrips = trips;
        statusButton.setText(getActiveTripsButtonText());
        statusButton.setIconDrawable(R.drawable.notification_booked);
    }

    public void updateActiveTripStatus(@Nonnull Booking booking, Translate translate) {
        // Only Underway gets the car-on-way icon and the detailed title; every other status falls
        // back to the trip-count summary and booked icon.
        switch (booking.status()) {
            case Underway:
                statusButton.setIconDrawable(R.drawable.notification_caronway);
                statusButton.setText(getSingleActiveTripButtonText(booking, translate));
                break;
            default:
                statusButton.setText(getActiveTripsButtonText());
                statusButton.setIconDrawable(R.drawable.notification_booked);
                break;
        }
    }

    private String getActiveTripsButtonText() {
        int activeTripCount = activeTrips.size();
        // Three trips put "3" into the plural string, exactly one gives the single-trip text, and
        // none returns null.
        if (activeTripCount > 1) {
            return statusButton
                    .getContext()
                    .getString(R.string.current_order_title_plural, activeTripCount + "");
        } else if (activeTripCount > 0) {
            return getSingleActiveTripButtonText(activeTrips.get(0));
        }
        return null;
    }

    private String getSingleActiveTripButtonText(@Nonnull PartialBooking booking) {
        DateTime pickupTimeLocal = booking.pickupTime();

        if (pickupTimeLocal == null) {
            // A trip without a pickup time shows an empty label.
            return "";
        }
        final Context context = statusButton.getContext();
        final String timeOfDayFormatted =
                JodaDateTimeFormatter.formatTimeDefaultLocale(pickupTimeLocal);

        // A trip that is not prebooked always shows the "now" text, whatever its pickup date.
        if (!booking.isPreBooked()) return context.getString(R.string.booking_active_trips_button_text_now);

        if (DateUtil.isToday(pickupTimeLocal)) {
            return context.getString(R.string.booking_active_trips_button_text_today, timeOfDayFormatted);
        }

        // Moving the pickup back one day tests for tomorrow: a pickup tomorrow at 09:00 becomes
        // today at 09:00 and takes the tomorrow string.
        if (DateUtil.isToday(pickupTimeLocal.minusDays(1))) {
            return context.getString(
                    R.string.booking_active_trips_button_text_tomorrow, timeOfDayFormatted);
        }
        // Any pickup beyond tomorrow, or in the past, shows the compact date and the time joined
        // by " - ".
        final String dateTimeFormatted =
                String.format(
                        "%s - %s",
                        JodaDateTimeFormatter.formatDateDefaultLocale(LandavikDateTimeFormatter.Formatter.CompactDate, pickupTimeLocal),
                        timeOfDayFormatted);
        return context.getString(R.string.booking_active_trips_button_text_further_on, dateTimeFormatted);
    }

    private String getSingleActiveTripButtonText(@Nonnull Booking booking, Translate translate) {
        // The title comes from BookingTripDetailsStatus built with the given translations, not
        // from the stored list.
        return BookingTripDetailsStatus.builder(translate).create(booking).getTitle();
    }

    public void setEnabled(boolean enabled) {
        this.statusButton.setEnabled(enabled);
    }
}

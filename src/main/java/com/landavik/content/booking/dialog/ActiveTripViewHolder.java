/*
 * Renders one active-trip row. The address is formatted with either a destination or a departure
 * string resource. The second line shows the booking's status title in tangerine when a booking
 * exists, or otherwise a formatted pickup date in faded text. The click listener is registered
 * once in the constructor and reads tripId at click time, so bind must update tripId for the row
 * to report the correct trip.
 */
package com.landavik.content.booking.dialog;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landavik.R;
import com.landavik.booking.BookingTripDetailsStatus;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.booking.TripViewModel;
import com.landavik.databinding.RecyclerItemActiveTripBinding;
import com.landavik.resource.StringKey;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import org.joda.time.DateTime;

class ActiveTripViewHolder extends RecyclerView.ViewHolder {

    private final Translate translate;
    private final RecyclerItemActiveTripBinding binding;
    private final TripClickListener listener;
    /**
     * Until the first bind, a click reports TripId.empty() rather than null.
     */
    private TripId tripId = TripId.empty();

    public ActiveTripViewHolder(final RecyclerItemActiveTripBinding binding,
                                final TripClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        this.translate = new AndroidTranslate(itemView.getContext());
        // The lambda reads the tripId field when the click happens, so rebinding a recycled holder
        // changes which id it reports.
        this.itemView.setOnClickListener(v -> this.listener.onClick(tripId));

    }

    public void bind(final TripViewModel viewModel) {
        // isToAddress selects the format resource, and the address is passed as that resource's
        // format argument.
        final int toOrFrom = viewModel.isToAddress()? R.string.booking_select_active_trip_dialog_destination : R.string.history_row_departure_format;
        final String address = itemView.getResources().getString(toOrFrom, viewModel.address());
        binding.to.setText(address);

        DateTime pickupTime = viewModel.pickupTime();

        // Both branches set the text color, because a recycled row may still carry the other
        // branch's color.
        if (viewModel.booking() != null) {
            binding.date.setText(getStatusButton(viewModel.booking()));

            binding.date.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.tangerine));

        } else {
            // The date is built as a StringKey with the ExtendedDate formatter. It is resolved
            // through translate and then inserted into the departure format string.
            final StringKey date = DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.ExtendedDate, pickupTime);
            binding.date.setText(itemView.getResources().getString(R.string.booking_select_active_trip_dialog_departure, date.toString(translate)));
            binding.date.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.cab_text_faded));
        }

        tripId = viewModel.tripId();
    }

    private String getStatusButton(Booking booking) {
        // Builds a status for the booking through a builder that receives translate, and keeps
        // only its title.
        BookingTripDetailsStatus status = BookingTripDetailsStatus.builder(translate).create(booking);
        return status.getTitle();
    }
}

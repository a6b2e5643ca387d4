/*
 * Turns a booking into the texts and display flags of a trip status card. Builder.create first
 * returns the hidden EMPTY status for the empty trip or a missing pickup time. Otherwise it
 * switches on the booking status and hands off to one private method per status. Each method
 * resolves a title, a subtitle and sometimes an extra line through the Translate the builder
 * holds. The searching status depends on the current time, and the underway and with-customer
 * statuses depend on the booking's ETA, so the same booking can give different text on each call.
 */
package com.landavik.booking;

import com.landavik.R;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class BookingTripDetailsStatus {

    public static final int SEARCHCAR_FIVE_MINUTES_WAIT = 5;
    /**
     * In searching, this is multiplied to set the bounds between the three search messages: 3 × 15
     * = 45 seconds and 3 × 30 = 90 seconds.
     */
    public static final int SEARCHCAR_THREE_MINUTES_WAIT = 3;
    /**
     * Stored rating whenever no driver rating is known.
     */
    private static final double ZERO_DRIVER_RATING = 0.0;
    /**
     * Shared hidden status with empty texts. create returns it for the empty trip, for a missing
     * pickup time and for any status it does not handle.
     */
    public static final BookingTripDetailsStatus EMPTY = new BookingTripDetailsStatus("", "", "", ZERO_DRIVER_RATING, false, false);

    private final String title;
    private final String subtitle;
    private final String additionalInformation;
    private final Double driverRating;
    /**
     * False for EMPTY; every other status the builder produces sets it to true.
     */
    private final boolean visible;
    /**
     * Only searching sets this, during the middle wait band of 45 to 89 seconds since the order.
     */
    private final boolean invertedProgressbar;


    /**
     * Visible card with no extra line and a zero rating; most statuses use this form.
     */
    private BookingTripDetailsStatus(String title, String subtitle) {
        this(title, subtitle, "", ZERO_DRIVER_RATING, true, false);
    }

    /**
     * Same as the two-text form, but lets searching flag the inverted progress bar.
     */
    private BookingTripDetailsStatus(String title, String subtitle, boolean invertedProgressbar) {
        this(title, subtitle, "", ZERO_DRIVER_RATING, true, invertedProgressbar);
    }

    /**
     * Visible card with an extra line. external uses it, and so does underway when there is no
     * driver rating.
     */
    private BookingTripDetailsStatus(String title, String subtitle, String additionalInformation) {
        this(title, subtitle, additionalInformation, ZERO_DRIVER_RATING, true, false);
    }

    private BookingTripDetailsStatus(String title, String subtitle, Double driverRating) {
        this(title, subtitle, "", driverRating, false, false);
    }

    /**
     * Stores every value as given, with no checks; the other constructors all delegate here.
     */
    public BookingTripDetailsStatus(String title, String subtitle, String additionalInformation, Double driverRating, boolean visible, boolean invertedProgressbar) {
        this.title = title;
        this.subtitle = subtitle;
        this.additionalInformation = additionalInformation;
        this.driverRating = driverRating;
        this.visible = visible;
        this.invertedProgressbar = invertedProgressbar;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Unboxes the stored Double. It is 0.0 unless underway found a driver rating.
     */
    public double getRating() {
        return driverRating;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isInvertedProgressbar() { return invertedProgressbar;}

    public String getAdditionalInformation() { return additionalInformation; }

    /**
     * Each builder is bound to one Translate, which resolves every string the builder produces.
     */
    public static Builder builder(Translate translate) {
        return new Builder(translate);
    }

    public static class Builder {

        private final Translate translate;

        private Builder(Translate translate) {
            this.translate = translate;
        }

        /**
         * A Pending trip that is pre-booked shows its departure, as Idle does. Any other Pending
         * trip shows search progress, as SearchingForCar does. Cancelled and Deleted share one
         * card.
         */
        public BookingTripDetailsStatus create(Booking trip) {

            // This check runs before the switch, so no status method has to handle a null pickup
            // time. For example, a Pending trip that is not pre-booked and has no pickup time
            // still gets EMPTY.
            if (BookingTrip.EMPTY.equals(trip) || trip.pickupTime() == null) {
                return empty();
            }

            switch (trip.status()) {
                case Pending:
                    return trip.isPreBooked() ? pending(trip) : searching(trip);
                case Idle:
                    return pending(trip);
                case External:
                    return external(trip);
                case SearchingForCar:
                    return searching(trip);
                case Underway:
                    return underway(trip);
                case SearchingNewCab:
                    return searchingNewCar();
                case WithCustomer:
                    return withCustomer(trip);
                case Completed:
                    return completed(trip);
                case Cancelled:
                case Deleted:
                    return cancelled(trip);
                case NoShow:
                    return noShow(trip);
                case Unknown:
                    return unknown(trip);
                // Any status not listed above falls back to the hidden card.
                default:
                    return empty();
            }
        }

        private BookingTripDetailsStatus pending(Booking trip) {
            // The departure text is the relative extended date and the short pickup time, joined
            // by a comma.
            final String simpleDate = getSimpleDate(trip.pickupTime()) + ", " + JodaDateTimeFormatter.formatDateDefaultLocale(LandavikDateTimeFormatter.Formatter.ShortTime, trip.pickupTime());
            final String title = translate.fromKey("activetrip_status_prebooked");
            final String subtitle = translate.fromKey("activetrip_status_departure", simpleDate);
            return new BookingTripDetailsStatus(title, subtitle);
        }

        private BookingTripDetailsStatus searchingNewCar() {
            final String title = translate.fromKey("activetrip_status_search_again_title");
            final String subtitle = translate.fromKey("activetrip_status_search_again_text");
            return new BookingTripDetailsStatus(title, subtitle);
        }

        private BookingTripDetailsStatus searching(Booking trip) {
            String titleKey;
            String subtitleKey;
            boolean invertedProgressbar = false;
            // Starts at the maximum, so a trip with no order date lands in the longest-wait
            // branch.
            Seconds secondsSinceOrderDate = Seconds.MAX_VALUE;
            final DateTime tripOrderDate = trip.orderDate();

            if (tripOrderDate != null) {
                secondsSinceOrderDate = Seconds.secondsBetween(tripOrderDate, DateUtil.now());
            }

            // With the constant 3, this means 90 seconds or more. An order placed 120 s ago shows
            // the a3 texts; one placed 60 s ago shows the a2 texts with the inverted bar; one
            // placed 20 s ago shows the a1 texts.
            if (secondsSinceOrderDate.getSeconds() >= SEARCHCAR_THREE_MINUTES_WAIT * 30) {
                titleKey = "activetrip_status_a3_title";
                subtitleKey = "activetrip_status_a3_text";
            } else if(secondsSinceOrderDate.getSeconds() >= (SEARCHCAR_THREE_MINUTES_WAIT * 15)){
                subtitleKey = "activetrip_status_a2_text";
                titleKey = "activetrip_status_a2_title";
                invertedProgressbar = true;
            } else {
                titleKey = "activetrip_status_a1_title";
                subtitleKey = "activetrip_status_a1_text";
            }

            final String title = translate.fromKey(titleKey);
            final String subtitle = translate.fromKey(subtitleKey);
            return new BookingTripDetailsStatus(title, subtitle, invertedProgressbar);
        }

        private BookingTripDetailsStatus underway(Booking trip) {
            final String title = translate.fromId(R.string.activetrip_status_cararrives);
            final String subtitle = getCarNumberSubtitle(trip);
            final String additionalInformation = getCarUnderwaySubtitle(trip);
            // The ETA is compared in seconds. A negative value keeps the generic arrival title.
            final int eta = trip.estimatedTimeToArrival();
            String finalTitle = title;
            if (eta >= 0) {
                // Below 30 s the card says the car arrives now; from 30 to 59 s it shows the
                // one-minute text.
                if (eta < 30) {
                    finalTitle = translate.fromId(R.string.activetrip_status_cararrives_now);
                } else if (eta < 60) {
                    finalTitle = translate.fromId(R.string.activetrip_status_cararrives_1min);
                } else {
                    // Rounds up to whole minutes. For example, 125 s gives 125 / 60 ≈ 2.08, which
                    // is shown as 3, while exactly 60 s gives 1.
                    finalTitle = translate.fromId(R.string.activetrip_status_cararrives_eta, (int) (Math.ceil((float) eta / 60f)));
                }
            }

            // When the driver has a rating, the card is built visible with that rating.
            if (trip.deliveryCompanyInformation().driver() != null && trip.deliveryCompanyInformation().driver().rating != null) {
                return new BookingTripDetailsStatus(finalTitle, subtitle, additionalInformation, trip.deliveryCompanyInformation().driver().rating, true, false);
            } else {
                // Without a rating, the three-text constructor still builds a visible card, with a
                // rating of 0.0.
                return new BookingTripDetailsStatus(finalTitle, subtitle, additionalInformation);
            }
        }

        private BookingTripDetailsStatus withCustomer(Booking trip) {
            final String title = translate.fromId(R.string.activetrip_status_started_title);
            String subtitle = "";
            final int eta = trip.estimatedTimeToArrival();
            // A negative ETA leaves the subtitle empty. Otherwise the subtitle shows minutes
            // rounded up, as in underway.
            if (eta >= 0) {
                subtitle = translate.fromId(R.string.activetrip_status_started_eta, (int) (Math.ceil((float) eta / 60f)));
            }

            return new BookingTripDetailsStatus(title, subtitle);
        }

        private BookingTripDetailsStatus completed(Booking trip) {
            final String title = translate.fromKey("activetrip_status_completed");
            String subtitle = "";
            // Prefers trip duration plus date. Otherwise it falls back to a compact relative
            // pickup date, and to an empty subtitle when there is no pickup time.
            if (trip.canCalculateTripDuration()) {
                final String simpleDate = getSimpleDate(trip.pickupTime());
                subtitle = translate.fromKey("booking_active_status_complete_description_format", trip.tripDurationInMinutes(), simpleDate);
            } else if (trip.pickupTime() != null) {
                subtitle = DateUtil.formatDefaultRelativeDate(LandavikDateTimeFormatter.Formatter.CompactDate, trip.pickupTime()).toString(translate);
            }

            return new BookingTripDetailsStatus(title, subtitle);
        }

        private BookingTripDetailsStatus cancelled(Booking trip) {
            final String title = translate.fromKey("booking_active_status_cancelled");
            getSimpleDate(trip.pickupTime());
            return new BookingTripDetailsStatus(title, "");
        }

        private BookingTripDetailsStatus noShow(Booking trip) {
            final String title = translate.fromKey("activetrip_status_noshow_title");
            final String subtitle = translate.fromKey("activetrip_status_noshow_text");
            return new BookingTripDetailsStatus(title, subtitle);
        }

        private BookingTripDetailsStatus external(Booking trip) {
            final String title = translate.fromId(R.string.activetrip_status_external_title);
            // Pre-booked trips show the departure date and time; other trips show the ASAP
            // departure text.
            final String subtitle = getPickUpTranslatedString(trip);
            final String additionalInformation = translate.fromId(R.string.activetrip_status_external_text);
            return new BookingTripDetailsStatus(title, subtitle, additionalInformation);
        }

        private String getPickUpTranslatedString(Booking trip){
            if(trip.isPreBooked()){
                String simpleDate = getSimpleDate(trip.pickupTime()) + ", " + JodaDateTimeFormatter.formatDateDefaultLocale(LandavikDateTimeFormatter.Formatter.ShortTime, trip.pickupTime());
               return translate.fromKey("activetrip_status_departure", simpleDate);
            } else {
                return translate.fromId(R.string.summary_time_asap_departure);
            }
        }

        private BookingTripDetailsStatus unknown(Booking trip) {
            final String title = translate.fromKey("activetrip_status_unknown_title");
            return new BookingTripDetailsStatus(title, "");
        }

        private BookingTripDetailsStatus empty() {
            return EMPTY;
        }

        /**
         * Builds the company short name, followed by manufacturer and model when either of them
         * has text.
         */
        private String getCarUnderwaySubtitle(Booking trip){
            final String companyName = trip.deliveryCompanyShortName();
            final String vehicleDetails = trip.deliveryCompanyInformation().getVehicleManufacturer() + " " + trip.deliveryCompanyInformation().getVehicleModel();
            BookingHelpers.getVehicleIdentification(trip);

            String subtitle = companyName;
            // The joined string always contains the single space, so a length above 1 means the
            // manufacturer or model has text. For example, an empty manufacturer and an empty
            // model leave just the company name.
            if(vehicleDetails.length() > 1){
                subtitle +=  ", " + vehicleDetails;
            }

            return subtitle;
        }

        /**
         * Tries the vehicle identification from BookingHelpers first. Next it uses the translated
         * car-id label plus vehicleId, and finally an empty string.
         */
        private String getCarNumberSubtitle(Booking trip) {
            final String vehicleId = trip.vehicleId();
            final String identification = BookingHelpers.getVehicleIdentification(trip);

            if (StringUtils.isNotEmpty(identification)) {
                return identification;
            }
            else if (StringUtils.isNotEmpty(vehicleId)) {
                return translate.fromKey("booking_details_carid") + " " + vehicleId;
            } else {
                return "";
            }
        }

        private String getCompanyAndVehicleIdMessage(Booking trip, String translationKey) {
            final String companyName = trip.deliveryCompanyShortName();
            final String identification = BookingHelpers.getVehicleIdentification(trip);

            String subtitle = companyName;
            if (StringUtils.isNotEmpty(identification)) {
                subtitle = translate.fromKey(translationKey, companyName, identification);
            }

            return subtitle;
        }

        /**
         * Renders the relative date in the extended format through this builder's Translate.
         */
        private String getSimpleDate(DateTime dateTime) {
            return DateUtil.formatDefaultRelativeDate(LandavikDateTimeFormatter.Formatter.ExtendedDate, dateTime).toString(translate);
        }
    }
}

/*
 * Builds the JSON body of a booking search, with Gson mapping each property to its key, and offers
 * preset queries through the companion. Every preset starts from the constructor defaults: empty
 * text and time range, ascending order, offset 0, and no cursor, length or status filter. Each
 * preset then overrides only the fields it needs, and the history presets flip the order and
 * filter by completed statuses.
 */
package com.landavik.network.booking.model

import com.landavik.booking.trip.TripStatus
import com.google.gson.annotations.SerializedName

data class SearchPartialBookingRequestBody(
    @SerializedName("Text") val text: String = "",
    @SerializedName("FromTime") val fromTime: String = "",
    @SerializedName("ToTime") val toTime: String = "",
    @SerializedName("Ascending") val ascending: Boolean = true,
    @SerializedName("Offset") val offset: Int = 0,
    @SerializedName("Cursor") val cursor: String? = null,
    @SerializedName("Length") val length: Int? = null,
    @SerializedName("BookingStatuses") val bookingStatuses: List<String>? = null,
) {
    companion object {
        /**
         * This is a getter, not a stored value, so each read returns a fresh instance with every
         * default left in place.
         */
        val allBookings: SearchPartialBookingRequestBody
            get() {
                return SearchPartialBookingRequestBody()
            }

        /**
         * Only the time range is set, and the strings pass through unchecked, so their format is
         * whatever the caller supplies.
         */
        fun getBookingsForGivenDates(
            fromTime: String,
            toTime: String,
        ): SearchPartialBookingRequestBody {
            return SearchPartialBookingRequestBody(
                fromTime = fromTime,
                toTime = toTime
            )
        }

        /**
         * The spread copies the status array returned by TripStatus into the list, and the default
         * ascending order is kept.
         */
        val activeBookings: SearchPartialBookingRequestBody
            get() {
                return SearchPartialBookingRequestBody(
                    bookingStatuses =
                        listOf(*TripStatus.activeNowStatusesAsStrings())
                )
            }

        // History is listed newest first
        val historyBookings: SearchPartialBookingRequestBody
            get() {
                return SearchPartialBookingRequestBody(
                    ascending = false,
                    bookingStatuses =
                        listOf(*TripStatus.completedStatusesAsStrings())
                )
            }

        /**
         * This matches historyBookings' statuses and order, so cursor pages are requested newest
         * first.
         */
        fun getHistoryBookingsFromCursor(cursor: String): SearchPartialBookingRequestBody {
            return SearchPartialBookingRequestBody(
                ascending = false,
                cursor = cursor,
                bookingStatuses =
                    listOf(*TripStatus.completedStatusesAsStrings())
            )
        }
    }
}

/*
 * Binds the rows of the trips menu list: a section header, an active trip that can expand to show
 * a status line, a cancel button and a map, a finished trip with optional rating stars, and a
 * progress row. Each holder variant is filled by its own bind call. Taps go to a Delegate given at
 * construction. The Active holder keeps the GoogleMap it receives once, so later binds redraw into
 * the same map. clearMap drops that map, so the next expanded bind creates a new one.
 */
package com.landavik.menu.trips

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.landavik.R
import com.landavik.arch.StringResolver
import com.landavik.booking.BookingLocation
import com.landavik.booking.trip.TripStatus
import com.landavik.databinding.MenuTripsItemActiveBinding
import com.landavik.databinding.MenuTripsItemHeaderBinding
import com.landavik.databinding.MenuTripsItemHistoryBinding
import com.landavik.databinding.MenuTripsItemProgressBinding
import com.landavik.location.Coordinate
import com.landavik.map.MapHelper
import com.landavik.util.MapsUtil
import com.landavik.util.Translate
import com.landavik.util.setThrottledOnClickListener
import com.landavik.util.showIf
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer

sealed class TripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class Header(private val binding: MenuTripsItemHeaderBinding) :
        TripViewHolder(binding.root) {
        fun bind(header: MenuTripAdapter.Header) {
            binding.root.setText(header.stringRes)
            // The header stays in the list in both states and is hidden by setting its maxHeight
            // to 0. When visible, the large value of 10000 is used as the cap.
            binding.root.maxHeight = if (header.visible) {
                10000
            } else {
                0
            }
        }
    }

    class Active(
        private val binding: MenuTripsItemActiveBinding,
        private val delegate: Delegate,
        private val translate: Translate
    ) : TripViewHolder(binding.root) {

        interface Delegate {
            fun activeCancelClicked(trip: MenuTripActive)
            fun activeShowTripClicked(trip: MenuTripActive)
        }

        /**
         * The map is null until the getMapAsync callback delivers it, and again after clearMap.
         */
        private var map: GoogleMap? = null

        /**
         * Pending, Idle and SearchingForCar all share the booked label. Any status not listed here
         * gets an empty string.
         */
        private fun getTripDetailStatus(trip: MenuTripActive): String {
            return when (trip.status) {
                TripStatus.Pending,
                TripStatus.Idle,
                TripStatus.SearchingForCar ->
                    translate.fromId(R.string.menu_trip_status_booked)

                TripStatus.Underway ->
                    translate.fromId(R.string.menu_trip_status_underway)

                TripStatus.WithCustomer ->
                    translate.fromId(R.string.menu_trip_status_with_customer)

                TripStatus.External ->
                    translate.fromId(R.string.booking_short_status_external)
                else -> ""
            }
        }

        /**
         * A new MapHelper wraps the same map on each call. A marker is added only for each route
         * point that is present. The camera is zoomed to fit those points together with every
         * point on the drawn route line, so a trip with from, to and 20 route points fits 22
         * coordinates.
         */
        private fun updateMap(
            map: GoogleMap,
            trip: MenuTripActive
        ) {
            val coordinates = ArrayList<Coordinate>()

            val mapHelper = MapHelper(itemView.context, map)
            trip.route.run {
                if (hasFrom()) {
                    mapHelper.setLocationMarker(BookingLocation.Type.FROM, from.coordinate)
                    coordinates.add(from.coordinate)
                }

                if (hasVia()) {
                    mapHelper.setLocationMarker(BookingLocation.Type.VIA, via.coordinate)
                    coordinates.add(via.coordinate)
                }

                if (hasTo()) {
                    mapHelper.setLocationMarker(BookingLocation.Type.TO, to.coordinate)
                    coordinates.add(to.coordinate)
                }
            }

            val path = MapsUtil.toCoordinates(MapsUtil.latLngs(trip.coordinates))
            mapHelper.showTripRoute(path)
            coordinates += path
            mapHelper.zoomCameraToCoordinates(coordinates)
        }

        fun bind(trip: MenuTripActive, isExpanded: Boolean) = with(binding) {
            menuTripsItemActiveTitle.text = trip.title
            menuTripsItemActiveDescription.text = trip.description

            menuTripsItemExpandGroup.showIf(isExpanded)
            if (isExpanded) {
                menuTripsItemActiveExpandStatus.text = getTripDetailStatus(trip)
                menuTripsItemActiveExpandCancel.showIf(trip.cancelable)
                // The icon is rotated 270 degrees when the row is expanded and 90 degrees when it
                // is collapsed.
                menuTripsItemActiveIcon.rotation = 270f
                val existingMap = map
                // On the first expanded bind, the MapView needs onCreate before getMapAsync. The
                // map then arrives in a callback that stores it and draws the trip captured by
                // this bind. Later binds skip this setup and draw straight into the stored map.
                if (existingMap == null) {
                    menuTripsItemActiveMap.onCreate(null)
                    menuTripsItemActiveMap.getMapAsync { newMap ->
                        map = newMap
                        MapsInitializer.initialize(itemView.context)
                        newMap.setOnMapClickListener { }
                        newMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                        newMap.uiSettings.isMapToolbarEnabled = false
                        updateMap(newMap, trip)
                    }
                } else {
                    updateMap(existingMap, trip)
                }
            } else {
                menuTripsItemActiveIcon.rotation = 90f
            }

            // The listeners are set again on every bind, so each click reports the trip from the
            // latest bind.
            menuTripsItemActiveExpandCancel.setThrottledOnClickListener {
                delegate.activeCancelClicked(trip)
            }

            menuTripsItemActiveExpandShowTrip.setThrottledOnClickListener {
                delegate.activeShowTripClicked(trip)
            }
            // Returning Unit makes bind return Unit instead of the result of the last call inside
            // with.
            Unit
        }

        /**
         * This removes the markers and the route, sets the map type to none, and forgets the map.
         * The next expanded bind will then go through onCreate and getMapAsync again.
         */
        fun clearMap() {
            map?.clear()
            map?.mapType = GoogleMap.MAP_TYPE_NONE
            map = null
        }

        fun bindChange(
            oldTrip: MenuTripActive,
            newTrip: MenuTripActive,
            isExpanded: Boolean
        ) = with(binding) {
            // The old trip is copied with the new cancelable and status values. If that copy still
            // differs from newTrip, some other field changed and a full bind is needed. For
            // example, if only the status changes from Underway to WithCustomer, the copy equals
            // newTrip, so only the status text is updated.
            val tripUpdatedExceptListAttributes = oldTrip.copy(
                cancelable = newTrip.cancelable,
                status = newTrip.status
            ) != newTrip

            if (tripUpdatedExceptListAttributes) {
                bind(newTrip, isExpanded)
            } else {
                // This partial path leaves the title, the expand state and the map untouched.
                if (oldTrip.status != newTrip.status) {
                    menuTripsItemActiveExpandStatus.text = getTripDetailStatus(newTrip)
                }

                if (oldTrip.cancelable != newTrip.cancelable) {
                    menuTripsItemActiveExpandCancel.showIf(newTrip.cancelable)
                }
            }
            Unit
        }
    }

    class History(
        private val binding: MenuTripsItemHistoryBinding,
        private val delegate: Delegate,
        private val star: Drawable
    ) : TripViewHolder(binding.root) {

        interface Delegate {
            fun historyItemClicked(trip: MenuTripHistory)
        }

        fun bind(trip: MenuTripHistory): Unit = with(binding) {
            root.setThrottledOnClickListener { delegate.historyItemClicked(trip) }

            menuTripsItemHistoryTitle.text = trip.title
            menuTripsItemHistoryTitle.isVisible = true
            // The description is held as a CharSequence so that spanned star text can be appended
            // to it.
            var description = trip.description as CharSequence
            // If both canRate and showRating are true, the two separators stack. A description "X"
            // with rating 2 becomes "X |  | " followed by two star spans.
            if (trip.canRate) {
                description = TextUtils.concat(description, " | ")
                menuTripsItemHistoryRate.isVisible = true
            } else {
                menuTripsItemHistoryRate.isVisible = false
            }

            if (trip.showRating) {
                val stars = createSpannableRatingStars(star, trip.rating)
                description = StringResolver.CharSequence(
                    TextUtils.concat(description, " | ", stars)
                ).resolve(root.context)
            }

            menuTripsItemHistoryDescription.text = description
            menuTripsItemHistoryDescription.isVisible = true
            Unit
        }

        /**
         * Each star is a single space covered by an ImageSpan that uses the shared drawable and
         * sits on the baseline. A rating of 3 gives three spanned spaces. A rating of zero or less
         * gives empty text.
         */
        private fun createSpannableRatingStars(
            star: Drawable,
            rating: Int
        ): SpannedString {
            val spanBuilder = SpannableStringBuilder()
            for (i in 0 until rating) {
                val imageSpan = ImageSpan(star, DynamicDrawableSpan.ALIGN_BASELINE)
                val start = spanBuilder.length
                spanBuilder.append(" ")
                // The span covers exactly the one space just appended, from start to start plus
                // one.
                spanBuilder.setSpan(imageSpan, start, spanBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            return SpannedString(spanBuilder)
        }
    }

    /**
     * This row only shows its layout and has no bind method.
     */
    class HistoryProgress(binding: MenuTripsItemProgressBinding) :
        TripViewHolder(binding.root)
}

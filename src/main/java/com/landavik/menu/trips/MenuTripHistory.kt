/*
 * Immutable display data for one past trip, including its rating state.
 */
package com.landavik.menu.trips

import com.landavik.booking.trip.TripId

data class MenuTripHistory(
  val id: TripId,
  val title: String,
  val description: String,
  val canRate: Boolean,
  val showRating: Boolean,
  val rating: Int
)

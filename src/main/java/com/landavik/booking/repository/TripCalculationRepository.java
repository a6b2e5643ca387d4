/*
 * Trip calculation source that yields one TripCalculationEvent, built either from a booking order
 * or from preset booking data.
 */
package com.landavik.booking.repository;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.TripCalculationEvent;

import io.reactivex.Single;

public interface TripCalculationRepository {
  Single<TripCalculationEvent> performTripCalculation(BookingOrder order);
  Single<TripCalculationEvent> performTripCalculation(PresetBookingData presetBookingData);
}

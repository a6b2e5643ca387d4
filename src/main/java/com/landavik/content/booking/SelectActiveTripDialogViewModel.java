/*
 * Holds the trips for the active-trip picker together with their count, which create takes from
 * the list's size when it runs.
 */
package com.landavik.content.booking;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class SelectActiveTripDialogViewModel {
    public abstract List<TripViewModel> trips();

    public abstract int numberOfTrips();

    public static SelectActiveTripDialogViewModel create(List<TripViewModel> trips) {
        return new AutoValue_SelectActiveTripDialogViewModel(trips, trips.size());
    }
}

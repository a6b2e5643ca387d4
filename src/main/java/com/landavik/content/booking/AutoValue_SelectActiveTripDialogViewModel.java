/*
 * Immutable value holding a list of trip view models and a separate trip count, with equality,
 * hashing and text form built from both fields. The constructor rejects a null list but stores the
 * list it is given. numberOfTrips is passed in separately and not derived from the list size, so
 * the two can differ.
 */
package com.landavik.content.booking;

import java.util.List;

final class AutoValue_SelectActiveTripDialogViewModel extends SelectActiveTripDialogViewModel {

  private final List<TripViewModel> trips;

  private final int numberOfTrips;

  AutoValue_SelectActiveTripDialogViewModel(
      List<TripViewModel> trips,
      int numberOfTrips) {
    if (trips == null) {
      throw new NullPointerException("Null trips");
    }
    this.trips = trips;
    this.numberOfTrips = numberOfTrips;
  }

  @Override
  public List<TripViewModel> trips() {
    return trips;
  }

  @Override
  public int numberOfTrips() {
    return numberOfTrips;
  }

  @Override
  public String toString() {
    return "SelectActiveTripDialogViewModel{"
         + "trips=" + trips + ", "
         + "numberOfTrips=" + numberOfTrips
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectActiveTripDialogViewModel) {
      SelectActiveTripDialogViewModel that = (SelectActiveTripDialogViewModel) o;
      // Compares through the other object's accessors, so any SelectActiveTripDialogViewModel with
      // an equal list and the same count is equal, whatever its concrete class.
      return (this.trips.equals(that.trips()))
           && (this.numberOfTrips == that.numberOfTrips());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then multiplies by 1000003 and XORs each field in turn, so both the list hash
    // and the count affect the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= trips.hashCode();
    h$ *= 1000003;
    h$ ^= numberOfTrips;
    return h$;
  }

}

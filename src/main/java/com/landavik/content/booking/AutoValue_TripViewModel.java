/*
 * Immutable value describing one trip for display: its id, a direction flag, an address text, and
 * an optional pickup time and booking. tripId and address are required, and a null for either
 * throws NullPointerException in the constructor. pickupTime and booking may be null, and equals,
 * hashCode and toString all accept that.
 */
package com.landavik.content.booking;

import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

final class AutoValue_TripViewModel extends TripViewModel {

  private final TripId tripId;

  private final boolean isToAddress;

  private final String address;

  /**
   * May be null; equals treats two nulls as equal and hashCode uses 0 for null.
   */
  private final DateTime pickupTime;

  /**
   * May be null, handled the same way as pickupTime in equals and hashCode.
   */
  private final Booking booking;

  AutoValue_TripViewModel(
      TripId tripId,
      boolean isToAddress,
      String address,
      @Nullable DateTime pickupTime,
      @Nullable Booking booking) {
    if (tripId == null) {
      throw new NullPointerException("Null tripId");
    }
    this.tripId = tripId;
    this.isToAddress = isToAddress;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    this.pickupTime = pickupTime;
    this.booking = booking;
  }

  @Override
  public TripId tripId() {
    return tripId;
  }

  @Override
  public boolean isToAddress() {
    return isToAddress;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  @Nullable
  public DateTime pickupTime() {
    return pickupTime;
  }

  @Override
  @Nullable
  public Booking booking() {
    return booking;
  }

  @Override
  public String toString() {
    return "TripViewModel{"
         + "tripId=" + tripId + ", "
         + "isToAddress=" + isToAddress + ", "
         + "address=" + address + ", "
         + "pickupTime=" + pickupTime + ", "
         + "booking=" + booking
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TripViewModel) {
      TripViewModel that = (TripViewModel) o;
      // Fields are compared in declaration order, and the two nullable fields are compared
      // null-safely, so a null pickup time equals only another null pickup time.
      return (this.tripId.equals(that.tripId()))
           && (this.isToAddress == that.isToAddress())
           && (this.address.equals(that.address()))
           && (this.pickupTime == null ? that.pickupTime() == null : this.pickupTime.equals(that.pickupTime()))
           && (this.booking == null ? that.booking() == null : this.booking.equals(that.booking()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing its hash, so the field order
    // changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= tripId.hashCode();
    h$ *= 1000003;
    // Booleans use 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
    h$ ^= isToAddress ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= address.hashCode();
    h$ *= 1000003;
    h$ ^= (pickupTime == null) ? 0 : pickupTime.hashCode();
    h$ *= 1000003;
    h$ ^= (booking == null) ? 0 : booking.hashCode();
    return h$;
  }

}

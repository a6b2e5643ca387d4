/*
 * Immutable value that holds a booking location's type and street location, both of which are
 * required. Equality and hashing depend only on these two values, so it equals any BookingLocation
 * whose getters return equal values.
 */
package com.landavik.booking;

import com.landavik.models.address.StreetLocation;

import javax.annotation.Nonnull;

final class AutoValue_BookingLocation extends BookingLocation {
  private static final long serialVersionUID = 1L;

  private final BookingLocation.Type type;
  private final StreetLocation location;

  AutoValue_BookingLocation(
      BookingLocation.Type type,
      StreetLocation location) {
    // These checks are what allow equals and hashCode to dereference both fields without null
    // guards.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
  }

  @Override
  @Nonnull
  public BookingLocation.Type getType() {
    return type;
  }

  @Override
  @Nonnull
  public StreetLocation getLocation() {
    return location;
  }

  @Override
  public String toString() {
    return "BookingLocation{"
        + "type=" + type + ", "
        + "location=" + location
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingLocation) {
      BookingLocation that = (BookingLocation) o;
      // The other object is read through its getters rather than its fields, so this also works
      // for other BookingLocation subclasses.
      return (this.type.equals(that.getType()))
          && (this.location.equals(that.getLocation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Mixing in steps: start at 1, multiply by 1000003, XOR the type hash, multiply again, then
    // XOR the location hash. The int arithmetic may overflow and wrap.
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= location.hashCode();
    return h$;
  }
}

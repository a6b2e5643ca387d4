/*
 * Immutable value that pairs a required BookingTimeType with an optional Joda DateTime. The
 * constructor rejects a null type but accepts a null time, and equals and hashCode treat two
 * missing times as equal.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

final class AutoValue_BookingTime extends BookingTime {
  private static final long serialVersionUID = 1L;

  private final BookingTimeType type;
  private final DateTime time;

  AutoValue_BookingTime(
      BookingTimeType type,
      @Nullable DateTime time) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    // Time is stored as given, null included, so getTime may return null.
    this.time = time;
  }

  @Override
  @Nonnull
  public BookingTimeType getType() {
    return type;
  }

  @Override
  @Nullable
  public DateTime getTime() {
    return time;
  }

  @Override
  public String toString() {
    return "BookingTime{"
        + "type=" + type + ", "
        + "time=" + time
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingTime) {
      BookingTime that = (BookingTime) o;
      return (this.type.equals(that.getType()))
          && ((this.time == null) ? (that.getTime() == null) : this.time.equals(that.getTime()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    // A missing time contributes 0. For example, a type with hash 5 and no time gives ((1000003 ^
    // 5) * 1000003) ^ 0, wrapped to int.
    h$ ^= (time == null) ? 0 : time.hashCode();
    return h$;
  }
}

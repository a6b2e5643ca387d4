/*
 * Immutable value for a preset trip: required from and to coordinates plus an optional via point,
 * booking time and product. The nested builder collects values through chained setters, and
 * build() is the only caller of the private constructor, so it checks that from and to are set
 * first. equals and hashCode cover all five fields and treat two nulls as equal.
 */
package com.landavik.booking;

import com.landavik.booking.models.TripProduct;
import com.landavik.location.Coordinate;

import javax.annotation.Nullable;

final class AutoValue_PresetBookingData extends PresetBookingData {

  private static final long serialVersionUID = 1L;

  private final Coordinate from;
  private final Coordinate to;
  private final Coordinate via;
  private final BookingTime bookingTime;
  private final TripProduct product;

  /**
   * Private and reached only from Builder.build(), which guarantees from and to are non-null; the
   * three nullable values are stored as given.
   */
  private AutoValue_PresetBookingData(
      Coordinate from,
      Coordinate to,
      @Nullable Coordinate via,
      @Nullable BookingTime bookingTime,
      @Nullable TripProduct product) {
    this.from = from;
    this.to = to;
    this.via = via;
    this.bookingTime = bookingTime;
    this.product = product;
  }

  @Override
  public Coordinate from() {
    return from;
  }

  @Override
  public Coordinate to() {
    return to;
  }

  @Nullable
  @Override
  public Coordinate via() {
    return via;
  }

  @Nullable
  @Override
  public BookingTime bookingTime() {
    return bookingTime;
  }

  @Nullable
  @Override
  public TripProduct product() {
    return product;
  }

  @Override
  public String toString() {
    return "PresetBookingData{"
        + "from=" + from + ", "
        + "to=" + to + ", "
        + "via=" + via + ", "
        + "bookingTime=" + bookingTime + ", "
        + "product=" + product
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any PresetBookingData, not just this class, by reading the other side through its
    // accessors.
    if (o instanceof PresetBookingData) {
      PresetBookingData that = (PresetBookingData) o;
      // from and to are dereferenced without null checks because the builder rejects null for
      // both; each nullable field matches when both sides are null.
      return (this.from.equals(that.from()))
           && (this.to.equals(that.to()))
           && ((this.via == null) ? (that.via() == null) : this.via.equals(that.via()))
           && ((this.bookingTime == null) ? (that.bookingTime() == null) : this.bookingTime.equals(that.bookingTime()))
           && ((this.product == null) ? (that.product() == null) : this.product.equals(that.product()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in one field's hash, using 0 for
    // a null field; after the first two steps h$ is 1000003 ^ from.hashCode(). Because field order
    // matters, a trip with from and to swapped usually hashes differently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= from.hashCode();
    h$ *= 1000003;
    h$ ^= to.hashCode();
    h$ *= 1000003;
    h$ ^= (via == null) ? 0 : via.hashCode();
    h$ *= 1000003;
    h$ ^= (bookingTime == null) ? 0 : bookingTime.hashCode();
    h$ *= 1000003;
    h$ ^= (product == null) ? 0 : product.hashCode();
    return h$;
  }

  static final class Builder extends PresetBookingData.Builder {
    private Coordinate from;
    private Coordinate to;
    private Coordinate via;
    private BookingTime bookingTime;
    private TripProduct product;
    Builder() {
    }
    @Override
    public PresetBookingData.Builder setFrom(Coordinate from) {
      // Null is rejected here at once, so a null from fails with NullPointerException rather than
      // the missing-properties error from build().
      if (from == null) {
        throw new NullPointerException("Null from");
      }
      this.from = from;
      return this;
    }
    @Override
    public PresetBookingData.Builder setTo(Coordinate to) {
      if (to == null) {
        throw new NullPointerException("Null to");
      }
      this.to = to;
      return this;
    }
    @Override
    public PresetBookingData.Builder setVia(Coordinate via) {
      this.via = via;
      return this;
    }
    @Override
    public PresetBookingData.Builder setBookingTime(BookingTime bookingTime) {
      this.bookingTime = bookingTime;
      return this;
    }
    @Override
    public PresetBookingData.Builder setProduct(TripProduct product) {
      this.product = product;
      return this;
    }
    @Override
    public PresetBookingData build() {
      // Collects the name of every unset required property so one exception reports all of them;
      // with neither set the message reads "Missing required properties: from to".
      String missing = "";
      if (this.from == null) {
        missing += " from";
      }
      if (this.to == null) {
        missing += " to";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PresetBookingData(
          this.from,
          this.to,
          this.via,
          this.bookingTime,
          this.product);
    }
  }

}

/*
 * Holds a booking trip as a value: id, status, route, contact info and price, flags for
 * cancelling, modifying and pre-booking, and an optional feedback flag, times, rating and route
 * coordinates. Builder collects values, build() checks that every required one was set, and the
 * private constructor stores them; toBuilder copies an instance back into a Builder for changes.
 * In the value the three flags are primitive booleans, while the builder keeps them boxed, which
 * is how build() tells an unset flag from false.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Immutable partial trip: every field is final and set once in the constructor, and instances are
 * made only through Builder.build(). The list is stored as passed in, not copied.
 */
final class AutoValue_PartialBookingTrip extends PartialBookingTrip {

  private final TripId id;

  private final TripStatus status;

  private final TripRoute route;

  private final ContactInfo contactInfo;

  private final TripPrice price;

  /**
   * Boxed and optional, unlike the three primitive flags below: build() accepts it unset, leaving
   * null.
   */
  private final Boolean canLeaveFeedback;

  /**
   * Primitive, so a built trip always has true or false here.
   */
  private final boolean canCancel;

  private final boolean canModify;

  private final boolean isPreBooked;

  private final DateTime orderDate;

  private final DateTime pickupTime;

  private final Integer rating;

  /**
   * May be null when never set, which is distinct from an empty list; equals and hashCode treat
   * the two differently.
   */
  private final List<CoordinateModel> routeCoordinates;

  /**
   * Private and without null checks. Builder.build() is the only caller, and it has already
   * rejected a null in any required field.
   */
  private AutoValue_PartialBookingTrip(
      TripId id,
      TripStatus status,
      TripRoute route,
      ContactInfo contactInfo,
      TripPrice price,
      @Nullable Boolean canLeaveFeedback,
      boolean canCancel,
      boolean canModify,
      boolean isPreBooked,
      @Nullable DateTime orderDate,
      @Nullable DateTime pickupTime,
      @Nullable Integer rating,
      @Nullable List<CoordinateModel> routeCoordinates) {
    this.id = id;
    this.status = status;
    this.route = route;
    this.contactInfo = contactInfo;
    this.price = price;
    this.canLeaveFeedback = canLeaveFeedback;
    this.canCancel = canCancel;
    this.canModify = canModify;
    this.isPreBooked = isPreBooked;
    this.orderDate = orderDate;
    this.pickupTime = pickupTime;
    this.rating = rating;
    this.routeCoordinates = routeCoordinates;
  }

  @Override
  public TripId id() {
    return id;
  }

  @Override
  public TripStatus status() {
    return status;
  }

  @Override
  public TripRoute route() {
    return route;
  }

  @Override
  public ContactInfo contactInfo() {
    return contactInfo;
  }

  @Override
  public TripPrice price() {
    return price;
  }

  @Nullable
  @Override
  public Boolean canLeaveFeedback() {
    return canLeaveFeedback;
  }

  @Override
  public boolean canCancel() {
    return canCancel;
  }

  @Override
  public boolean canModify() {
    return canModify;
  }

  @Override
  public boolean isPreBooked() {
    return isPreBooked;
  }

  @Nullable
  @Override
  public DateTime orderDate() {
    return orderDate;
  }

  @Nullable
  @Override
  public DateTime pickupTime() {
    return pickupTime;
  }

  @Nullable
  @Override
  public Integer rating() {
    return rating;
  }

  @Nullable
  @Override
  public List<CoordinateModel> routeCoordinates() {
    return routeCoordinates;
  }

  @Override
  public String toString() {
    // Prints every field through its own toString, in declaration order, with unset optional
    // fields as "null".
    return "PartialBookingTrip{"
        + "id=" + id + ", "
        + "status=" + status + ", "
        + "route=" + route + ", "
        + "contactInfo=" + contactInfo + ", "
        + "price=" + price + ", "
        + "canLeaveFeedback=" + canLeaveFeedback + ", "
        + "canCancel=" + canCancel + ", "
        + "canModify=" + canModify + ", "
        + "isPreBooked=" + isPreBooked + ", "
        + "orderDate=" + orderDate + ", "
        + "pickupTime=" + pickupTime + ", "
        + "rating=" + rating + ", "
        + "routeCoordinates=" + routeCoordinates
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so any PartialBookingTrip with the same values is equal; null
    // and other types give false.
    if (o instanceof PartialBookingTrip) {
      PartialBookingTrip that = (PartialBookingTrip) o;
      // Primitive flags compare with ==, objects with equals, and nullable fields match when both
      // are null or equals agrees.
      return this.id.equals(that.id())
           && this.status.equals(that.status())
           && this.route.equals(that.route())
           && this.contactInfo.equals(that.contactInfo())
           && this.price.equals(that.price())
           && (this.canLeaveFeedback == null ? that.canLeaveFeedback() == null : this.canLeaveFeedback.equals(that.canLeaveFeedback()))
           && this.canCancel == that.canCancel()
           && this.canModify == that.canModify()
           && this.isPreBooked == that.isPreBooked()
           && (this.orderDate == null ? that.orderDate() == null : this.orderDate.equals(that.orderDate()))
           && (this.pickupTime == null ? that.pickupTime() == null : this.pickupTime.equals(that.pickupTime()))
           && (this.rating == null ? that.rating() == null : this.rating.equals(that.rating()))
           && (this.routeCoordinates == null ? that.routeCoordinates() == null : this.routeCoordinates.equals(that.routeCoordinates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in turn: multiply by 1000003, then XOR the field's hash, 0 for null; int
    // overflow wraps. Equal trips feed equal values in the same order, so their hashes match.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    h$ ^= route.hashCode();
    h$ *= 1000003;
    h$ ^= contactInfo.hashCode();
    h$ *= 1000003;
    h$ ^= price.hashCode();
    h$ *= 1000003;
    h$ ^= (canLeaveFeedback == null) ? 0 : canLeaveFeedback.hashCode();
    h$ *= 1000003;
    // A primitive flag has no hashCode to call, so 1231 for true or 1237 for false is XORed in,
    // the values Boolean.hashCode uses.
    h$ ^= canCancel ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= canModify ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isPreBooked ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (orderDate == null) ? 0 : orderDate.hashCode();
    h$ *= 1000003;
    h$ ^= (pickupTime == null) ? 0 : pickupTime.hashCode();
    h$ *= 1000003;
    h$ ^= (rating == null) ? 0 : rating.hashCode();
    h$ *= 1000003;
    h$ ^= (routeCoordinates == null) ? 0 : routeCoordinates.hashCode();
    return h$;
  }

  /**
   * The returned builder starts as a full copy of this trip.
   */
  @Override
  public PartialBookingTrip.Builder toBuilder() {
    // The builder receives the same references, so the coordinate list is shared with this trip.
    return new AutoValue_PartialBookingTrip.Builder(this);
  }

  /**
   * Mutable staging area for a partial trip. Required fields start as null and build() checks all
   * of them together; primitive properties are held boxed so null can mean "never set".
   */
  static final class Builder extends PartialBookingTrip.Builder {

    /**
     * Fields start null, meaning never set; build() turns any required one still null into an
     * error.
     */
    private TripId id;

    private TripStatus status;

    private TripRoute route;

    private ContactInfo contactInfo;

    private TripPrice price;

    private Boolean canLeaveFeedback;

    private Boolean canCancel;

    private Boolean canModify;

    private Boolean isPreBooked;

    private DateTime orderDate;

    private DateTime pickupTime;

    private Integer rating;

    private List<CoordinateModel> routeCoordinates;

    /**
     * Package-private, so only code in com.landavik.booking can start an empty builder.
     */
    Builder() {
    }

    private Builder(PartialBookingTrip source) {
      this.id = source.id();
      this.status = source.status();
      this.route = source.route();
      this.contactInfo = source.contactInfo();
      this.price = source.price();
      this.canLeaveFeedback = source.canLeaveFeedback();
      // The primitive getter values are boxed on copy, so every flag counts as set and build() on
      // a copy never reports one missing.
      this.canCancel = source.canCancel();
      this.canModify = source.canModify();
      this.isPreBooked = source.isPreBooked();
      this.orderDate = source.orderDate();
      this.pickupTime = source.pickupTime();
      this.rating = source.rating();
      this.routeCoordinates = source.routeCoordinates();
    }

    @Override
    public PartialBookingTrip.Builder setId(TripId id) {
      // Rejected here with "Null id" rather than later in build().
      Objects.requireNonNull(id, "Null id");
      this.id = id;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setStatus(TripStatus status) {
      Objects.requireNonNull(status, "Null status");
      this.status = status;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setIsPreBooked(boolean isPreBooked) {
      // Any call, with true or false, marks the flag as set, since autoboxing never yields null.
      this.isPreBooked = isPreBooked;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setRoute(TripRoute route) {
      Objects.requireNonNull(route, "Null route");
      this.route = route;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setCanCancel(boolean canCancel) {
      this.canCancel = canCancel;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setCanModify(boolean canModify) {
      this.canModify = canModify;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setCanLeaveFeedback(Boolean canLeaveFeedback) {
      // No check: null is a valid value and clears one copied by toBuilder.
      this.canLeaveFeedback = canLeaveFeedback;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setRating(Integer rating) {
      // Optional; a null rating stays null in the built trip.
      this.rating = rating;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setRouteCoordinates(List<CoordinateModel> routeCoordinates) {
      // Stored as given; an empty list and null stay different values.
      this.routeCoordinates = routeCoordinates;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setPickupTime(DateTime pickupTime) {
      // Optional; pickupTime and orderDate may both be left unset.
      this.pickupTime = pickupTime;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setOrderDate(DateTime orderDate) {
      this.orderDate = orderDate;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setPrice(TripPrice price) {
      // Required like id; an unset price is still caught by build().
      Objects.requireNonNull(price, "Null price");
      this.price = price;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setContactInfo(ContactInfo contactInfo) {
      // Required; the exception message names the field, as in "Null contactInfo".
      Objects.requireNonNull(contactInfo, "Null contactInfo");
      this.contactInfo = contactInfo;
      return this;
    }

    @Override
    public PartialBookingTrip build() {
      // Gathers all missing names before throwing: a builder given only id, status, route,
      // contactInfo and price fails with "Missing required properties: canCancel canModify
      // isPreBooked", as the flags have no default.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (this.route == null) {
        missing += " route";
      }
      if (this.contactInfo == null) {
        missing += " contactInfo";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (this.canCancel == null) {
        missing += " canCancel";
      }
      if (this.canModify == null) {
        missing += " canModify";
      }
      if (this.isPreBooked == null) {
        missing += " isPreBooked";
      }
      // Empty means every required field, including the three flags, was set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed flags unbox into the primitive parameters here; the checks above ensure none is
      // null, so unboxing cannot throw.
      return new AutoValue_PartialBookingTrip(
          this.id,
          this.status,
          this.route,
          this.contactInfo,
          this.price,
          this.canLeaveFeedback,
          this.canCancel,
          this.canModify,
          this.isPreBooked,
          this.orderDate,
          this.pickupTime,
          this.rating,
          this.routeCoordinates);
    }
  }

}

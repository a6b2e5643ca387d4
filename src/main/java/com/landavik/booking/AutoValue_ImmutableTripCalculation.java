/*
 * Holds the result of a trip calculation (price, from, optional via, to, times, promotions, order
 * attributes and campaign region) as a value with field-based equality. Builder collects values,
 * rejecting null at once in required setters; build() then checks that every required field was
 * set and calls the private constructor. toBuilder starts a Builder from an existing instance, so
 * a changed calculation is made by copying, setting and building again rather than by mutating.
 * equals and hashCode read the same ten fields, keeping the hashes of equal instances equal.
 */
package com.landavik.booking;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Promotion;
import com.landavik.network.booking.model.CampaignRegionTripModel;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Immutable trip calculation: every field is final and set once in the constructor, and instances
 * are made only through Builder.build(). The lists are stored as passed in, not copied.
 */
final class AutoValue_ImmutableTripCalculation extends ImmutableTripCalculation {

  /**
   * bookingPrice, fromAddress, isTravelNow, toAddress, promotions and orderAttributes are never
   * null after build(); the other four may be.
   */
  private final BookingPrice bookingPrice;

  private final Address fromAddress;

  private final Address viaAddress;

  /**
   * Boxed yet required, so equals and hashCode dereference it without a null check.
   */
  private final Boolean isTravelNow;

  private final Address toAddress;

  private final DateTime pickupTime;

  private final DateTime arrivalTime;

  private final List<Promotion> promotions;

  private final List<String> orderAttributes;

  private final CampaignRegionTripModel campaignRegionArea;

  /**
   * Private and without null checks. Builder.build() is the only caller, and it has already
   * rejected a null in any required field.
   */
  private AutoValue_ImmutableTripCalculation(
      BookingPrice bookingPrice,
      Address fromAddress,
      @Nullable Address viaAddress,
      Boolean isTravelNow,
      Address toAddress,
      @Nullable DateTime pickupTime,
      @Nullable DateTime arrivalTime,
      List<Promotion> promotions,
      List<String> orderAttributes,
      @Nullable CampaignRegionTripModel campaignRegionArea) {
    this.bookingPrice = bookingPrice;
    this.fromAddress = fromAddress;
    this.viaAddress = viaAddress;
    this.isTravelNow = isTravelNow;
    this.toAddress = toAddress;
    this.pickupTime = pickupTime;
    this.arrivalTime = arrivalTime;
    this.promotions = promotions;
    this.orderAttributes = orderAttributes;
    this.campaignRegionArea = campaignRegionArea;
  }

  @Nonnull
  @Override
  public BookingPrice getBookingPrice() {
    return bookingPrice;
  }

  @Nonnull
  @Override
  public Address getFromAddress() {
    return fromAddress;
  }

  @Nullable
  @Override
  public Address getViaAddress() {
    return viaAddress;
  }

  /**
   * No nullness annotation here, though build() guarantees a non-null value.
   */
  @Override
  public Boolean getIsTravelNow() {
    return isTravelNow;
  }

  @Nonnull
  @Override
  public Address getToAddress() {
    return toAddress;
  }

  @Nullable
  @Override
  public DateTime getPickupTime() {
    return pickupTime;
  }

  @Nullable
  @Override
  public DateTime getArrivalTime() {
    return arrivalTime;
  }

  @Nonnull
  @Override
  public List<Promotion> getPromotions() {
    return promotions;
  }

  @Nonnull
  @Override
  public List<String> getOrderAttributes() {
    return orderAttributes;
  }

  @Nullable
  @Override
  public CampaignRegionTripModel getCampaignRegionArea() {
    return campaignRegionArea;
  }

  @Override
  public String toString() {
    // Each field prints through its own toString, so addresses show their user-readable
    // description and unset optional fields show "null".
    return "ImmutableTripCalculation{"
        + "bookingPrice=" + bookingPrice + ", "
        + "fromAddress=" + fromAddress + ", "
        + "viaAddress=" + viaAddress + ", "
        + "isTravelNow=" + isTravelNow + ", "
        + "toAddress=" + toAddress + ", "
        + "pickupTime=" + pickupTime + ", "
        + "arrivalTime=" + arrivalTime + ", "
        + "promotions=" + promotions + ", "
        + "orderAttributes=" + orderAttributes + ", "
        + "campaignRegionArea=" + campaignRegionArea
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ImmutableTripCalculation through its getters, not only this class; null and
    // other types reach false.
    if (o instanceof ImmutableTripCalculation) {
      ImmutableTripCalculation that = (ImmutableTripCalculation) o;
      // Required fields compare with equals directly; nullable ones match when both are null or
      // equals agrees. Lists match only with the same elements in the same order, and addresses by
      // all their data-class properties.
      return this.bookingPrice.equals(that.getBookingPrice())
           && this.fromAddress.equals(that.getFromAddress())
           && (this.viaAddress == null ? that.getViaAddress() == null : this.viaAddress.equals(that.getViaAddress()))
           && this.isTravelNow.equals(that.getIsTravelNow())
           && this.toAddress.equals(that.getToAddress())
           && (this.pickupTime == null ? that.getPickupTime() == null : this.pickupTime.equals(that.getPickupTime()))
           && (this.arrivalTime == null ? that.getArrivalTime() == null : this.arrivalTime.equals(that.getArrivalTime()))
           && this.promotions.equals(that.getPromotions())
           && this.orderAttributes.equals(that.getOrderAttributes())
           && (this.campaignRegionArea == null ? that.getCampaignRegionArea() == null : this.campaignRegionArea.equals(that.getCampaignRegionArea()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in the
    // field's hash, with 0 for null; int overflow simply wraps. Example: with a bookingPrice hash
    // of 0 the value after that field is 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= bookingPrice.hashCode();
    h$ *= 1000003;
    h$ ^= fromAddress.hashCode();
    h$ *= 1000003;
    h$ ^= (viaAddress == null) ? 0 : viaAddress.hashCode();
    h$ *= 1000003;
    h$ ^= isTravelNow.hashCode();
    h$ *= 1000003;
    h$ ^= toAddress.hashCode();
    h$ *= 1000003;
    h$ ^= (pickupTime == null) ? 0 : pickupTime.hashCode();
    h$ *= 1000003;
    h$ ^= (arrivalTime == null) ? 0 : arrivalTime.hashCode();
    h$ *= 1000003;
    h$ ^= promotions.hashCode();
    h$ *= 1000003;
    h$ ^= orderAttributes.hashCode();
    h$ *= 1000003;
    h$ ^= (campaignRegionArea == null) ? 0 : campaignRegionArea.hashCode();
    return h$;
  }

  /**
   * The returned builder starts as a full copy of this calculation.
   */
  @Override
  public ImmutableTripCalculation.Builder toBuilder() {
    // Changing the builder leaves this instance untouched; build() makes a new one.
    return new AutoValue_ImmutableTripCalculation.Builder(this);
  }

  /**
   * Mutable staging area for a calculation. Required fields start as null and build() checks all
   * of them together.
   */
  static final class Builder extends ImmutableTripCalculation.Builder {

    /**
     * Setters of required fields throw NullPointerException at once for null; optional setters
     * take null, which clears a value copied by toBuilder.
     */
    private BookingPrice bookingPrice;

    private Address fromAddress;

    private Address viaAddress;

    private Boolean isTravelNow;

    private Address toAddress;

    private DateTime pickupTime;

    private DateTime arrivalTime;

    private List<Promotion> promotions;

    private List<String> orderAttributes;

    private CampaignRegionTripModel campaignRegionArea;

    /**
     * Package-private, so only code in com.landavik.booking can start an empty builder.
     */
    Builder() {
    }

    /**
     * Copies references: the addresses, times and lists are shared with source, not duplicated.
     */
    private Builder(ImmutableTripCalculation source) {
      this.bookingPrice = source.getBookingPrice();
      this.fromAddress = source.getFromAddress();
      this.viaAddress = source.getViaAddress();
      this.isTravelNow = source.getIsTravelNow();
      this.toAddress = source.getToAddress();
      this.pickupTime = source.getPickupTime();
      this.arrivalTime = source.getArrivalTime();
      this.promotions = source.getPromotions();
      this.orderAttributes = source.getOrderAttributes();
      this.campaignRegionArea = source.getCampaignRegionArea();
    }

    @Override
    public ImmutableTripCalculation.Builder setBookingPrice(BookingPrice bookingPrice) {
      // Throws with the message "Null bookingPrice" at the call, before build() is reached.
      Objects.requireNonNull(bookingPrice, "Null bookingPrice");
      this.bookingPrice = bookingPrice;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setOrderAttributes(List<String> orderAttributes) {
      Objects.requireNonNull(orderAttributes, "Null orderAttributes");
      this.orderAttributes = orderAttributes;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setFromAddress(Address fromAddress) {
      Objects.requireNonNull(fromAddress, "Null fromAddress");
      this.fromAddress = fromAddress;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setToAddress(Address toAddress) {
      Objects.requireNonNull(toAddress, "Null toAddress");
      this.toAddress = toAddress;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setViaAddress(Address viaAddress) {
      // No check: via is optional, and null removes a via copied from another calculation.
      this.viaAddress = viaAddress;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setIsTravelNow(Boolean isTravelNow) {
      Objects.requireNonNull(isTravelNow, "Null isTravelNow");
      this.isTravelNow = isTravelNow;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setPickupTime(DateTime pickupTime) {
      // Optional; null means no pickup time, which getPickupTime then returns.
      this.pickupTime = pickupTime;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setArrivalTime(DateTime arrivalTime) {
      this.arrivalTime = arrivalTime;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setPromotions(List<Promotion> promotions) {
      // An empty list is accepted, as only null is rejected, so a calculation with no promotions
      // holds an empty list.
      Objects.requireNonNull(promotions, "Null promotions");
      this.promotions = promotions;
      return this;
    }

    @Override
    public ImmutableTripCalculation.Builder setCampaignRegionArea(CampaignRegionTripModel campaignRegionArea) {
      // Optional like via and the times; build() does not check it.
      this.campaignRegionArea = campaignRegionArea;
      return this;
    }

    @Override
    public ImmutableTripCalculation build() {
      // Collects every missing name before throwing, so one exception lists them all: with no
      // price and no toAddress the message is "Missing required properties: bookingPrice
      // toAddress". As the setters reject null, only fields never set can end up here.
      String missing = "";
      if (this.bookingPrice == null) {
        missing += " bookingPrice";
      }
      if (this.fromAddress == null) {
        missing += " fromAddress";
      }
      if (this.isTravelNow == null) {
        missing += " isTravelNow";
      }
      if (this.toAddress == null) {
        missing += " toAddress";
      }
      if (this.promotions == null) {
        missing += " promotions";
      }
      if (this.orderAttributes == null) {
        missing += " orderAttributes";
      }
      // Empty means every required field was set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder stays usable; another build() gives an equal instance sharing the same lists.
      return new AutoValue_ImmutableTripCalculation(
          this.bookingPrice,
          this.fromAddress,
          this.viaAddress,
          this.isTravelNow,
          this.toAddress,
          this.pickupTime,
          this.arrivalTime,
          this.promotions,
          this.orderAttributes,
          this.campaignRegionArea);
    }
  }

}

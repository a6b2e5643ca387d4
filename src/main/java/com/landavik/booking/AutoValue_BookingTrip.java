/*
 * Holds one booked trip as a value object of 24 final fields, with accessors, value-based equals
 * and hashCode, a readable toString, and a mutable Builder that creates instances. Data flows one
 * way: callers fill a Builder through its setters, and build() checks that the 16 required
 * properties are present before calling the private constructor. toBuilder() goes the other way,
 * copying every field of an existing trip into a fresh Builder so a changed copy can be built.
 * Eight properties may be null, and equals, hashCode and toString treat them with null-aware
 * branches, while the required ones are dereferenced directly.
 */
package com.landavik.booking;

import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.models.TripProduct;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripOptions;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.network.CoordinateModel;
import com.landavik.payment.Payment;
import com.landavik.vouchers.Voucher;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Instances come only from Builder.build(), because the constructor is private, so every
 * non-optional field here has passed the builder's null checks.
 */
final class AutoValue_BookingTrip extends BookingTrip {
  
  /**
   * May be null when no route points were set; equals and hashCode treat null as a distinct value
   * rather than an empty list.
   */
  private final List<CoordinateModel> routeCoordinates;
  
  private final TripId id;
  
  private final boolean canModify;
  
  private final boolean canCancel;
  
  private final TripStatus status;
  
  private final TripRoute route;
  
  private final DateTime orderDate;
  
  private final DateTime pickupTime;
  
  private final DateTime arrivalTime;
  
  private final String messageToDriver;
  
  private final ContactInfo contactInfo;
  
  private final TripOptions options;
  
  private final TripPrice price;
  
  private final TripVehicleStatus vehicleStatus;
  
  private final boolean isPreBooked;
  
  private final DeliveryCompany deliveryCompanyInformation;
  
  private final String publicOrderId;
  
  private final List<CustomField> customFields;
  
  /**
   * Boxed rather than primitive, yet still required: its setter rejects null and build() refuses
   * to run without it, so equals and hashCode can call methods on it directly.
   */
  private final Boolean canLeaveFeedback;
  
  private final Payment paymentData;
  
  private final boolean isPaymentReserved;
  
  private final Integer rating;
  
  private final Voucher voucher;
  
  private final TripProduct product;
  
  /**
   * Stores each argument as given, with no copying or validation, so the lists held here are the
   * same objects the builder received and later changes to them show through this trip.
   */
  private AutoValue_BookingTrip(
      @Nullable List<CoordinateModel> routeCoordinates,
      TripId id,
      boolean canModify,
      boolean canCancel,
      TripStatus status,
      TripRoute route,
      @Nullable DateTime orderDate,
      @Nullable DateTime pickupTime,
      @Nullable DateTime arrivalTime,
      @Nullable String messageToDriver,
      ContactInfo contactInfo,
      TripOptions options,
      TripPrice price,
      TripVehicleStatus vehicleStatus,
      boolean isPreBooked,
      DeliveryCompany deliveryCompanyInformation,
      String publicOrderId,
      List<CustomField> customFields,
      Boolean canLeaveFeedback,
      Payment paymentData,
      boolean isPaymentReserved,
      @Nullable Integer rating,
      @Nullable Voucher voucher,
      @Nullable TripProduct product) {
    this.routeCoordinates = routeCoordinates;
    this.id = id;
    this.canModify = canModify;
    this.canCancel = canCancel;
    this.status = status;
    this.route = route;
    this.orderDate = orderDate;
    this.pickupTime = pickupTime;
    this.arrivalTime = arrivalTime;
    this.messageToDriver = messageToDriver;
    this.contactInfo = contactInfo;
    this.options = options;
    this.price = price;
    this.vehicleStatus = vehicleStatus;
    this.isPreBooked = isPreBooked;
    this.deliveryCompanyInformation = deliveryCompanyInformation;
    this.publicOrderId = publicOrderId;
    this.customFields = customFields;
    this.canLeaveFeedback = canLeaveFeedback;
    this.paymentData = paymentData;
    this.isPaymentReserved = isPaymentReserved;
    this.rating = rating;
    this.voucher = voucher;
    this.product = product;
  }
  
  @Nullable
  @Override
  public List<CoordinateModel> routeCoordinates() {
    return routeCoordinates;
  }
  
  @Override
  public TripId id() {
    return id;
  }
  
  @Override
  public boolean canModify() {
    return canModify;
  }
  
  @Override
  public boolean canCancel() {
    return canCancel;
  }
  
  @Override
  public TripStatus status() {
    return status;
  }
  
  @Override
  public TripRoute route() {
    return route;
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
  public DateTime arrivalTime() {
    return arrivalTime;
  }
  
  @Nullable
  @Override
  public String messageToDriver() {
    return messageToDriver;
  }
  
  @Override
  public ContactInfo contactInfo() {
    return contactInfo;
  }
  
  @Override
  public TripOptions options() {
    return options;
  }
  
  @Override
  public TripPrice price() {
    return price;
  }
  
  @Override
  public TripVehicleStatus vehicleStatus() {
    return vehicleStatus;
  }
  
  @Override
  public boolean isPreBooked() {
    return isPreBooked;
  }
  
  @Nonnull
  @Override
  public DeliveryCompany deliveryCompanyInformation() {
    return deliveryCompanyInformation;
  }
  
  @Override
  public String publicOrderId() {
    return publicOrderId;
  }
  
  /**
   * Never null for instances built by the Builder, since setCustomFields rejects null and build()
   * fails if it was never set; an empty list is allowed.
   */
  @Nonnull
  @Override
  public List<CustomField> customFields() {
    return customFields;
  }
  
  /**
   * Returns the boxed value, so callers that unbox it rely on the builder's non-null guarantee.
   */
  @Override
  public Boolean canLeaveFeedback() {
    return canLeaveFeedback;
  }
  
  @Override
  public Payment paymentData() {
    return paymentData;
  }
  
  @Override
  public boolean isPaymentReserved() {
    return isPaymentReserved;
  }
  
  @Nullable
  @Override
  public Integer rating() {
    return rating;
  }
  
  @Nullable
  @Override
  public Voucher voucher() {
    return voucher;
  }
  
  @Nullable
  @Override
  public TripProduct product() {
    return product;
  }
  
  /**
   * Lists every property in declaration order, printing nullable ones as the word null; the output
   * includes messageToDriver and contact and payment objects verbatim, so anything logging it
   * prints those values too.
   */
  @Override
  public String toString() {
    return "BookingTrip{"
        + "routeCoordinates=" + routeCoordinates + ", "
        + "id=" + id + ", "
        + "canModify=" + canModify + ", "
        + "canCancel=" + canCancel + ", "
        + "status=" + status + ", "
        + "route=" + route + ", "
        + "orderDate=" + orderDate + ", "
        + "pickupTime=" + pickupTime + ", "
        + "arrivalTime=" + arrivalTime + ", "
        + "messageToDriver=" + messageToDriver + ", "
        + "contactInfo=" + contactInfo + ", "
        + "options=" + options + ", "
        + "price=" + price + ", "
        + "vehicleStatus=" + vehicleStatus + ", "
        + "isPreBooked=" + isPreBooked + ", "
        + "deliveryCompanyInformation=" + deliveryCompanyInformation + ", "
        + "publicOrderId=" + publicOrderId + ", "
        + "customFields=" + customFields + ", "
        + "canLeaveFeedback=" + canLeaveFeedback + ", "
        + "paymentData=" + paymentData + ", "
        + "isPaymentReserved=" + isPaymentReserved + ", "
        + "rating=" + rating + ", "
        + "voucher=" + voucher + ", "
        + "product=" + product
        + "}";
  }
  
  /**
   * Compares against any BookingTrip, not only this class, reading the other side through its
   * accessors so that a different implementation with equal property values is also equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingTrip) {
      BookingTrip that = (BookingTrip) o;
      // The eight optional properties use a null-aware comparison, and two trips that both lack a
      // pickupTime match on it; the required ones call equals directly because construction rules
      // them out as null, and primitives use ==.
      return (this.routeCoordinates == null ? that.routeCoordinates() == null : this.routeCoordinates.equals(that.routeCoordinates()))
           && this.id.equals(that.id())
           && this.canModify == that.canModify()
           && this.canCancel == that.canCancel()
           && this.status.equals(that.status())
           && this.route.equals(that.route())
           && (this.orderDate == null ? that.orderDate() == null : this.orderDate.equals(that.orderDate()))
           && (this.pickupTime == null ? that.pickupTime() == null : this.pickupTime.equals(that.pickupTime()))
           && (this.arrivalTime == null ? that.arrivalTime() == null : this.arrivalTime.equals(that.arrivalTime()))
           && (this.messageToDriver == null ? that.messageToDriver() == null : this.messageToDriver.equals(that.messageToDriver()))
           && this.contactInfo.equals(that.contactInfo())
           && this.options.equals(that.options())
           && this.price.equals(that.price())
           && this.vehicleStatus.equals(that.vehicleStatus())
           && this.isPreBooked == that.isPreBooked()
           && this.deliveryCompanyInformation.equals(that.deliveryCompanyInformation())
           && this.publicOrderId.equals(that.publicOrderId())
           && this.customFields.equals(that.customFields())
           && this.canLeaveFeedback.equals(that.canLeaveFeedback())
           && this.paymentData.equals(that.paymentData())
           && this.isPaymentReserved == that.isPaymentReserved()
           && (this.rating == null ? that.rating() == null : this.rating.equals(that.rating()))
           && (this.voucher == null ? that.voucher() == null : this.voucher.equals(that.voucher()))
           && (this.product == null ? that.product() == null : this.product.equals(that.product()));
    }
    // Reached for null and for any object that is not a BookingTrip.
    return false;
  }
  
  /**
   * Mixes every property in the same order equals checks them, so equal trips give equal hashes:
   * each step multiplies the running value by the prime 1000003 and then XORs in the next
   * property's hash, letting int overflow wrap silently.
   */
  @Override
  public int hashCode() {
    // Starting from 1 and multiplying before each property means that swapping two properties'
    // values generally changes the result.
    int h$ = 1;
    h$ *= 1000003;
    // A null optional property contributes 0, which matches equals treating two nulls as equal.
    h$ ^= (routeCoordinates == null) ? 0 : routeCoordinates.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    // 1231 for true and 1237 for false are the same values Boolean.hashCode uses, so a primitive
    // flag hashes as its boxed form would.
    h$ ^= canModify ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= canCancel ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    h$ ^= route.hashCode();
    h$ *= 1000003;
    h$ ^= (orderDate == null) ? 0 : orderDate.hashCode();
    h$ *= 1000003;
    h$ ^= (pickupTime == null) ? 0 : pickupTime.hashCode();
    h$ *= 1000003;
    h$ ^= (arrivalTime == null) ? 0 : arrivalTime.hashCode();
    h$ *= 1000003;
    h$ ^= (messageToDriver == null) ? 0 : messageToDriver.hashCode();
    h$ *= 1000003;
    h$ ^= contactInfo.hashCode();
    h$ *= 1000003;
    h$ ^= options.hashCode();
    h$ *= 1000003;
    h$ ^= price.hashCode();
    h$ *= 1000003;
    h$ ^= vehicleStatus.hashCode();
    h$ *= 1000003;
    h$ ^= isPreBooked ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= deliveryCompanyInformation.hashCode();
    h$ *= 1000003;
    h$ ^= publicOrderId.hashCode();
    h$ *= 1000003;
    h$ ^= customFields.hashCode();
    h$ *= 1000003;
    h$ ^= canLeaveFeedback.hashCode();
    h$ *= 1000003;
    h$ ^= paymentData.hashCode();
    h$ *= 1000003;
    h$ ^= isPaymentReserved ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (rating == null) ? 0 : rating.hashCode();
    h$ *= 1000003;
    h$ ^= (voucher == null) ? 0 : voucher.hashCode();
    h$ *= 1000003;
    h$ ^= (product == null) ? 0 : product.hashCode();
    return h$;
  }
  
  /**
   * The copy always builds again without error, because this instance already holds every required
   * property.
   */
  @Override
  public BookingTrip.Builder toBuilder() {
    return new AutoValue_BookingTrip.Builder(this);
  }
  
  /**
   * Keeps each property in a nullable field so build() can tell an unset property from a set one,
   * and returns itself from every setter so calls can be chained.
   */
  static final class Builder extends BookingTrip.Builder {
    
    private List<CoordinateModel> routeCoordinates;
    
    private TripId id;
    
    /**
     * Boolean rather than boolean so that null can mean never set; a primitive would default to
     * false and hide a missing call.
     */
    private Boolean canModify;
    
    private Boolean canCancel;
    
    private TripStatus status;
    
    private TripRoute route;
    
    private DateTime orderDate;
    
    private DateTime pickupTime;
    
    private DateTime arrivalTime;
    
    private String messageToDriver;
    
    private ContactInfo contactInfo;
    
    private TripOptions options;
    
    private TripPrice price;
    
    private TripVehicleStatus vehicleStatus;
    
    private Boolean isPreBooked;
    
    private DeliveryCompany deliveryCompanyInformation;
    
    private String publicOrderId;
    
    private List<CustomField> customFields;
    
    private Boolean canLeaveFeedback;
    
    private Payment paymentData;
    
    private Boolean isPaymentReserved;
    
    private Integer rating;
    
    private Voucher voucher;
    
    private TripProduct product;
    
    /**
     * Starts with every property unset, so each of the 16 required ones must be supplied before
     * build() succeeds.
     */
    Builder() {
    }
    
    /**
     * Reads each property through the source's accessors; the primitive flags are boxed here, so
     * they all count as set and none is reported missing later.
     */
    private Builder(BookingTrip source) {
      this.routeCoordinates = source.routeCoordinates();
      this.id = source.id();
      this.canModify = source.canModify();
      this.canCancel = source.canCancel();
      this.status = source.status();
      this.route = source.route();
      this.orderDate = source.orderDate();
      this.pickupTime = source.pickupTime();
      this.arrivalTime = source.arrivalTime();
      this.messageToDriver = source.messageToDriver();
      this.contactInfo = source.contactInfo();
      this.options = source.options();
      this.price = source.price();
      this.vehicleStatus = source.vehicleStatus();
      this.isPreBooked = source.isPreBooked();
      this.deliveryCompanyInformation = source.deliveryCompanyInformation();
      this.publicOrderId = source.publicOrderId();
      this.customFields = source.customFields();
      this.canLeaveFeedback = source.canLeaveFeedback();
      this.paymentData = source.paymentData();
      this.isPaymentReserved = source.isPaymentReserved();
      this.rating = source.rating();
      this.voucher = source.voucher();
      this.product = source.product();
    }
    
    /**
     * No null check: routeCoordinates is optional, so passing null clears it.
     */
    @Override
    public BookingTrip.Builder setRouteCoordinates(List<CoordinateModel> routeCoordinates) {
      this.routeCoordinates = routeCoordinates;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setId(TripId id) {
      // Rejects null at the setter with a NullPointerException naming the property, so a required
      // property can never be unset again once set; the other required reference setters do the
      // same.
      Objects.requireNonNull(id, "Null id");
      this.id = id;
      return this;
    }
    
    /**
     * Boxing the primitive marks the flag as set even when the value is false.
     */
    @Override
    public BookingTrip.Builder setCanModify(boolean canModify) {
      this.canModify = canModify;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setCanCancel(boolean canCancel) {
      this.canCancel = canCancel;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setStatus(TripStatus status) {
      Objects.requireNonNull(status, "Null status");
      this.status = status;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setRoute(TripRoute route) {
      Objects.requireNonNull(route, "Null route");
      this.route = route;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setOrderDate(DateTime orderDate) {
      this.orderDate = orderDate;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setPickupTime(DateTime pickupTime) {
      this.pickupTime = pickupTime;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setArrivalTime(DateTime arrivalTime) {
      this.arrivalTime = arrivalTime;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setMessageToDriver(String messageToDriver) {
      this.messageToDriver = messageToDriver;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setContactInfo(ContactInfo contactInfo) {
      Objects.requireNonNull(contactInfo, "Null contactInfo");
      this.contactInfo = contactInfo;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setOptions(TripOptions options) {
      Objects.requireNonNull(options, "Null options");
      this.options = options;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setPrice(TripPrice price) {
      Objects.requireNonNull(price, "Null price");
      this.price = price;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setVehicleStatus(TripVehicleStatus vehicleStatus) {
      Objects.requireNonNull(vehicleStatus, "Null vehicleStatus");
      this.vehicleStatus = vehicleStatus;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setIsPreBooked(boolean isPreBooked) {
      this.isPreBooked = isPreBooked;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setDeliveryCompanyInformation(DeliveryCompany deliveryCompanyInformation) {
      Objects.requireNonNull(deliveryCompanyInformation, "Null deliveryCompanyInformation");
      this.deliveryCompanyInformation = deliveryCompanyInformation;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setPublicOrderId(String publicOrderId) {
      Objects.requireNonNull(publicOrderId, "Null publicOrderId");
      this.publicOrderId = publicOrderId;
      return this;
    }
    
    /**
     * The list is kept by reference, so edits made to it before build() show up in the trip.
     */
    @Override
    public BookingTrip.Builder setCustomFields(List<CustomField> customFields) {
      Objects.requireNonNull(customFields, "Null customFields");
      this.customFields = customFields;
      return this;
    }
    
    /**
     * Takes a boxed Boolean but still rejects null, unlike the primitive flag setters, which
     * cannot receive null at all.
     */
    @Override
    public BookingTrip.Builder setCanLeaveFeedback(Boolean canLeaveFeedback) {
      Objects.requireNonNull(canLeaveFeedback, "Null canLeaveFeedback");
      this.canLeaveFeedback = canLeaveFeedback;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setPaymentData(Payment paymentData) {
      Objects.requireNonNull(paymentData, "Null paymentData");
      this.paymentData = paymentData;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setIsPaymentReserved(boolean isPaymentReserved) {
      this.isPaymentReserved = isPaymentReserved;
      return this;
    }
    
    /**
     * Optional, so null is accepted and leaves or returns the rating to unset; the voucher and
     * product setters below behave the same way.
     */
    @Override
    public BookingTrip.Builder setRating(Integer rating) {
      this.rating = rating;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setVoucher(Voucher voucher) {
      this.voucher = voucher;
      return this;
    }
    
    @Override
    public BookingTrip.Builder setProduct(TripProduct product) {
      this.product = product;
      return this;
    }
    
    /**
     * Gathers every missing required property before failing, rather than stopping at the first,
     * so one error reports them all; the eight optional properties are not checked.
     */
    @Override
    public BookingTrip build() {
      // Each missing name is appended with a leading space, so if id and price were never set the
      // message reads Missing required properties: id price.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.canModify == null) {
        missing += " canModify";
      }
      if (this.canCancel == null) {
        missing += " canCancel";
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
      if (this.options == null) {
        missing += " options";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (this.vehicleStatus == null) {
        missing += " vehicleStatus";
      }
      // Only a builder whose setIsPreBooked was never called reaches this branch, since the setter
      // boxes any value it receives.
      if (this.isPreBooked == null) {
        missing += " isPreBooked";
      }
      if (this.deliveryCompanyInformation == null) {
        missing += " deliveryCompanyInformation";
      }
      if (this.publicOrderId == null) {
        missing += " publicOrderId";
      }
      if (this.customFields == null) {
        missing += " customFields";
      }
      if (this.canLeaveFeedback == null) {
        missing += " canLeaveFeedback";
      }
      if (this.paymentData == null) {
        missing += " paymentData";
      }
      if (this.isPaymentReserved == null) {
        missing += " isPaymentReserved";
      }
      // Throws IllegalStateException rather than NullPointerException, which separates never set
      // from set to null, the case the setters reject.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the builder's current values without copying, so the same builder can build again,
      // and later setter calls do not affect trips it already built.
      return new AutoValue_BookingTrip(
          this.routeCoordinates,
          this.id,
          this.canModify,
          this.canCancel,
          this.status,
          this.route,
          this.orderDate,
          this.pickupTime,
          this.arrivalTime,
          this.messageToDriver,
          this.contactInfo,
          this.options,
          this.price,
          this.vehicleStatus,
          this.isPreBooked,
          this.deliveryCompanyInformation,
          this.publicOrderId,
          this.customFields,
          this.canLeaveFeedback,
          this.paymentData,
          this.isPaymentReserved,
          this.rating,
          this.voucher,
          this.product);
    }
  }

}

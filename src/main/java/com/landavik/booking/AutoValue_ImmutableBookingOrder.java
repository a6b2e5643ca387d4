/*
 * Holds one booking order as an immutable value of 26 properties, together with a builder that
 * assembles and checks one. Callers fill a Builder through chained setters, or start from an
 * existing order through toBuilder, then call build. build checks that each of the 14 required
 * properties has been set and passes all values to the private constructor. A built order stores
 * the references it was given and returns them unchanged from its getters. equals, hashCode and
 * toString each walk every property in the same fixed order.
 */
package com.landavik.booking;

import com.landavik.api.entity.Promotion;
import com.landavik.fleet.Product;
import com.landavik.fleet.SubProduct;
import com.landavik.payment.Payment;
import com.landavik.vouchers.Voucher;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Value type behind ImmutableBookingOrder; fields are final and have no setters, so an instance
 * never changes which objects it refers to after construction.
 */
final class AutoValue_ImmutableBookingOrder extends ImmutableBookingOrder {

  /**
   * The three booleans and etaInSeconds are primitives here, so they can never be null on a built
   * order; the Builder tracks whether they were set by using boxed types instead.
   */
  private final boolean fixedPrice;
  private final boolean passengerOptionRequired;
  private final boolean preBooking;
  /**
   * Boxed and nullable, unlike the other numeric property, so an order can carry no passenger
   * option at all.
   */
  private final Integer passengerOption;
  private final String flightData;
  private final String messageToDriver;
  private final BookingLocation fromAddress;
  private final BookingLocation toAddress;
  private final BookingLocation viaAddress;
  private final BookingTime bookingTime;
  private final ContactInfo contactInfo;
  /**
   * Lists and maps are stored as passed in, with no copy, so their contents belong to whoever
   * created them.
   */
  private final List<String> selectedOrderAttributes;
  private final Map<Integer, String> requiredPaymentInfo;
  private final Payment selectedPayment;
  private final DateTime arrivalTime;
  private final DateTime pickupTime;
  private final BookingPrice bookingPrice;
  private final List<String> availableOrderAttributes;
  private final List<Promotion> promotions;
  private final String paymentVerificationNonce;
  private final Voucher selectedVoucher;
  private final UUID buildInstance;
  private final Product product;
  private final SubProduct subProduct;
  private final List<String> selectedOptions;
  private final int etaInSeconds;

  /**
   * Performs no null checks of its own; the non-null guarantee of the unannotated parameters comes
   * from the Builder setters and the checks in build, its only caller here. Parameters are
   * positional and several share a type (three BookingLocation, two DateTime, three List<String>),
   * so swapping two of them in a call would still compile but store values in the wrong fields.
   */
  private AutoValue_ImmutableBookingOrder(
      final boolean fixedPrice,
      final boolean passengerOptionRequired,
      final boolean isPreBooking,
      @Nullable final Integer passengerOption,
      @Nullable final String flightData,
      @Nullable final String messageToDriver,
      @Nullable final BookingLocation fromAddress,
      @Nullable final BookingLocation toAddress,
      @Nullable final BookingLocation viaAddress,
      final BookingTime bookingTime,
      final ContactInfo contactInfo,
      final List<String> selectedOrderAttributes,
      final Map<Integer, String> requiredPaymentInfo,
      final Payment selectedPayment,
      @Nullable final DateTime arrivalTime,
      @Nullable final DateTime pickupTime,
      final BookingPrice bookingPrice,
      final List<String> availableOrderAttributes,
      final List<Promotion> promotions,
      @Nullable final String paymentVerificationNonce,
      @Nullable final Voucher selectedVoucher,
      final UUID buildInstance,
      @Nullable final Product product,
      @Nullable final SubProduct subProduct,
      final List<String> selectedOptions,
      final int etaInSeconds) {
    this.fixedPrice = fixedPrice;
    this.passengerOptionRequired = passengerOptionRequired;
    // The parameter is named isPreBooking but it fills the preBooking field, which isPreBooking()
    // returns.
    this.preBooking = isPreBooking;
    this.passengerOption = passengerOption;
    this.flightData = flightData;
    this.messageToDriver = messageToDriver;
    this.fromAddress = fromAddress;
    this.toAddress = toAddress;
    this.viaAddress = viaAddress;
    this.bookingTime = bookingTime;
    this.contactInfo = contactInfo;
    this.selectedOrderAttributes = selectedOrderAttributes;
    this.requiredPaymentInfo = requiredPaymentInfo;
    this.selectedPayment = selectedPayment;
    this.arrivalTime = arrivalTime;
    this.pickupTime = pickupTime;
    this.bookingPrice = bookingPrice;
    this.availableOrderAttributes = availableOrderAttributes;
    this.promotions = promotions;
    this.paymentVerificationNonce = paymentVerificationNonce;
    this.selectedVoucher = selectedVoucher;
    this.buildInstance = buildInstance;
    this.product = product;
    this.subProduct = subProduct;
    this.selectedOptions = selectedOptions;
    this.etaInSeconds = etaInSeconds;
  }

  @Override
  public boolean isFixedPrice() {
    return fixedPrice;
  }

  @Override
  public boolean isPassengerOptionRequired() {
    return passengerOptionRequired;
  }

  @Override
  public boolean isPreBooking() {
    return preBooking;
  }

  @Override
  @Nullable
  public Integer getPassengerOption() {
    return passengerOption;
  }

  @Override
  @Nullable
  public String getFlightData() {
    return flightData;
  }

  @Override
  @Nullable
  public String getMessageToDriver() {
    return messageToDriver;
  }

  @Override
  @Nullable
  public BookingLocation getFromAddress() {
    return fromAddress;
  }

  @Override
  @Nullable
  public BookingLocation getToAddress() {
    return toAddress;
  }

  @Override
  @Nullable
  public BookingLocation getViaAddress() {
    return viaAddress;
  }

  /**
   * Marked non-null because build refuses to create an order without bookingTime and the setter
   * rejects null.
   */
  @Override
  @Nonnull
  public BookingTime getBookingTime() {
    return bookingTime;
  }

  @Override
  @Nonnull
  public ContactInfo getContactInfo() {
    return contactInfo;
  }

  /**
   * Returns the stored list itself, so a change made to it by any holder shows up in this order
   * and alters its equals and hashCode results.
   */
  @Override
  @Nonnull
  public List<String> getSelectedOrderAttributes() {
    return selectedOrderAttributes;
  }

  @Override
  @Nonnull
  public Map<Integer, String> getRequiredPaymentInfo() {
    return requiredPaymentInfo;
  }

  @Override
  @Nonnull
  public Payment getSelectedPayment() {
    return selectedPayment;
  }

  @Override
  @Nullable
  public DateTime getArrivalTime() {
    return arrivalTime;
  }

  @Override
  @Nullable
  public DateTime getPickupTime() {
    return pickupTime;
  }

  @Override
  @Nonnull
  public BookingPrice getBookingPrice() {
    return bookingPrice;
  }

  @Override
  @Nonnull
  public List<String> getAvailableOrderAttributes() {
    return availableOrderAttributes;
  }

  @Override
  @Nonnull
  public List<Promotion> getPromotions() {
    return promotions;
  }

  @Override
  @Nullable
  public String getPaymentVerificationNonce() {
    return paymentVerificationNonce;
  }

  @Override
  @Nullable
  public Voucher getSelectedVoucher() {
    return selectedVoucher;
  }

  /**
   * Read like any other property, but its value can only come through the protected
   * setBuildInstance or a copy made by toBuilder.
   */
  @Override
  @Nonnull
  public UUID getBuildInstance() {
    return buildInstance;
  }

  @Override
  @Nullable
  public Product getProduct() {
    return product;
  }

  @Override
  @Nullable
  public SubProduct getSubProduct() {
    return subProduct;
  }

  @Override
  @Nonnull
  public List<String> getSelectedOptions() {
    return selectedOptions;
  }

  @Override
  public int getEtaInSeconds() {
    return etaInSeconds;
  }

  @Override
  public String toString() {
    // Prints every property in field order, inside braces and prefixed with ImmutableBookingOrder
    // rather than this class name. String concatenation prints unset optional values as the text
    // null, e.g. a pre-booking with no flight shows "flightData=null".
    return "ImmutableBookingOrder{"
        + "fixedPrice=" + fixedPrice + ", "
        + "passengerOptionRequired=" + passengerOptionRequired + ", "
        + "preBooking=" + preBooking + ", "
        + "passengerOption=" + passengerOption + ", "
        + "flightData=" + flightData + ", "
        + "messageToDriver=" + messageToDriver + ", "
        + "fromAddress=" + fromAddress + ", "
        + "toAddress=" + toAddress + ", "
        + "viaAddress=" + viaAddress + ", "
        + "bookingTime=" + bookingTime + ", "
        + "contactInfo=" + contactInfo + ", "
        + "selectedOrderAttributes=" + selectedOrderAttributes + ", "
        + "requiredPaymentInfo=" + requiredPaymentInfo + ", "
        + "selectedPayment=" + selectedPayment + ", "
        + "arrivalTime=" + arrivalTime + ", "
        + "pickupTime=" + pickupTime + ", "
        + "bookingPrice=" + bookingPrice + ", "
        + "availableOrderAttributes=" + availableOrderAttributes + ", "
        + "promotions=" + promotions + ", "
        + "paymentVerificationNonce=" + paymentVerificationNonce + ", "
        + "selectedVoucher=" + selectedVoucher + ", "
        + "buildInstance=" + buildInstance + ", "
        + "product=" + product + ", "
        + "subProduct=" + subProduct + ", "
        + "selectedOptions=" + selectedOptions + ", "
        + "etaInSeconds=" + etaInSeconds
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    // Identity shortcut: an order always equals itself without comparing its 26 properties.
    if (o == this) {
      return true;
    }
    // Accepts any ImmutableBookingOrder, not only this class, and reads the other side through its
    // getters, so another implementation with the same values compares equal.
    if (o instanceof ImmutableBookingOrder) {
      ImmutableBookingOrder that = (ImmutableBookingOrder) o;
      // Nullable properties go through a null-safe ternary, where two nulls count as equal.
      // Required properties call equals directly, which relies on build having rejected nulls.
      // Lists compare element by element in order, so the same attributes in a different order
      // make two orders unequal. passengerOption is compared with equals rather than ==, so two
      // boxed Integers with the same value match even when they are different objects.
      return this.fixedPrice == that.isFixedPrice()
          && this.passengerOptionRequired == that.isPassengerOptionRequired()
          && this.preBooking == that.isPreBooking()
          && (this.passengerOption == null ? that.getPassengerOption() == null : this.passengerOption.equals(that.getPassengerOption()))
          && (this.flightData == null ? that.getFlightData() == null : this.flightData.equals(that.getFlightData()))
          && (this.messageToDriver == null ? that.getMessageToDriver() == null : this.messageToDriver.equals(that.getMessageToDriver()))
          && (this.fromAddress == null ? that.getFromAddress() == null : this.fromAddress.equals(that.getFromAddress()))
          && (this.toAddress == null ? that.getToAddress() == null : this.toAddress.equals(that.getToAddress()))
          && (this.viaAddress == null ? that.getViaAddress() == null : this.viaAddress.equals(that.getViaAddress()))
          && this.bookingTime.equals(that.getBookingTime())
          && this.contactInfo.equals(that.getContactInfo())
          && this.selectedOrderAttributes.equals(that.getSelectedOrderAttributes())
          && this.requiredPaymentInfo.equals(that.getRequiredPaymentInfo())
          && this.selectedPayment.equals(that.getSelectedPayment())
          && (this.arrivalTime == null ? that.getArrivalTime() == null : this.arrivalTime.equals(that.getArrivalTime()))
          && (this.pickupTime == null ? that.getPickupTime() == null : this.pickupTime.equals(that.getPickupTime()))
          && this.bookingPrice.equals(that.getBookingPrice())
          && this.availableOrderAttributes.equals(that.getAvailableOrderAttributes())
          && this.promotions.equals(that.getPromotions())
          && (this.paymentVerificationNonce == null ? that.getPaymentVerificationNonce() == null : this.paymentVerificationNonce.equals(that.getPaymentVerificationNonce()))
          && (this.selectedVoucher == null ? that.getSelectedVoucher() == null : this.selectedVoucher.equals(that.getSelectedVoucher()))
          && this.buildInstance.equals(that.getBuildInstance())
          && (this.product == null ? that.getProduct() == null : this.product.equals(that.getProduct()))
          && (this.subProduct == null ? that.getSubProduct() == null : this.subProduct.equals(that.getSubProduct()))
          && this.selectedOptions.equals(that.getSelectedOptions())
          && this.etaInSeconds == that.getEtaInSeconds();
    }
    // Reached for null or for any object that is not an ImmutableBookingOrder.
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the same properties equals compares, so equal orders get equal hashes; adding a
    // property to one method means adding it to the other. Each step multiplies the running value
    // by 1000003 and XORs in the next property's hash, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false. Worked case: h starts at 1 and becomes
    // 1000003 (0xF4243); with fixedPrice true, XOR with 1231 (0x4CF) gives 0xF468C, which is
    // 1001100.
    h ^= fixedPrice ? 1231 : 1237;
    h *= 1000003;
    h ^= passengerOptionRequired ? 1231 : 1237;
    h *= 1000003;
    h ^= preBooking ? 1231 : 1237;
    h *= 1000003;
    // Unset optional properties contribute 0, so an absent value and a value whose own hash is 0
    // mix in the same way.
    h ^= (passengerOption == null) ? 0 : passengerOption.hashCode();
    h *= 1000003;
    h ^= (flightData == null) ? 0 : flightData.hashCode();
    h *= 1000003;
    h ^= (messageToDriver == null) ? 0 : messageToDriver.hashCode();
    h *= 1000003;
    h ^= (fromAddress == null) ? 0 : fromAddress.hashCode();
    h *= 1000003;
    h ^= (toAddress == null) ? 0 : toAddress.hashCode();
    h *= 1000003;
    h ^= (viaAddress == null) ? 0 : viaAddress.hashCode();
    h *= 1000003;
    h ^= bookingTime.hashCode();
    h *= 1000003;
    h ^= contactInfo.hashCode();
    h *= 1000003;
    h ^= selectedOrderAttributes.hashCode();
    h *= 1000003;
    h ^= requiredPaymentInfo.hashCode();
    h *= 1000003;
    h ^= selectedPayment.hashCode();
    h *= 1000003;
    h ^= (arrivalTime == null) ? 0 : arrivalTime.hashCode();
    h *= 1000003;
    h ^= (pickupTime == null) ? 0 : pickupTime.hashCode();
    h *= 1000003;
    h ^= bookingPrice.hashCode();
    h *= 1000003;
    h ^= availableOrderAttributes.hashCode();
    h *= 1000003;
    h ^= promotions.hashCode();
    h *= 1000003;
    h ^= (paymentVerificationNonce == null) ? 0 : paymentVerificationNonce.hashCode();
    h *= 1000003;
    h ^= (selectedVoucher == null) ? 0 : selectedVoucher.hashCode();
    h *= 1000003;
    h ^= buildInstance.hashCode();
    h *= 1000003;
    h ^= (product == null) ? 0 : product.hashCode();
    h *= 1000003;
    h ^= (subProduct == null) ? 0 : subProduct.hashCode();
    h *= 1000003;
    h ^= selectedOptions.hashCode();
    h *= 1000003;
    // The int is XORed in directly, so an ETA of 0 leaves the running value as it stood after the
    // multiply.
    h ^= etaInSeconds;
    return h;
  }

  @Override
  public ImmutableBookingOrder.Builder toBuilder() {
    // Starts a Builder preloaded with every property of this order. Changing the builder does not
    // affect this order, but lists and maps are handed over by reference and end up shared with
    // any order built from it.
    return new Builder(this);
  }

  /**
   * Mirrors the order's properties, but uses Boolean and Integer where the order has primitives,
   * so null can mean "not set yet" and build can report it.
   */
  static final class Builder extends ImmutableBookingOrder.Builder {
    private Boolean fixedPrice;
    private Boolean passengerOptionRequired;
    private Boolean preBooking;
    private Integer passengerOption;
    private String flightData;
    private String messageToDriver;
    private BookingLocation fromAddress;
    private BookingLocation toAddress;
    private BookingLocation viaAddress;
    private BookingTime bookingTime;
    private ContactInfo contactInfo;
    private List<String> selectedOrderAttributes;
    private Map<Integer, String> requiredPaymentInfo;
    private Payment selectedPayment;
    private DateTime arrivalTime;
    private DateTime pickupTime;
    private BookingPrice bookingPrice;
    private List<String> availableOrderAttributes;
    private List<Promotion> promotions;
    private String paymentVerificationNonce;
    private Voucher selectedVoucher;
    private UUID buildInstance;
    private Product product;
    private SubProduct subProduct;
    private List<String> selectedOptions;
    private Integer etaInSeconds;

    /**
     * Every field starts null, so build fails until all 14 required properties, the three booleans
     * and etaInSeconds included, have been set.
     */
    Builder() {
    }

    /**
     * Copies every property from the source through its getters, boxing the primitives, so a
     * builder made this way passes build's checks without any further setter calls.
     */
    private Builder(ImmutableBookingOrder source) {
      this.fixedPrice = source.isFixedPrice();
      this.passengerOptionRequired = source.isPassengerOptionRequired();
      this.preBooking = source.isPreBooking();
      this.passengerOption = source.getPassengerOption();
      this.flightData = source.getFlightData();
      this.messageToDriver = source.getMessageToDriver();
      this.fromAddress = source.getFromAddress();
      this.toAddress = source.getToAddress();
      this.viaAddress = source.getViaAddress();
      this.bookingTime = source.getBookingTime();
      this.contactInfo = source.getContactInfo();
      this.selectedOrderAttributes = source.getSelectedOrderAttributes();
      this.requiredPaymentInfo = source.getRequiredPaymentInfo();
      this.selectedPayment = source.getSelectedPayment();
      this.arrivalTime = source.getArrivalTime();
      this.pickupTime = source.getPickupTime();
      this.bookingPrice = source.getBookingPrice();
      this.availableOrderAttributes = source.getAvailableOrderAttributes();
      this.promotions = source.getPromotions();
      this.paymentVerificationNonce = source.getPaymentVerificationNonce();
      this.selectedVoucher = source.getSelectedVoucher();
      this.buildInstance = source.getBuildInstance();
      this.product = source.getProduct();
      this.subProduct = source.getSubProduct();
      this.selectedOptions = source.getSelectedOptions();
      this.etaInSeconds = source.getEtaInSeconds();
    }

    @Override
    public ImmutableBookingOrder.Builder setFixedPrice(final boolean fixedPrice) {
      // Auto-boxes the argument, so after this call fixedPrice counts as set for build, whether
      // true or false.
      this.fixedPrice = fixedPrice;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setPassengerOptionRequired(final boolean passengerOptionRequired) {
      this.passengerOptionRequired = passengerOptionRequired;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setPreBooking(final boolean preBooking) {
      this.preBooking = preBooking;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setPassengerOption(@Nullable final Integer passengerOption) {
      // Optional property: null is accepted and stores no option, clearing any value copied in by
      // toBuilder.
      this.passengerOption = passengerOption;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setFlightData(@Nullable final String flightData) {
      this.flightData = flightData;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setMessageToDriver(@Nullable final String messageToDriver) {
      this.messageToDriver = messageToDriver;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setFromAddress(@Nullable final BookingLocation fromAddress) {
      this.fromAddress = fromAddress;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setToAddress(@Nullable final BookingLocation toAddress) {
      this.toAddress = toAddress;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setViaAddress(@Nullable final BookingLocation viaAddress) {
      this.viaAddress = viaAddress;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setBookingTime(final BookingTime bookingTime) {
      // Required properties fail fast here with "Null bookingTime" and the like, so the stack
      // trace points at the caller passing null rather than at a later build.
      if (bookingTime == null) {
        throw new NullPointerException("Null bookingTime");
      }
      this.bookingTime = bookingTime;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setContactInfo(final ContactInfo contactInfo) {
      if (contactInfo == null) {
        throw new NullPointerException("Null contactInfo");
      }
      this.contactInfo = contactInfo;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setSelectedOrderAttributes(final List<String> selectedOrderAttributes) {
      if (selectedOrderAttributes == null) {
        throw new NullPointerException("Null selectedOrderAttributes");
      }
      this.selectedOrderAttributes = selectedOrderAttributes;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setRequiredPaymentInfo(final Map<Integer, String> requiredPaymentInfo) {
      if (requiredPaymentInfo == null) {
        throw new NullPointerException("Null requiredPaymentInfo");
      }
      this.requiredPaymentInfo = requiredPaymentInfo;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setSelectedPayment(final Payment selectedPayment) {
      if (selectedPayment == null) {
        throw new NullPointerException("Null selectedPayment");
      }
      this.selectedPayment = selectedPayment;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setArrivalTime(@Nullable final DateTime arrivalTime) {
      this.arrivalTime = arrivalTime;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setPickupTime(@Nullable final DateTime pickupTime) {
      this.pickupTime = pickupTime;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setBookingPrice(final BookingPrice bookingPrice) {
      if (bookingPrice == null) {
        throw new NullPointerException("Null bookingPrice");
      }
      this.bookingPrice = bookingPrice;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setAvailableOrderAttributes(final List<String> availableOrderAttributes) {
      if (availableOrderAttributes == null) {
        throw new NullPointerException("Null availableOrderAttributes");
      }
      this.availableOrderAttributes = availableOrderAttributes;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setPromotions(final List<Promotion> promotions) {
      if (promotions == null) {
        throw new NullPointerException("Null promotions");
      }
      this.promotions = promotions;
      return this;
    }

    /**
     * Nullable, like the other properties that build does not check; passing null clears a
     * previously set nonce.
     */
    @Override
    public ImmutableBookingOrder.Builder setPaymentVerificationNonce(@Nullable final String paymentVerificationNonce) {
      this.paymentVerificationNonce = paymentVerificationNonce;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setSelectedVoucher(@Nullable final Voucher selectedVoucher) {
      this.selectedVoucher = selectedVoucher;
      return this;
    }

    /**
     * Protected, unlike the other setters, so only code in this package or a subclass of the
     * builder can supply buildInstance, which build still requires.
     */
    @Override
    protected ImmutableBookingOrder.Builder setBuildInstance(final UUID buildInstance) {
      if (buildInstance == null) {
        throw new NullPointerException("Null buildInstance");
      }
      this.buildInstance = buildInstance;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setProduct(@Nullable final Product product) {
      this.product = product;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setSubProduct(@Nullable final SubProduct subProduct) {
      this.subProduct = subProduct;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setSelectedOptions(final List<String> selectedOptions) {
      if (selectedOptions == null) {
        throw new NullPointerException("Null selectedOptions");
      }
      this.selectedOptions = selectedOptions;
      return this;
    }

    @Override
    public ImmutableBookingOrder.Builder setEtaInSeconds(final int etaInSeconds) {
      // Boxed on assignment; any int, including 0 or a negative value, marks etaInSeconds as set,
      // since build only checks for null.
      this.etaInSeconds = etaInSeconds;
      return this;
    }

    @Override
    public ImmutableBookingOrder build() {
      // Collects the names of all unset required properties in one pass, each preceded by a space,
      // so a single exception lists every gap. Example: a builder where only bookingTime and
      // contactInfo are unset fails with "Missing required properties: bookingTime contactInfo".
      // The 12 nullable properties are not checked.
      String missing = "";
      if (this.fixedPrice == null) {
        missing += " fixedPrice";
      }
      if (this.passengerOptionRequired == null) {
        missing += " passengerOptionRequired";
      }
      if (this.preBooking == null) {
        missing += " preBooking";
      }
      if (this.bookingTime == null) {
        missing += " bookingTime";
      }
      if (this.contactInfo == null) {
        missing += " contactInfo";
      }
      if (this.selectedOrderAttributes == null) {
        missing += " selectedOrderAttributes";
      }
      if (this.requiredPaymentInfo == null) {
        missing += " requiredPaymentInfo";
      }
      if (this.selectedPayment == null) {
        missing += " selectedPayment";
      }
      if (this.bookingPrice == null) {
        missing += " bookingPrice";
      }
      if (this.availableOrderAttributes == null) {
        missing += " availableOrderAttributes";
      }
      if (this.promotions == null) {
        missing += " promotions";
      }
      if (this.buildInstance == null) {
        missing += " buildInstance";
      }
      if (this.selectedOptions == null) {
        missing += " selectedOptions";
      }
      if (this.etaInSeconds == null) {
        missing += " etaInSeconds";
      }
      // Thrown only after every check has run, so the message covers all gaps at once rather than
      // just the first.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes the Boolean and Integer fields into the constructor's primitive parameters; the
      // checks above keep this from throwing a NullPointerException. Fields are not reset, so the
      // builder can build again, and orders built from it share the same list and map objects. The
      // argument order must match the constructor's parameter order.
      return new AutoValue_ImmutableBookingOrder(
          this.fixedPrice,
          this.passengerOptionRequired,
          this.preBooking,
          this.passengerOption,
          this.flightData,
          this.messageToDriver,
          this.fromAddress,
          this.toAddress,
          this.viaAddress,
          this.bookingTime,
          this.contactInfo,
          this.selectedOrderAttributes,
          this.requiredPaymentInfo,
          this.selectedPayment,
          this.arrivalTime,
          this.pickupTime,
          this.bookingPrice,
          this.availableOrderAttributes,
          this.promotions,
          this.paymentVerificationNonce,
          this.selectedVoucher,
          this.buildInstance,
          this.product,
          this.subProduct,
          this.selectedOptions,
          this.etaInSeconds);
    }
  }

}

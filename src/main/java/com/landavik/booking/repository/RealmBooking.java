/*
 * Stores a booking in Realm and rebuilds it. The model constructor flattens a Booking into plain
 * columns and child Realm objects, and toBooking reverses that mapping into a BookingTrip. Joda
 * date-times are stored as java.util.Date instants, and the pickup time's zone ID goes in its own
 * column so that all three dates can be put back into that zone when read. The route endpoints,
 * attributes, delivery company, payment, vehicle state, voucher and product each map to child
 * objects, and several of these receive the booking id when built. Both conversion methods read
 * and write columns only through the realmGet$/realmSet$ accessors of the proxy interface.
 */
package com.landavik.booking.repository;

import com.landavik.api.entity.DeliveryCompanyInformation;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.CustomField;
import com.landavik.booking.ImmutableDeliveryCompany;
import com.landavik.booking.ImmutableTripOptions;
import com.landavik.booking.ImmutableTripPrice;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.ImmutableTripVehicleStatus;
import com.landavik.booking.TripContactInfo;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.models.DriverModel;
import com.landavik.booking.models.OrderOption;
import com.landavik.booking.models.TripProduct;
import com.landavik.booking.trip.TripAttribute;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.booking.dialog.PhoneNumbersHelper;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.nullability.Nullability;
import com.landavik.payment.Payment;
import com.landavik.vouchers.repositoty.RealmVoucher;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_landavik_booking_repository_RealmBookingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Realm entity for one booking; the proxy interface supplies the accessor contract that the
 * overrides below fulfil.
 */
public class RealmBooking extends RealmObject
        implements com_landavik_booking_repository_RealmBookingRealmProxyInterface {

    /**
     * Copied from the trip's TripId and also passed to the delivery company, payment and vehicle
     * child objects, which tie them to this booking.
     */
    @PrimaryKey
    public String id;
    public String comment;
    public String firstName;
    public String lastName;
    public String mobilePhoneNumber;
    /**
     * The three Date columns hold bare instants with no zone; the zone is restored from
     * dateTimeZoneID in toBooking.
     */
    public Date orderDate;
    public Date pickupTime;
    public Date destinationTime;
    public Double price;
    public Double basePriceExcludingPrice;
    public Double discountAmount;
    public Double feeAmount;
    public String priceType;
    public String currency;
    /**
     * Holds the TripStatus constant name; toBooking rebuilds the status from it together with
     * isPreBooked.
     */
    public String status;
    public RealmAddress fromAddress;
    public RealmAddress toAddress;
    public RealmAddress viaAddress;
    public RealmList<RealmOrderAttribute> orderAttributes;
    public RealmList<RealmDeliveryCompanyInfo> deliveryCompanyInformation;
    /**
     * Custom fields serialised to a JSON string by RealmCustomFields and parsed back by the same
     * helper.
     */
    public String fieldList;
    public BookingPayment paymentType;
    /**
     * Nullable so that a booking with no rating keeps null instead of a number.
     */
    @Nullable
    public Integer rating;
    public Boolean canModify;
    public Boolean canCancel;
    public Boolean canLeaveFeedback;
    public RealmVehicleInfo vehicleInfo;
    public String publicOrderId;
    /**
     * Filled only when the booking has a pickup time, so it can be null even when orderDate or
     * destinationTime are set.
     */
    public String dateTimeZoneID;
    public RealmVoucher voucher;
    RealmProduct product;

    /**
     * Primitive flags default to false on an object made by the no-argument constructor.
     */
    boolean isPreBooked;
    boolean isPaymentReserved;

    /**
     * No-argument constructor that Realm uses to create instances; when the instance is a managed
     * proxy, its object context is injected before any field is touched.
     */
    public RealmBooking() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies every part of the trip model into columns; the context injection must run first so
     * that the setters below reach the managed object when this is a proxy.
     */
    public RealmBooking(@Nonnull Booking tripModel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(tripModel.id().getId());
        realmSet$status(tripModel.status().name());
        realmSet$canModify(tripModel.canModify());
        realmSet$canCancel(tripModel.canCancel());
        realmSet$canLeaveFeedback(tripModel.canLeaveFeedback());
        realmSet$publicOrderId(tripModel.publicOrderId());
        // Each route endpoint that is present must be a StreetLocationAddress for the cast to
        // succeed; a missing endpoint is stored as null and comes back as StreetLocation.EMPTY.
        realmSet$fromAddress(tripModel.route().hasFrom() ? new RealmAddress(
                ((StreetLocationAddress) tripModel.route().getFrom()).getAddress()) : null);
        realmSet$toAddress(tripModel.route().hasTo() ? new RealmAddress(
                ((StreetLocationAddress) tripModel.route().getTo()).getAddress()) : null);
        realmSet$viaAddress(tripModel.route().hasVia() ? new RealmAddress(
                ((StreetLocationAddress) tripModel.route().getVia()).getAddress()) : null);
        // A null date leaves its column unset rather than being stored, so toBooking sees null and
        // passes null on.
        if (tripModel.orderDate() != null)
            realmSet$orderDate(new Date(tripModel.orderDate().getMillis()));
        if (tripModel.arrivalTime() != null)
            realmSet$destinationTime(new Date(tripModel.arrivalTime().getMillis()));
        // The zone is taken only from the pickup time, because Date keeps no zone; e.g. a pickup
        // at 10:00 in Europe/Stockholm is stored as its UTC instant plus the ID
        // "Europe/Stockholm".
        if (tripModel.pickupTime() != null) {
            realmSet$pickupTime(new Date(tripModel.pickupTime().getMillis()));
            realmSet$dateTimeZoneID(tripModel.pickupTime().getZone().getID());
        }
        realmSet$rating(tripModel.rating());
        realmSet$comment(tripModel.messageToDriver());
        realmSet$firstName(tripModel.contactInfo().getFirstName());
        realmSet$lastName(tripModel.contactInfo().getLastName());
        // The phone number is stored in E.164 form, and toBooking parses it back with the same
        // helper class.
        realmSet$mobilePhoneNumber(PhoneNumbersHelper.formatPhoneNumberAsE164(tripModel.contactInfo().getPhoneNumber()));

        // A new list is set before adding, so the loop always appends to an empty list even on an
        // object reused by Realm.
        realmSet$orderAttributes(new RealmList<>());
        for (String orderAttribute : tripModel.options().getTripAttributesAsString()) {
            realmGet$orderAttributes().add(new RealmOrderAttribute(orderAttribute));
        }
        // Exactly one company entry is stored, keyed by the booking id; toBooking later reads
        // index 0 of this list.
        RealmDeliveryCompanyInfo deliveryCompanyInfo = new RealmDeliveryCompanyInfo(realmGet$id(), tripModel.deliveryCompanyInformation());
        realmSet$deliveryCompanyInformation(new RealmList<>(deliveryCompanyInfo));
        // The six price parts are stored as separate columns and put back together in the same
        // argument order into ImmutableTripPrice.
        realmSet$priceType(tripModel.price().getPriceType());
        realmSet$price(tripModel.price().getPrice());
        realmSet$currency(tripModel.price().getCurrency());
        realmSet$basePriceExcludingPrice(tripModel.price().getBasePriceExcludingProduct());
        realmSet$feeAmount(tripModel.price().getFeeAmount());
        realmSet$discountAmount(tripModel.price().getDiscount());
        Payment paymentData = tripModel.paymentData();
        // Payment and vehicle info receive the booking id together with their data, like the
        // delivery company entry.
        realmSet$paymentType(new BookingPayment(realmGet$id(), paymentData));
        realmSet$vehicleInfo(new RealmVehicleInfo(realmGet$id(), tripModel.vehicleId(), tripModel.vehicleStatus()));
        realmSet$fieldList(RealmCustomFields.toJson(tripModel.customFields()));
        realmSet$isPreBooked(tripModel.isPreBooked());
        realmSet$isPaymentReserved(tripModel.isPaymentReserved());

        // The voucher column is written only when one is present; otherwise it stays null and
        // toBooking passes null to the builder.
        if (tripModel.hasVoucher()) {
            //noinspection ConstantConditions
            realmSet$voucher(new RealmVoucher(tripModel.voucher()));
        }

        // Product data is copied only when the trip has one; a missing product or sub-product
        // becomes a null reference while the options list is always created, possibly empty.
        TripProduct tripProduct = tripModel.product();
        if (tripProduct != null) {
            RealmOrderProduct realmOrderProduct = tripProduct.getProduct() != null ? new RealmOrderProduct(tripProduct.getProduct().getId(), tripProduct.getProduct().getPrice()) : null;
            RealmOrderSubProduct realmOrderSubProduct = tripProduct.getSubProduct() != null ? new RealmOrderSubProduct(tripProduct.getSubProduct().getId(), tripProduct.getSubProduct().getPrice()) : null;
            RealmList<RealmOrderOption> realmOrderOptions = new RealmList<>();
            for (OrderOption orderOption : tripProduct.getOptions()) {
                realmOrderOptions.add(new RealmOrderOption(orderOption.getId(), orderOption.getPrice()));
            }
            realmSet$product(new RealmProduct(realmOrderProduct, realmOrderSubProduct, realmOrderOptions));
        }
    }

    /**
     * Rebuilds an immutable booking from the stored columns, reversing each conversion the model
     * constructor made.
     */
    Booking toBooking() {
        List<TripAttribute> tripAttributes = new ArrayList<>();
        // The raw RealmList from the accessor is cast to its element type so the loop gets typed
        // elements.
        for (RealmOrderAttribute realmOrderAttribute : (RealmList<RealmOrderAttribute>) realmGet$orderAttributes()) {
            // Each stored string must match a TripAttribute constant name exactly for valueOf to
            // accept it.
            tripAttributes.add(TripAttribute.valueOf(realmOrderAttribute.realmGet$attribute()));
        }

        List<DeliveryCompany> deliveryCompanies = new ArrayList<>();
        // Every stored company is converted, but only the first one is handed to the builder
        // below.
        for (RealmDeliveryCompanyInfo company : (RealmList<RealmDeliveryCompanyInfo>) realmGet$deliveryCompanyInformation()) {
            DeliveryCompanyInformation deliveryCompanyInformation = new DeliveryCompanyInformation(
                    company.realmGet$identifier(),
                    company.realmGet$name(),
                    company.realmGet$phoneNr(),
                    company.realmGet$status(),
                    company.realmGet$vehicleId(),
                    company.realmGet$shortName(),
                    company.realmGet$color(),
                    getDriverFromRealm(company),
                    company.realmGet$registrationNumber(),
                    company.realmGet$vehicleManufacturer(),
                    company.realmGet$vehicleModel());
            deliveryCompanies.add(new ImmutableDeliveryCompany(deliveryCompanyInformation));
        }

        // Reads vehicleInfo without a null check; the model constructor always sets it.
        Coordinate vehicleCoordinate = Coordinate.create(realmGet$vehicleInfo().realmGet$latitude(), realmGet$vehicleInfo().realmGet$longitude());
        List<CustomField> customFields = RealmCustomFields.fromJson(realmGet$fieldList());
        ImmutableTripRoute route = ImmutableTripRoute.create(
                realmGet$fromAddress() == null ? StreetLocation.EMPTY : StreetLocationAddress.create(realmGet$fromAddress().toAddress()),
                realmGet$toAddress() == null ? StreetLocation.EMPTY : StreetLocationAddress.create(realmGet$toAddress().toAddress()),
                realmGet$viaAddress() == null ? StreetLocation.EMPTY : StreetLocationAddress.create(realmGet$viaAddress().toAddress()));
        // Joda returns the default zone for a null ID, so a booking stored without a pickup time
        // reads its order and arrival dates in the device's default zone.
        DateTimeZone dateTimeZoneID = DateTimeZone.forID(realmGet$dateTimeZoneID());
        // The stored instant is shifted into the saved zone without changing the moment; e.g.
        // 08:00 UTC becomes 10:00 in a zone two hours ahead.
        DateTime tripPickupTime = realmGet$pickupTime() != null ? new DateTime(realmGet$pickupTime()).withZone(dateTimeZoneID) : null;

        TripProduct tripProduct = null;
        if (realmGet$product() != null) {
            tripProduct = realmGet$product().toTripProduct();
        }

        // The status takes isPreBooked as well as the stored name, a null ETA becomes -1, and the
        // delivery company is element 0, which the model constructor always writes.
        return BookingTrip.builder()
                .setId(TripId.create(realmGet$id()))
                .setCanModify(realmGet$canModify())
                .setCanCancel(realmGet$canCancel())
                .setRating(realmGet$rating())
                .setCanLeaveFeedback(realmGet$canLeaveFeedback())
                .setStatus(TripStatus.fromStatus(realmGet$status(), realmGet$isPreBooked()))
                .setRoute(route)
                .setOrderDate(realmGet$orderDate() != null ? new DateTime(realmGet$orderDate()).withZone(dateTimeZoneID) : null)
                .setArrivalTime(realmGet$destinationTime() != null ? new DateTime(realmGet$destinationTime()).withZone(dateTimeZoneID) : null)
                .setPickupTime(tripPickupTime)
                .setMessageToDriver(realmGet$comment())
                .setContactInfo(TripContactInfo.create(realmGet$firstName(), realmGet$lastName(), PhoneNumbersHelper.parsePhoneNumber(realmGet$mobilePhoneNumber())))
                .setOptions(new ImmutableTripOptions(tripAttributes))
                .setPrice(new ImmutableTripPrice(realmGet$priceType(), realmGet$price(), realmGet$currency(), realmGet$basePriceExcludingPrice(), realmGet$discountAmount(), realmGet$feeAmount()))
                .setVehicleStatus(ImmutableTripVehicleStatus.create(vehicleCoordinate, Nullability.valueOrDefault(realmGet$vehicleInfo().realmGet$eta(), Integer.valueOf(-1)).intValue()))
                .setDeliveryCompanyInformation(deliveryCompanies.get(0))
                .setIsPreBooked(realmGet$isPreBooked())
                .setCustomFields(customFields)
                .setPaymentData(realmGet$paymentType().toPaymentData())
                .setPublicOrderId(realmGet$publicOrderId())
                .setIsPaymentReserved(realmGet$isPaymentReserved())
                .setVoucher(realmGet$voucher() != null ? realmGet$voucher().toVoucher() : null)
                .setProduct(tripProduct)
                .build();
    }

    /**
     * Returns null when no driver was stored; otherwise builds the model from the stored rating
     * and driver id in that argument order.
     */
    private DriverModel getDriverFromRealm(RealmDeliveryCompanyInfo info) {
        if (info.realmGet$realmDriver() != null) {
            return new DriverModel(info.realmGet$realmDriver().realmGet$rating(), info.realmGet$realmDriver().realmGet$driverId());
        }
        return null;
    }

    /**
     * The accessors below only get and set fields; on a managed proxy these overrides are what
     * Realm intercepts, so code in this class uses them instead of the fields.
     */
    @Override
    public Double realmGet$basePriceExcludingPrice() {
        return basePriceExcludingPrice;
    }

    @Override
    public Boolean realmGet$canCancel() {
        return canCancel;
    }

    @Override
    public Boolean realmGet$canLeaveFeedback() {
        return canLeaveFeedback;
    }

    @Override
    public Boolean realmGet$canModify() {
        return canModify;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$dateTimeZoneID() {
        return dateTimeZoneID;
    }

    /**
     * Returns a raw RealmList, which is why toBooking casts the result before iterating.
     */
    @Override
    public RealmList realmGet$deliveryCompanyInformation() {
        return deliveryCompanyInformation;
    }

    @Override
    public Date realmGet$destinationTime() {
        return destinationTime;
    }

    @Override
    public Double realmGet$discountAmount() {
        return discountAmount;
    }

    @Override
    public Double realmGet$feeAmount() {
        return feeAmount;
    }

    @Override
    public String realmGet$fieldList() {
        return fieldList;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public RealmAddress realmGet$fromAddress() {
        return fromAddress;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    /**
     * Primitive boolean, so it never returns null, unlike the boxed Boolean flags above.
     */
    @Override
    public boolean realmGet$isPaymentReserved() {
        return isPaymentReserved;
    }

    @Override
    public boolean realmGet$isPreBooked() {
        return isPreBooked;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$mobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    @Override
    public RealmList realmGet$orderAttributes() {
        return orderAttributes;
    }

    @Override
    public Date realmGet$orderDate() {
        return orderDate;
    }

    @Override
    public BookingPayment realmGet$paymentType() {
        return paymentType;
    }

    @Override
    public Date realmGet$pickupTime() {
        return pickupTime;
    }

    @Override
    public Double realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$priceType() {
        return priceType;
    }

    @Override
    public RealmProduct realmGet$product() {
        return product;
    }

    @Override
    public String realmGet$publicOrderId() {
        return publicOrderId;
    }

    @Override
    public Integer realmGet$rating() {
        return rating;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public RealmAddress realmGet$toAddress() {
        return toAddress;
    }

    @Override
    public RealmVehicleInfo realmGet$vehicleInfo() {
        return vehicleInfo;
    }

    @Override
    public RealmAddress realmGet$viaAddress() {
        return viaAddress;
    }

    @Override
    public RealmVoucher realmGet$voucher() {
        return voucher;
    }

    /**
     * The setters only assign; the model constructor calls them for every column it writes.
     */
    @Override
    public void realmSet$basePriceExcludingPrice(Double basePriceExcludingPrice) {
        this.basePriceExcludingPrice = basePriceExcludingPrice;
    }

    @Override
    public void realmSet$canCancel(Boolean canCancel) {
        this.canCancel = canCancel;
    }

    @Override
    public void realmSet$canLeaveFeedback(Boolean canLeaveFeedback) {
        this.canLeaveFeedback = canLeaveFeedback;
    }

    @Override
    public void realmSet$canModify(Boolean canModify) {
        this.canModify = canModify;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$dateTimeZoneID(String dateTimeZoneID) {
        this.dateTimeZoneID = dateTimeZoneID;
    }

    @Override
    public void realmSet$deliveryCompanyInformation(RealmList deliveryCompanyInformation) {
        this.deliveryCompanyInformation = deliveryCompanyInformation;
    }

    @Override
    public void realmSet$destinationTime(Date destinationTime) {
        this.destinationTime = destinationTime;
    }

    @Override
    public void realmSet$discountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    @Override
    public void realmSet$feeAmount(Double feeAmount) {
        this.feeAmount = feeAmount;
    }

    @Override
    public void realmSet$fieldList(String fieldList) {
        this.fieldList = fieldList;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$fromAddress(RealmAddress fromAddress) {
        this.fromAddress = fromAddress;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isPaymentReserved(boolean isPaymentReserved) {
        this.isPaymentReserved = isPaymentReserved;
    }

    @Override
    public void realmSet$isPreBooked(boolean isPreBooked) {
        this.isPreBooked = isPreBooked;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$mobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    @Override
    public void realmSet$orderAttributes(RealmList orderAttributes) {
        this.orderAttributes = orderAttributes;
    }

    @Override
    public void realmSet$orderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    @Override
    public void realmSet$paymentType(BookingPayment paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public void realmSet$pickupTime(Date pickupTime) {
        this.pickupTime = pickupTime;
    }

    @Override
    public void realmSet$price(Double price) {
        this.price = price;
    }

    @Override
    public void realmSet$priceType(String priceType) {
        this.priceType = priceType;
    }

    @Override
    public void realmSet$product(RealmProduct product) {
        this.product = product;
    }

    @Override
    public void realmSet$publicOrderId(String publicOrderId) {
        this.publicOrderId = publicOrderId;
    }

    @Override
    public void realmSet$rating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$toAddress(RealmAddress toAddress) {
        this.toAddress = toAddress;
    }

    @Override
    public void realmSet$vehicleInfo(RealmVehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    @Override
    public void realmSet$viaAddress(RealmAddress viaAddress) {
        this.viaAddress = viaAddress;
    }

    /**
     * Accepts null, which is the state a booking without a voucher keeps.
     */
    @Override
    public void realmSet$voucher(RealmVoucher voucher) {
        this.voucher = voucher;
    }
}

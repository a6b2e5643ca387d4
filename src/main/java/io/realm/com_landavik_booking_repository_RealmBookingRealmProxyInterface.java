/*
 * Declares a realmGet$ and realmSet$ pair for every stored field of a booking, so each field is
 * read and written through its own accessor. Scalars are Strings, Dates and boxed Double, Integer
 * and Boolean values, all of which can hold null; only isPreBooked and isPaymentReserved are
 * primitive booleans. Related rows are reached either by single links (addresses, payment,
 * vehicle, voucher, product) or by RealmLists (order attributes, delivery companies).
 */
package io.realm;

import com.landavik.booking.repository.BookingPayment;
import com.landavik.booking.repository.RealmAddress;
import com.landavik.booking.repository.RealmDeliveryCompanyInfo;
import com.landavik.booking.repository.RealmOrderAttribute;
import com.landavik.booking.repository.RealmProduct;
import com.landavik.booking.repository.RealmVehicleInfo;
import com.landavik.vouchers.repositoty.RealmVoucher;

import java.util.Date;

/**
 * Accessors for a stored booking; list fields are RealmLists of linked rows, and a setter
 * replaces the whole stored list.
 */
public interface com_landavik_booking_repository_RealmBookingRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$mobilePhoneNumber();
    public void realmSet$mobilePhoneNumber(String value);
    /**
     * A java.util.Date holds only an instant, so the zone in which the booking's times should be
     * shown is kept apart, in dateTimeZoneID.
     */
    public Date realmGet$orderDate();
    public void realmSet$orderDate(Date value);
    public Date realmGet$pickupTime();
    public void realmSet$pickupTime(Date value);
    public Date realmGet$destinationTime();
    public void realmSet$destinationTime(Date value);
    /**
     * Money amounts are boxed Double, so each may be null when absent, unlike RealmOrderOption's
     * primitive price; callers that unbox must check for null first.
     */
    public Double realmGet$price();
    public void realmSet$price(Double value);
    public Double realmGet$basePriceExcludingPrice();
    public void realmSet$basePriceExcludingPrice(Double value);
    public Double realmGet$discountAmount();
    public void realmSet$discountAmount(Double value);
    public Double realmGet$feeAmount();
    public void realmSet$feeAmount(Double value);
    /**
     * Price type, currency and status are plain Strings, so any allowed set of values is enforced
     * by the code that reads them and not by this storage.
     */
    public String realmGet$priceType();
    public void realmSet$priceType(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * Each of the three addresses is a single link to its own RealmAddress row and may be null, as
     * the via address often is when there is no stop.
     */
    public RealmAddress realmGet$fromAddress();
    public void realmSet$fromAddress(RealmAddress value);
    public RealmAddress realmGet$toAddress();
    public void realmSet$toAddress(RealmAddress value);
    public RealmAddress realmGet$viaAddress();
    public void realmSet$viaAddress(RealmAddress value);
    public RealmList<RealmOrderAttribute> realmGet$orderAttributes();
    public void realmSet$orderAttributes(RealmList<RealmOrderAttribute> value);
    public RealmList<RealmDeliveryCompanyInfo> realmGet$deliveryCompanyInformation();
    public void realmSet$deliveryCompanyInformation(RealmList<RealmDeliveryCompanyInfo> value);
    /**
     * Stored as one String, not as a RealmList like the two fields above it.
     */
    public String realmGet$fieldList();
    public void realmSet$fieldList(String value);
    public BookingPayment realmGet$paymentType();
    public void realmSet$paymentType(BookingPayment value);
    /**
     * Rating and the three permission flags below are boxed, so null stays distinct from 0 or
     * false.
     */
    public Integer realmGet$rating();
    public void realmSet$rating(Integer value);
    public Boolean realmGet$canModify();
    public void realmSet$canModify(Boolean value);
    public Boolean realmGet$canCancel();
    public void realmSet$canCancel(Boolean value);
    public Boolean realmGet$canLeaveFeedback();
    public void realmSet$canLeaveFeedback(Boolean value);
    public RealmVehicleInfo realmGet$vehicleInfo();
    public void realmSet$vehicleInfo(RealmVehicleInfo value);
    public String realmGet$publicOrderId();
    public void realmSet$publicOrderId(String value);
    public String realmGet$dateTimeZoneID();
    public void realmSet$dateTimeZoneID(String value);
    public RealmVoucher realmGet$voucher();
    public void realmSet$voucher(RealmVoucher value);
    public RealmProduct realmGet$product();
    public void realmSet$product(RealmProduct value);
    /**
     * Primitive, so these two flags can never be null and read false on a row where they were
     * never set.
     */
    public boolean realmGet$isPreBooked();
    public void realmSet$isPreBooked(boolean value);
    public boolean realmGet$isPaymentReserved();
    public void realmSet$isPaymentReserved(boolean value);
}

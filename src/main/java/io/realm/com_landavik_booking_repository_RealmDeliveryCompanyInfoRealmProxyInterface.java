/*
 * Declares getter and setter pairs for one delivery company row: its bookingId, identity and
 * contact fields, vehicle fields and a single driver link. Every field except realmDriver is a
 * String, so colour, phone number and registration are all kept as text. Booking rows reach these
 * rows through their deliveryCompanyInformation list.
 */
package io.realm;

import com.landavik.booking.repository.RealmDriver;

/**
 * Accessors for the delivery company row of a booking; realmDriver is a single link that may be null.
 */
public interface com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxyInterface {
    /**
     * Kept as a plain String beside the list link from the booking; writing one of them does not
     * change the other.
     */
    public String realmGet$bookingId();
    public void realmSet$bookingId(String value);
    public String realmGet$identifier();
    public void realmSet$identifier(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$phoneNr();
    public void realmSet$phoneNr(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$vehicleId();
    public void realmSet$vehicleId(String value);
    public String realmGet$shortName();
    public void realmSet$shortName(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public RealmDriver realmGet$realmDriver();
    public void realmSet$realmDriver(RealmDriver value);
    public String realmGet$registrationNumber();
    public void realmSet$registrationNumber(String value);
    public String realmGet$vehicleManufacturer();
    public void realmSet$vehicleManufacturer(String value);
    public String realmGet$vehicleModel();
    public void realmSet$vehicleModel(String value);
}

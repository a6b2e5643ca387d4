/*
 * Stores the delivery company details of one booking as a Realm entity, keyed by the booking's id.
 * The constructor copies the company's identity, contact, vehicle and optional driver data from a
 * DeliveryCompany model, and RealmBooking reads the columns back through the getters to build a
 * DeliveryCompanyInformation.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.DeliveryCompany;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import javax.annotation.Nonnull;

/**
 * Realm entity holding one delivery company snapshot per booking; every column is reached through
 * the proxy accessors.
 */
public class RealmDeliveryCompanyInfo extends RealmObject
        implements com_landavik_booking_repository_RealmDeliveryCompanyInfoRealmProxyInterface {

    /**
     * Primary key is the owning booking's id rather than a company id, so each booking id maps to
     * at most one stored company.
     */
    @PrimaryKey
    String bookingId;
    /**
     * Holds the company's own id as taken from DeliveryCompany.id().
     */
    String identifier;
    String name;
    String phoneNr;
    String status;
    String vehicleId;
    String shortName;
    String color;
    /**
     * Null when the company had no driver; RealmBooking then passes a null driver on.
     */
    RealmDriver realmDriver;
    String registrationNumber;
    String vehicleManufacturer;
    String vehicleModel;

    /**
     * No-argument constructor used by Realm; when the instance is a managed proxy, its context is
     * injected first.
     */
    public RealmDeliveryCompanyInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies a company model into columns; both arguments are expected to be non-null.
     */
    RealmDeliveryCompanyInfo(@Nonnull String bookingId, @Nonnull DeliveryCompany deliveryCompany) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$bookingId(bookingId);
        realmSet$identifier(deliveryCompany.id());
        realmSet$name(deliveryCompany.name());
        realmSet$phoneNr(deliveryCompany.getCompanyPhoneNumber());
        realmSet$status(deliveryCompany.status());
        realmSet$vehicleId(deliveryCompany.getVehicleId());
        realmSet$shortName(deliveryCompany.shortName());
        realmSet$color(deliveryCompany.color());
        // A driver object is created only when the model has one, built from its id and rating in
        // that order.
        if (deliveryCompany.driver() != null) {
            realmSet$realmDriver(new RealmDriver(deliveryCompany.driver().id, deliveryCompany.driver().rating));
        }
        realmSet$registrationNumber(deliveryCompany.getRegistrationNumber());
        realmSet$vehicleManufacturer(deliveryCompany.getVehicleManufacturer());
        realmSet$vehicleModel(deliveryCompany.getVehicleModel());
    }

    /**
     * The getters below are plain reads that RealmBooking calls one by one to rebuild the company
     * information.
     */
    @Override
    public String realmGet$bookingId() {
        return bookingId;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$identifier() {
        return identifier;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$phoneNr() {
        return phoneNr;
    }

    @Override
    public RealmDriver realmGet$realmDriver() {
        return realmDriver;
    }

    @Override
    public String realmGet$registrationNumber() {
        return registrationNumber;
    }

    @Override
    public String realmGet$shortName() {
        return shortName;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$vehicleId() {
        return vehicleId;
    }

    @Override
    public String realmGet$vehicleManufacturer() {
        return vehicleManufacturer;
    }

    @Override
    public String realmGet$vehicleModel() {
        return vehicleModel;
    }

    /**
     * The setters only assign values; the constructor uses them for every column it writes.
     */
    @Override
    public void realmSet$bookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$identifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$phoneNr(String phoneNr) {
        this.phoneNr = phoneNr;
    }

    @Override
    public void realmSet$realmDriver(RealmDriver realmDriver) {
        this.realmDriver = realmDriver;
    }

    @Override
    public void realmSet$registrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    @Override
    public void realmSet$shortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$vehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public void realmSet$vehicleManufacturer(String vehicleManufacturer) {
        this.vehicleManufacturer = vehicleManufacturer;
    }

    @Override
    public void realmSet$vehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }
}

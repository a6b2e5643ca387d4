/*
 * Turns the API's delivery-company information into a value object whose string fields are never
 * null, so callers can read them without checks. The constructor reads each source field once and
 * replaces a null with an empty string, except the id, whose fallback is "NONE". The driver model
 * is copied as it is. Getters return the stored values unchanged, and hasCompanyPhoneNumber is
 * derived from the stored phone number.
 */
package com.landavik.booking;

import com.landavik.api.entity.DeliveryCompanyInformation;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.models.DriverModel;
import com.landavik.nullability.Nullability;

import javax.annotation.Nonnull;

public class ImmutableDeliveryCompany implements DeliveryCompany {

    private final String id;
    private final String status;
    private final String companyPhoneNumber;
    private final String vehicleId;
    private final String shortName;
    private final String color;
    private final String name;
    private final DriverModel driverModel;
    private final String registrationNumber;
    private final String vehicleManufacturer;
    private final String vehicleModel;

    // Assumes the deliveryCompanyInformation binder to be non-null
    public ImmutableDeliveryCompany(@Nonnull DeliveryCompanyInformation deliveryCompanyInformation) {
        // A missing identifier reads as "NONE" rather than as an empty string, unlike every other
        // text field here.
        this.id = Nullability.valueOrDefault(deliveryCompanyInformation.getIdentifier(), "NONE");
        this.status = Nullability.valueOrDefault(deliveryCompanyInformation.getStatus(), "");
        this.companyPhoneNumber = Nullability.valueOrDefault(deliveryCompanyInformation.getPhoneNr(), "");
        this.vehicleId = Nullability.valueOrDefault(deliveryCompanyInformation.getVehicleId(), "");
        this.shortName = Nullability.valueOrDefault(deliveryCompanyInformation.getShortName(), "");
        this.color = Nullability.valueOrDefault(deliveryCompanyInformation.getColor(), "");
        this.name = Nullability.valueOrDefault(deliveryCompanyInformation.getName(), "");
        this.driverModel = deliveryCompanyInformation.getDriverModel();
        this.registrationNumber = Nullability.valueOrDefault(deliveryCompanyInformation.getRegistrationNumber(), "");
        this.vehicleManufacturer = Nullability.valueOrDefault(deliveryCompanyInformation.getVehicleManufacturer(), "");
        this.vehicleModel = Nullability.valueOrDefault(deliveryCompanyInformation.getVehicleModel(), "");
    }

    @Override
    @Nonnull
    public String shortName() {
        return this.shortName;
    }

    @Override
    @Nonnull
    public String getVehicleId() {
        return this.vehicleId;
    }

    @Override
    public boolean hasCompanyPhoneNumber() {
        // Relies on the constructor's empty-string default, so a missing number and an empty
        // number both report false and isEmpty never meets null.
        return !companyPhoneNumber.isEmpty();
    }

    @Override
    @Nonnull
    public String getCompanyPhoneNumber() {
        return this.companyPhoneNumber;
    }

    @Override
    @Nonnull
    public String id() {
        return this.id;
    }

    @Override
    @Nonnull
    public String status() {
        return this.status;
    }

    @Override
    @Nonnull
    public String color() {
        return this.color;
    }

    @Override
    @Nonnull
    public String name() {
        return this.name;
    }

    @Override
    public DriverModel driver() {
        return this.driverModel;
    }

    @Nonnull
    @Override
    public String getRegistrationNumber() {
        return this.registrationNumber;
    }

    @Nonnull
    @Override
    public String getVehicleManufacturer() {
        return this.vehicleManufacturer;
    }

    @Nonnull
    @Override
    public String getVehicleModel() {
        return this.vehicleModel;
    }
}

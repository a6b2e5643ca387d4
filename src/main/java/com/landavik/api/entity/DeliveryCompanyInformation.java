/*
 * Carries the server's company, vehicle and driver details for a booking as a read-only holder:
 * the constructor stores each argument and each getter returns it unchanged. Nothing is checked,
 * trimmed or defaulted, so a missing JSON key or a null argument comes back as null from its
 * getter.
 */
package com.landavik.api.entity;

import com.landavik.booking.models.DriverModel;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

/**
 * The taxi company, vehicle and driver serving a booking, as the server sends it. Any field may be
 * null; ImmutableDeliveryCompany turns this into the domain form.
 */
public class DeliveryCompanyInformation {

    @SerializedName("Identifier")
    private final String identifier;
    @SerializedName("Name")
    private final String name;
    @SerializedName("PhoneNr")
    private final String phoneNr;
    @SerializedName("Status")
    private final String status;
    @SerializedName("VehicleId")
    private final String vehicleId;
    @SerializedName("ShortName")
    private final String shortName;
    @SerializedName("Color")
    private final String color;
    /**
     * The nested "Driver" object, read by Gson into a DriverModel; null when the key is absent.
     */
    @SerializedName("Driver")
    private final DriverModel driverModel;
    @SerializedName("RegistrationNumber")
    private final String registrationNumber;
    /**
     * Manufacturer and model arrive as separate keys; nothing here combines them.
     */
    @SerializedName("VehicleManufacturer")
    private final String vehicleManufacturer;
    @SerializedName("VehicleModel")
    private final String vehicleModel;

    /**
     * Arguments come in field order; every one is nullable and none is checked.
     */
    public DeliveryCompanyInformation(@Nullable String identifier, @Nullable String name, @Nullable String phoneNr,
                                      @Nullable String status, @Nullable String vehicleId, @Nullable String shortName,
                                      @Nullable String color, @Nullable DriverModel driverModel,
                                      @Nullable String registrationNumber, @Nullable String vehicleManufacturer,
                                      @Nullable String vehicleModel) {
        this.identifier = identifier;
        this.name = name;
        this.phoneNr = phoneNr;
        this.status = status;
        this.vehicleId = vehicleId;
        this.shortName = shortName;
        this.color = color;
        this.driverModel = driverModel;
        this.registrationNumber = registrationNumber;
        this.vehicleManufacturer = vehicleManufacturer;
        this.vehicleModel = vehicleModel;
    }

    /**
     * Like every getter here, returns the stored value as is, possibly null.
     */
    @Nullable
    public String getIdentifier() {
        return identifier;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPhoneNr() {
        return phoneNr;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getVehicleId() {
        return vehicleId;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    @Nullable
    public String getColor() {
        return color;
    }

    @Nullable
    public DriverModel getDriverModel() {
        // Returns the same DriverModel instance that was passed in or parsed.
        return driverModel;
    }

    @Nullable
    public String getRegistrationNumber() {
        return registrationNumber;
    }

    @Nullable
    public String getVehicleManufacturer() {
        return vehicleManufacturer;
    }

    @Nullable
    public String getVehicleModel() {
        return vehicleModel;
    }
}

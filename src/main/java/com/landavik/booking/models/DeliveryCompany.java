/*
 * Describes the company and vehicle serving a booking as read-only accessors, with EMPTY as a
 * stand-by value whose strings are all empty except the id. Booking.EmptyBooking returns EMPTY
 * from deliveryCompanyInformation, so code that reads an empty booking gets these values instead
 * of null.
 */
package com.landavik.booking.models;

import javax.annotation.Nonnull;

@SuppressWarnings("WeakerAccess")
public interface DeliveryCompany {

    /**
     * Shared instance with no state; each String accessor returns a non-null literal, while driver
     * returns null, so callers must check it.
     */
    DeliveryCompany EMPTY = new DeliveryCompany() {
        @Nonnull
        @Override
        public String id() {
            return "NONE";
        }

        @Nonnull
        @Override
        public String status() {
            return "";
        }

        @Nonnull
        @Override
        public String shortName() {
            return "";
        }

        @Nonnull
        @Override
        public String getCompanyPhoneNumber() {
            return "";
        }

        @Override
        public boolean hasCompanyPhoneNumber() {
            return false;
        }

        @Nonnull
        @Override
        public String name() {
            return "";
        }

        @Nonnull
        @Override
        public String color() {
            return "";
        }

        @Override
        public DriverModel driver() {
            return null;
        }

        @Nonnull
        @Override
        public String getRegistrationNumber() {
            // An empty registration number makes BookingHelpers.getVehicleIdentification fall back
            // to the booking's vehicleId, and to null if that is empty too.
            return "";
        }

        @Nonnull
        @Override
        public String getVehicleId() {
            return "";
        }

        @Nonnull
        @Override
        public String getVehicleManufacturer() {
            return "";
        }

        @Nonnull
        @Override
        public String getVehicleModel() {
            return "";
        }
    };

    @Nonnull String id();

    @Nonnull String status();

    @Nonnull String shortName();

    @Nonnull String getCompanyPhoneNumber();

    boolean hasCompanyPhoneNumber();

    @Nonnull String name();

    @Nonnull String color();

    DriverModel driver();

    @Nonnull String getRegistrationNumber();

    @Nonnull String getVehicleId();

    @Nonnull String getVehicleManufacturer();

    @Nonnull String getVehicleModel();
}

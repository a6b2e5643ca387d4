/*
 * Wraps an API address as a trip location, copying its type, street description, city and position
 * into properties set once at creation. AutoValue bases equality and hashing on all five
 * properties. isAirport reads the type of the wrapped address.
 */
package com.landavik.models.address;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.AddressType;
import com.landavik.location.Coordinate;
import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * A location that is one address: titled by its street and number, subtitled by its city.
 */
@AutoValue
public abstract class StreetLocationAddress implements StreetLocation {

    @Nonnull
    public static StreetLocationAddress create(@Nonnull Address address) {
        // The arguments follow the order of the abstract getters below. AutoValue rejects null for
        // any of them with a NullPointerException, for example an address whose city is null.
        return new AutoValue_StreetLocationAddress(
                StreetLocationType.from(address.getType()),
                address.getFullStreetDescription(),
                address.getCity(),
                Coordinate.create(address.getLatitude(), address.getLongitude()),
                address);
    }

    @Nonnull
    public abstract StreetLocationType getType();

    @Nonnull
    @Override
    public abstract String getTitle();

    @Nonnull
    @Override
    public abstract String getSubtitle();

    @Nonnull
    @Override
    public abstract Coordinate getCoordinate();

    @Nonnull
    public abstract Address getAddress();

    @Override
    public void accept(@Nonnull StreetLocationVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public boolean isAirport() {
        return getAddress().getAddressType() == AddressType.AIRPORT;
    }
}

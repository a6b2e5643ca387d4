/*
 * Serializable pairing of a street location with a Type such as FROM, TO or VIA that says how the
 * booking uses it.
 */
package com.landavik.booking;

import com.landavik.models.address.StreetLocation;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.Nonnull;

public abstract class BookingLocation implements Serializable {
    public static final long serialVersionUID = 1L;
    /**
     * Shared placeholder for when no location is chosen, built from NO_TYPE and
     * StreetLocation.EMPTY.
     */
    public static final BookingLocation NONE = create(Type.NO_TYPE, StreetLocation.EMPTY);

    @Nonnull
    public abstract StreetLocation getLocation();

    @Nonnull
    public abstract Type getType();

    public static BookingLocation create(@Nonnull Type type, @Nonnull StreetLocation streetLocation) {
        return new AutoValue_BookingLocation(type, streetLocation);
    }

    public enum Type {
        NO_TYPE,
        FROM,
        TO_SIMPLE_DOT,
        FROM_ADDRESS,
        TO_ADDRESS,
        TO,
        VIA;

        /**
         * Builds a new array on each call, leaving out NO_TYPE, in the order FROM, TO, VIA,
         * TO_SIMPLE_DOT, FROM_ADDRESS, TO_ADDRESS.
         */
        public static Type[] getAllTypes(){
            return Arrays.asList(FROM, TO, VIA, TO_SIMPLE_DOT, FROM_ADDRESS, TO_ADDRESS).toArray(new Type[0]);
        }

        // Shorthands

        public static Type[] list(Type... t) {
            return t;
        }
    }

    public String getStreetName(){
        return getLocation().getStreetName();
    }

    public String getAddressDescription(){
        // Joins street name and subtitle with a comma, so "Main St" and "Springfield" give "Main
        // St, Springfield"; a null part prints as null.
        return String.format("%s, %s", getStreetName(), getLocation().getSubtitle());
    }

    public String getCity() {
        return getLocation().getSubtitle();
    }
}

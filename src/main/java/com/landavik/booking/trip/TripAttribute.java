/*
 * Lists the car options and maps an API name back to its constant by a case-insensitive scan of
 * all constants.
 */
package com.landavik.booking.trip;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Car options a trip can be ordered with. The constant names are the names the API uses.
 */
public enum TripAttribute {
    StationWagon,
    EnvironmentallyFriendlyCar,
    FossilFree;

    /**
     * The attributes this app can show and order.
     */
    public static final Set<TripAttribute> supportedAttributes =
            Collections.unmodifiableSet(EnumSet.of(StationWagon, EnvironmentallyFriendlyCar, FossilFree));

    /**
     * The attribute with this API name, ignoring case, or null for an unknown name.
     */
    @Nullable
    public static TripAttribute getByName(@Nullable String name) {
        for (TripAttribute attribute : values()) {
            // equalsIgnoreCase returns false for null, so a null name falls through to null. For
            // example, "fossilfree" matches FossilFree.
            if (attribute.name().equalsIgnoreCase(name)) {
                return attribute;
            }
        }
        return null;
    }
}

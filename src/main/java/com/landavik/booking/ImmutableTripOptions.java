/*
 * Wraps a list of trip attributes as TripOptions and can render that list as attribute names.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripAttribute;
import com.landavik.booking.trip.TripOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImmutableTripOptions implements TripOptions {

    public static final long serialVersionUID = 1L;
    /**
     * A shared instance with no attributes; getTripAttributesAsString on it returns an empty list.
     */
    public static final TripOptions EMPTY = new ImmutableTripOptions(Collections.<TripAttribute>emptyList());

    private final List<TripAttribute> tripAttributes;

    public ImmutableTripOptions(final List<TripAttribute> tripAttributes) {
        this.tripAttributes = tripAttributes;
    }

    @Override
    public List<TripAttribute> getTripAttributes() {
        return this.tripAttributes;
    }

    @Override
    public List<String> getTripAttributesAsString() {
        // Returns a new list holding each attribute's name() in list order, so [A, B] yields ["A",
        // "B"]. Duplicates are kept.
        List<String> orderAttributeIds = new ArrayList<>();
        for (TripAttribute orderOption : tripAttributes) {
            orderAttributeIds.add(orderOption.name());
        }
        return orderAttributeIds;
    }
}

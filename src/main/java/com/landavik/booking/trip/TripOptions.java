/*
 * Serializable source of trip attributes, as typed values and as strings, with a shared EMPTY
 * instance.
 */
package com.landavik.booking.trip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface TripOptions extends Serializable {
    TripOptions EMPTY =
            new TripOptions() {
                @Override
                public List<TripAttribute> getTripAttributes() {
                    // Returns a fresh list on each call, so a caller adding to it never changes
                    // what the next caller sees.
                    return new ArrayList<>();
                }

                @Override
                public List<String> getTripAttributesAsString() {
                    return new ArrayList<>();
                }
            };
    List<TripAttribute> getTripAttributes();

    List<String> getTripAttributesAsString();
}

/*
 * Serializes a TripAddress according to its runtime class.
 */
package com.landavik.tools;

import com.landavik.network.booking.model.TripAddress;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a field declared as {@link TripAddress} with the fields of its actual kind (road, area,
 * gps, ...), which Gson would otherwise not see through the interface.
 */
public class TripCalculationAddressSerializer implements JsonSerializer<TripAddress> {

    @Override
    public JsonElement serialize(TripAddress src, Type typeOfSrc, JsonSerializationContext context) {
        // Gson picks the concrete class's adapter rather than this one, so the call does not loop
        // as long as this serializer is bound to TripAddress alone.
        return context.serialize(src, src.getClass());
    }
}

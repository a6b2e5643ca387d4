/*
 * Gson adapter for DateTime in both directions: writing formats with one shared pattern, and
 * reading hands the string to DateUtil.createFromApi.
 */
package com.landavik.tools;

import com.landavik.util.DateUtil;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads and writes Joda DateTimes in the API's time format with offset, e.g.
 * "2024-01-05T14:30:00+01:00", keeping the offset.
 */
public class DateTimeSerializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    /**
     * Joda formatters are immutable, so one static instance serves every call. The pattern has no
     * fraction of a second, so milliseconds are dropped when writing.
     */
    private static final DateTimeFormatter API_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ");

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // withZone uses the value's own zone, so its offset is written instead of the device
        // default.
        return new JsonPrimitive(src.toString(API_FORMAT.withZone(src.getZone())));
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return DateUtil.createFromApi(json.getAsString());
    }
}

/*
 * Static helper that turns a list of CustomField into one JSON string for a single Realm column
 * and back again. toJson writes each field as an object with five properties. fromJson parses the
 * array and rebuilds each entry as a CustomFieldImpl, so a CustomFieldData comes back as a plain
 * field carrying its data.
 */
package com.landavik.booking.repository;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landavik.booking.CustomField;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Keeps a booking's custom fields in one string field: a JSON array with the id, label, value and
 * flags of each field.
 */
final class RealmCustomFields {

    /**
     * Private constructor; only the static methods are used.
     */
    private RealmCustomFields() {
    }

    static String toJson(List<CustomField> customFields) {
        JsonArray array = new JsonArray();
        for (CustomField customField : customFields) {
            JsonObject object = new JsonObject();
            object.addProperty("id", customField.getId());
            object.addProperty("label", customField.getLabel());
            // Gson's addProperty writes a null string as JSON null, which string() turns back into
            // null.
            object.addProperty("value", customField.getData());
            object.addProperty("locked", customField.isLocked());
            object.addProperty("required", customField.isRequired());
            array.add(object);
        }
        return array.toString();
    }

    /**
     * A null string gives an empty list.
     */
    static List<CustomField> fromJson(@Nullable String json) {
        List<CustomField> customFields = new ArrayList<>();
        if (json == null) {
            return customFields;
        }
        // Throws if the JSON is malformed or its root is not an array. Each element must be an
        // object holding id, locked and required, or get returns null and the conversion call
        // fails.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject object = element.getAsJsonObject();
            customFields.add(new CustomField.CustomFieldImpl(object.get("id").getAsInt(), string(object, "label"),
                    string(object, "value"), object.get("locked").getAsBoolean(), object.get("required").getAsBoolean()));
        }
        return customFields;
    }

    @Nullable
    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}

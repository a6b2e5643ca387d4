// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): the fields of one class in a
// RealmSchema, with their types and attributes.
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> types = new LinkedHashMap<>();
    private final Map<String, List<FieldAttribute>> attributes = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... fieldAttributes) {
        if (types.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        types.put(fieldName, fieldType);
        attributes.put(fieldName, Arrays.asList(fieldAttributes));
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        // The objectSchema argument is ignored in this stub, so the list's element class is not
        // recorded as it is in Realm.
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (types.remove(fieldName) == null) {
            throw new IllegalStateException(fieldName + " does not exist in '" + className + "'");
        }
        attributes.remove(fieldName);
        return this;
    }
}

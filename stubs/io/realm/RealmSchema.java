// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): the classes of a stored Realm
// by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** Returns null when no class of that name is in the schema. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}

// Stand-in for Realm Java (io.realm:realm-android-library 10.10.0): the schema-level view of a
// stored Realm handed to a RealmMigration.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
